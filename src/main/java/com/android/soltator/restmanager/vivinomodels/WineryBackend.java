/*
 * Extends the stored winery with response data: two separate images (background and main), a
 * coordinate location, statistics, group and region.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.databasemanager.vivinomodels.WineryGroup;
import com.android.soltator.databasemanager.vivinomodels.WineryStatistics;

import java.io.Serializable;

public class WineryBackend extends Winery implements Serializable {
   public WineImageBackend background_image;
   public WineryLocation location;
   public WineImageBackend image;
   public WineryStatistics statistics;
   public WineryGroup winery_group;
   public RegionBackend region;
}
