/*
 * One winery sponsorship text in a given language, with the full content, a shorter extract and an
 * image, keyed by its id and the winery id.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WinerySponsorshipBackend implements Serializable
{

    @SerializedName("id")
    public long id;

    @SerializedName("winery_id")
    public long wineryId;

    @SerializedName("language")
    public String language;

    @SerializedName("content")
    public String content;

    @SerializedName("extract")
    public String extract;

    @SerializedName("image")
    public WineImageBackend image;

}
