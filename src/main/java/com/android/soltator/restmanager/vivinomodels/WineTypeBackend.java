/*
 * Extends the stored wine type with a background image from the response.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineType;

import java.io.Serializable;

public class WineTypeBackend extends WineType implements Serializable {
   public WineImageBackend background_image;
}
