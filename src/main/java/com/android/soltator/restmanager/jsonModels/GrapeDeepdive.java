/*
 * Extends the Grape model with detail fields read from JSON: text descriptions, numeric body,
 * acidity and colour, related grapes, region, foods, top countries and types, a user opinion and
 * aliases. Every list getter, plus the user-opinion getter, replaces a null field with an empty
 * instance and stores it. The result is that callers get a non-null value, and items they add stay
 * on this object. The description strings and the main region have no such default and may be
 * null.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.restmanager.vivinomodels.RegionBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GrapeDeepdive extends Grape implements Serializable{

    public static final long serialVersionUID = 7866543807510590942L;

    @SerializedName("description")
    public String description;

    /**
     * Primitive int, so an absent key reads as 0, which cannot be told apart from a sent 0; the
     * same holds for acidity and color.
     */
    @SerializedName("body")
    public int body;

    @SerializedName("body_description")
    public String bodyDescription;

    @SerializedName("acidity")
    public int acidity;

    @SerializedName("acidity_description")
    public String acidityDescription;

    @SerializedName("color")
    public int color;

    /**
     * Typed as ArrayList rather than List, so Gson builds an ArrayList here; the other list fields
     * work the same way.
     */
    @SerializedName("originating_grapes")
    public ArrayList<Grape> originatingGrapes;

    @SerializedName("flavor_profile")
    public String flavorProfile;

    @SerializedName("main_region")
    public RegionBackend mainRegion;

    @SerializedName("food")
    public ArrayList<Food> food;

    @SerializedName("top_countries_of_use")
    public ArrayList<TopCountriesOfUse> topCountriesOfUse;

    @SerializedName("top_types")
    public ArrayList<TopTypes> topTypes;

    @SerializedName("user_opinion")
    public UserOpinion userOpinion;

    @SerializedName("aliases")
    public ArrayList<Grape> aliases;

    public int getAcidity() {
        return acidity;
    }

    public String getAcidityDescription() {
        return acidityDescription;
    }

    public ArrayList<Grape> getAliases() {
        // Stores the new list in the field instead of returning a temporary one, so a later call
        // returns the same list and anything added to it persists.
        if(aliases == null){
            aliases = new ArrayList<Grape>();
        }
        return aliases;
    }

    public int getBody() {
        return body;
    }

    public String getBodyDescription() {
        return bodyDescription;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getFlavorProfile() {
        return flavorProfile;
    }

    public ArrayList<Food> getFood() {
        if(food == null){
            food = new ArrayList<Food>();
        }
        return food;
    }

    public RegionBackend getMainRegion() {
        // No null default, unlike the list getters; callers must handle a missing "main_region".
        return mainRegion;
    }

    public ArrayList<Grape> getOriginatingGrapes() {
        if(originatingGrapes==null){
            originatingGrapes = new ArrayList<Grape>();
        }
        return originatingGrapes;
    }

    public ArrayList<TopCountriesOfUse> getTopCountriesOfUse() {
        if(topCountriesOfUse == null){
            topCountriesOfUse = new ArrayList<TopCountriesOfUse>();
        }
        return topCountriesOfUse;
    }

    public ArrayList<TopTypes> getTopTypes() {
        if(topTypes == null){
            topTypes = new ArrayList<TopTypes>();
        }
        return topTypes;
    }

    public UserOpinion getUserOpinion() {
        // Returns a fresh, field-default UserOpinion when the key was absent, so callers can read
        // it without a null check.
        if(userOpinion == null){
            userOpinion = new UserOpinion();
        }
        return userOpinion;
    }
}
