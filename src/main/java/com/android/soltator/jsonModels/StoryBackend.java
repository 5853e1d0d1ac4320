/*
 * Gson target for a story: its text and language code, an optional image, the attached activity,
 * the author's user id and creation and update timestamps.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.ActivityItemBase;

import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StoryBackend {
    public static final long serialVersionUID = 8127540391701679686L;

    @SerializedName("activity")
    public ActivityItemBase activity;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("id")
    public long id;
    @SerializedName("image")
    public WineImageBackend image;
    @SerializedName("language_code")
    public String languageCode;
    @SerializedName("text")
    public String text;
    @SerializedName("updated_at")
    public Date updatedAt;
    /**
     * Primitive long, so a missing user_id reads as 0 rather than null.
     */
    @SerializedName("user_id")
    public long userId;

}
