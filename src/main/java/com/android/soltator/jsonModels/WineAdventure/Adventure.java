/*
 * Holds one adventure as Gson reads it from JSON: its id, images, type, name, promotions,
 * chapters, messages and colors, plus flags and counters for starting and completion. Being
 * Serializable, it can go through Java serialization with its parts; Image and Promotion supply
 * their own readObject and writeObject because their Uri fields are stored as strings.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Adventure
    implements Serializable
{
    @SerializedName("id")
    public long id;
    @SerializedName("images")
    public Image image;
    @SerializedName("type")
    public Type type;

    public boolean started = false;
    public Date startedAt = null;
    public boolean completed = false;
    public int completedProgress = 0;
    public int completedChallengesCount = 0;
    public int allChallengesCount = 0;

    @SerializedName("name")
    public String name;
    @SerializedName("promotions")
    public List<Promotion> promotions;

    /**
     * Boxed, so it stays null when the JSON has no total_votes.
     */
    @SerializedName("total_votes")
    public Long totalVotes;
    @SerializedName("chapters")
    public List<Chapter> chapters;
    @SerializedName("intro_message_unlock")
    public String introMessageUnlock;
    @SerializedName("intro_message_started")
    public String introMessageStarted;
    /**
     * Boxed and may be null; UserAdventure.getCompletedProgress checks for null and for a count
     * above zero before dividing by it.
     */
    @SerializedName("challenges_count")
    public Integer challengesCount;

    @SerializedName("badge_image")
    @Deprecated
    public String badgeImage;
    @SerializedName("card_image")
    @Deprecated
    public String cardImage;

    @SerializedName("colors")
    public List<String> colors;
    @SerializedName("adventure_details")
    public String adventureDetails;
}
