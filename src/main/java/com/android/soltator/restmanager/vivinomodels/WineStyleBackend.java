/*
 * Extends the stored wine style with response-only data: background image, foods, grapes,
 * interesting facts, region, related style ids and a top list id.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import java.io.Serializable;
import java.util.List;

public class WineStyleBackend extends WineStyle implements Serializable {
   public WineImageBackend background_image;
   public List<Food> food;
   public List<WineStyleBackend.MyGrape> grapes;
   public List<String> interesting_facts;
   public RegionBackend region;
   public List<Long> related_wine_styles;
   public Long topListId;

   /**
    * Grape with an extra typically value, an Integer that stays null when absent rather than
    * defaulting to 0.
    */
   public static class MyGrape extends Grape {
      public Integer typically;
   }
}
