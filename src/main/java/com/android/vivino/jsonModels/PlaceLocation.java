/*
 * Holds a place's latitude, longitude and distance as a long; missing keys read as zero.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class PlaceLocation implements Serializable {

    public double lat;
    public double lng;

    public long distance;
}
