/*
 * Explore band with a headline from JSON, typed WINE_BAND by its constructor.
 */
package soltator.com.wine_adventure.models;

import com.google.gson.annotations.SerializedName;

public class WineBand extends ExploreBand {

    @SerializedName("headline")
    public String headline;
    public WineBand() {this.type = Type.WINE_BAND;}
}
