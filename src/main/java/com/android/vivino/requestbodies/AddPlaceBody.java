package com.android.vivino.requestbodies;

import com.android.soltator.databasemanager.vivinomodels.Place;

/**
 * Body of adding a place to the user.
 */
public class AddPlaceBody {
    public Place place;

    public AddPlaceBody(Place place) {
        this.place = place;
    }
}
