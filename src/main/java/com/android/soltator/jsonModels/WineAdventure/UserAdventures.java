/*
 * Wraps the list of UserAdventure read from the JSON key adventures.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAdventures {
    @SerializedName("adventures")
    public List<UserAdventure> adventures;
}
