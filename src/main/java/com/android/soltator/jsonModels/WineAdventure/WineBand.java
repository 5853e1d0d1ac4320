/*
 * Holds a challenge's wine band texts: headline, challenges and explore query, all read as plain
 * strings.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineBand
    implements Serializable
{
    @SerializedName("headline")
    public String headline;
    @SerializedName("challenges")
    public String challenges;
    @SerializedName("explore_query")
    public String exploreQuery;
}
