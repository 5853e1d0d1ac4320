/*
 * Adventure types, mapped from JSON preview, auto-activate and available.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("preview")
    PREVIEW,
    @SerializedName("auto-activate")
    AUTO_ACTIVATE,
    @SerializedName("available")
    AVAILABLE
}
