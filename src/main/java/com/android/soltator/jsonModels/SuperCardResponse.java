/*
 * Gson target that takes the top-level "cards" array as a list of Card objects.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.Card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperCardResponse {
    @SerializedName("cards")
    public List<Card> cards;
}
