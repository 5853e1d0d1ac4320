/*
 * Extends the stored user-vintage model with the objects a server response nests inside it, such
 * as the vintage, review, price, label scan and scan place. The fields are public and are set by
 * whatever fills the object.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.jsonModels.PlaceBackend;

import java.util.Date;

public class UserVintageBackend extends UserVintage {
   public CorrectionsBackend corrections;
   public Date deleted_at;
   public DrinkingWindow drinking_window;
   public WineImageBackend image;
   public String image_id;
   public Long label_id;
   public LabelScanBackend label_scan;
   public PriceBackend price;
   public ReviewBackend review;
   public PlaceBackend scan_location;
   public VintageBackend vintage;
}
