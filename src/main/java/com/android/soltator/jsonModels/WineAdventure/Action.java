/*
 * Lists the challenge actions, which Gson maps from the JSON strings scan, rate and take_quiz.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

public enum Action {
    @SerializedName("scan")
    SCAN,
    @SerializedName("rate")
    RATE,
    @SerializedName("take_quiz")
    TAKE_QUIZ

}
