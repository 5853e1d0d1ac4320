/*
 * Maps a single numeric "id" key to a long; a missing id reads as 0.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class WeiBo {
    @SerializedName(value = "id")
    public long id;
}
