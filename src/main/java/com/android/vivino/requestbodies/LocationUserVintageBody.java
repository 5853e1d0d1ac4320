/*
 * Wraps a stored Place as the location field of a user vintage request.
 */
package com.android.vivino.requestbodies;

import com.android.soltator.databasemanager.vivinomodels.Place;

/**
 * Body of setting where a user vintage was had; a null location clears it.
 */
public class LocationUserVintageBody {
    public Place location;

    public LocationUserVintageBody(Place location) {
        this.location = location;
    }
}
