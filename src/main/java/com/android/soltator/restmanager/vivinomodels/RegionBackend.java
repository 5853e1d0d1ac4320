package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Country;
import java.io.Serializable;
import java.util.List;

/**
 * Server form of a region, with its country and background image nested.
 */
public class RegionBackend extends Region implements Serializable {
    public Country country;
    public WineImageBackend background_image;
    public List<Long> grapes;
}
