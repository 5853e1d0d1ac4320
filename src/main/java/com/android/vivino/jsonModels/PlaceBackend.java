/*
 * Extends the stored Place model with the extra JSON parts the server sends: statistics, external
 * references and a location, plus boxed latitude and longitude that stay null when absent.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Place;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceBackend extends Place implements Serializable {

    @SerializedName("statistics")
    public PlaceStatistics statistics;

    @SerializedName("references")
    public PlaceReferences references;

    @SerializedName("location")
    public PlaceLocation location;

    public Double latitude;

    public Double longitude;
}
