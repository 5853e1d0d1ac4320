/*
 * Holds three vintage counts for a place; the SerializedName keys keep the JSON names fixed even
 * if a field is renamed.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceStatistics implements Serializable {

    @SerializedName("user_vintages_count")
    public long user_vintages_count;

    @SerializedName("bought_vintages_count")
    public long bought_vintages_count;

    @SerializedName("vintages_count")
    public long vintages_count;
}
