/*
 * Holds the two values from show_regions and show_grapes. They are ints rather than booleans, so
 * any number the server sends passes through unchanged.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UIGuide implements Serializable {

    public static final long serialVersionUID = 7062134711995560948L;

    @SerializedName("show_regions")
    public int showRegions;
    
    @SerializedName("show_grapes")
    public int showGrapes;

    /**
     * @return the showRegions
     */
    public int getShowRegions() {
        return showRegions;
    }

    /**
     * @return the showGrapes
     */
    public int getShowGrapes() {
        return showGrapes;
    }
}
