/*
 * Holds a place's Foursquare and Google Places identifiers as strings, null when absent.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class PlaceReferences implements Serializable {
    public String foursquare;
    public String google_places;
}
