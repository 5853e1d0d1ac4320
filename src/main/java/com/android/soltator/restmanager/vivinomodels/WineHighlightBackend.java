/*
 * Carries one highlight for a vintage: type, icon, message and a metadata block with price, rating
 * average and count, and related ids.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.WineHighlightType;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.Serializable;

public class WineHighlightBackend implements Serializable {
   public WineHighlightType highlight_type;
   public String icon;
   public String message;
   public WineHighlightBackend.Metadata metadata;
   public long vintage_id;

   /**
    * Not static, so each Metadata needs an enclosing WineHighlightBackend instance, and
    * serializing it also serializes that outer object.
    */
   public class Metadata implements Serializable {
      public PriceAvailabilityResponse.Price price;
      public float ratings_average;
      public long ratings_count;
      public Long style_id;
      public String vintage_year;
      public Long wine_id;
   }
}
