/*
 * Adds a wine id, plus an accessor pair in the server's naming over the inherited vintageId.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Award;
import java.io.Serializable;

/**
 * Server form of an award.
 */
public class AwardBackend extends Award implements Serializable {
   public long wine_id;

   public long getVintage_id() {
      // A null inherited vintageId is read as 0.
      return vintageId != null ? vintageId : 0L;
   }

   /**
    * The long is boxed into the inherited vintageId field.
    */
   public void setVintage_id(long vintage_id) {
      this.vintageId = vintage_id;
   }

   public long getWine_id() {
      return wine_id;
   }

   public void setWine_id(long wine_id) {
      this.wine_id = wine_id;
   }
}
