/*
 * Extends the stored wine with the objects a response nests under it: region, winery, statistics,
 * ranking, image and its vintages. The foods and grapes fields hold id lists rather than objects.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.LightWinery;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineRanking;
import com.android.soltator.databasemanager.vivinomodels.WineStatistics;

import java.io.Serializable;
import java.util.List;

public class WineBackend extends Wine implements Serializable {
   /**
    * best_vintage and vintages hold VintageBackend objects, which in turn have a wine field, so
    * the two types refer to each other.
    */
   public VintageBackend best_vintage;
   public List<Long> foods;
   public List<Long> grapes;
   public WineImageBackend image;
   public LightWinery light_winery;
   public WineRanking rank;
   /**
    * Region used for country code and region name lookups.
    */
   public RegionBackend region;
   public WineStatistics statistics;
   public List<VintageBackend> vintages;
   public WineryBackend winery;
}
