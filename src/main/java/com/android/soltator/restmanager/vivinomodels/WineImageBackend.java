/*
 * Extends the stored wine image with its nested set of size variations.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineImage;

import java.io.Serializable;

public class WineImageBackend extends WineImage implements Serializable {
   public ImageVariations variations;
}
