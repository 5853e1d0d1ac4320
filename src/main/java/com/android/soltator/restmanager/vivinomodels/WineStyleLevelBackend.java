/*
 * Adds a nested threshold holding a ratings count to the stored wine style level.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineStyleLevel;

public class WineStyleLevelBackend extends WineStyleLevel {
   public WineStyleLevelBackend.MyThreshold thresholds;

   public static class MyThreshold {
      public int ratings_count;
   }
}
