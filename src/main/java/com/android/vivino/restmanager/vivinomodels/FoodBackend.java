/*
 * Extends the stored Food model with a nested background image; being Serializable, it can go into
 * an Intent extra.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import java.io.Serializable;

/**
 * Server form of a food, with its background image nested.
 */
public class FoodBackend extends Food implements Serializable {
    public WineImageBackend background_image;
}
