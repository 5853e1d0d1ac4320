/*
 * Builds the request as a location or an online shop through two factories that share newPlace;
 * the Place constructor instead wraps an existing place and leaves every other field null.
 */
package com.android.vivino.requestbodies;

import com.android.soltator.databasemanager.vivinomodels.Place;

/**
 * Body of adding a place to the user: a location (coordinates, category, street and country) or an
 * online shop (its website), with the venue it came from when a place search found it.
 */
public class AddPlaceBody {
    /** What kind of place is added; PlaceSaveJob sends ONLINE_SHOP (ordinal 1) as a shop. */
    public enum Type {
        LOCATION,
        ONLINE_SHOP
    }

    public Place place;
    /**
     * Sent as the strings "location" or "online_shop", not as the Type enum.
     */
    public String type;
    public String name;
    public String category;
    public String address;
    public String country;
    public String website;
    public Double latitude;
    public Double longitude;
    /**
     * No factory here sets these two; they stay null unless a caller assigns them.
     */
    public String external_reference_type;
    public String external_reference_id;

    public AddPlaceBody(Place place) {
        this.place = place;
    }

    public static AddPlaceBody newLocation(Double lat, Double lng, String category, String address, String country, String website, String name) {
        // Only a location carries address and country; an online shop leaves them null.
        AddPlaceBody body = newPlace("location", lat, lng, category, website, name);
        body.address = address;
        body.country = country;
        return body;
    }

    public static AddPlaceBody newOnlineShop(Double lat, Double lng, String category, String website, String name) {
        return newPlace("online_shop", lat, lng, category, website, name);
    }

    private static AddPlaceBody newPlace(String type, Double lat, Double lng, String category, String website, String name) {
        // Place stays null: these bodies send the place's details as separate fields instead.
        AddPlaceBody body = new AddPlaceBody(null);
        body.type = type;
        body.latitude = lat;
        body.longitude = lng;
        body.category = category;
        body.website = website;
        body.name = name;
        return body;
    }
}
