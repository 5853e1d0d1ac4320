/*
 * Adds a WineImageBackend background and a list of grape ids to the inherited Region fields;
 * either may be null.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Region;
import java.io.Serializable;
import java.util.List;

/**
 * Server form of a region, with its background image and grape ids nested.
 */
public class RegionBackend extends Region implements Serializable {
    public WineImageBackend background_image;
    public List<Long> grapes;
}
