/*
 * Per-star rating counts that Gson reads from the JSON keys "1" to "5". A missing key leaves that
 * count at 0.
 */
package com.android.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingsDistribution implements Serializable {

    @SerializedName("1")
    public int one;

    @SerializedName("2")
    public int two;

    @SerializedName("3")
    public int three;

    @SerializedName("4")
    public int four;

    @SerializedName("5")
    public int five;
}
