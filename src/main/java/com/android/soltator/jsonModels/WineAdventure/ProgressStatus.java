/*
 * Progress states mapped from JSON not-started, started, completed and voted; hyphenated keys need
 * the annotation.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

public enum ProgressStatus {
    @SerializedName("not-started")
    NOT_STARTED,
    @SerializedName("started")
    STARTED,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("voted")
    VOTED;
}
