/*
 * Holds one chapter from JSON: its challenges, the dependencies listed for it with their
 * explanation, name, content and image, plus an unlocked flag and unlock date.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Chapter
    implements Serializable
{
    @SerializedName("id")
    public long id;
    @SerializedName("challenges")
    public List<Challenge> challenges;
    /**
     * Each Dependency names a challenge by its int id, the same type as Challenge.id.
     */
    @SerializedName("dependencies")
    public Dependency[] dependencies;
    @SerializedName("dependency_explanation")
    public String dependencyExplanation;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("image")
    public String image;

    /* Local data about this chapter */
    public boolean unlocked = false;
    public Date unlockDate;
}
