/*
 * Describes one challenge from JSON: the action to do, its wine requirements and band, quiz
 * questions, answers required and congratulation text, with an active flag and completion date
 * beside them.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Challenge
    implements Serializable
{
    @SerializedName("id")
    public int id;
    @SerializedName("action")
    public Action action;
    @SerializedName("description")
    public String description;

    @SerializedName("wine_requirements")
    public Requirement[] requirements;
    @SerializedName("wine_band")
    public WineBand wineBand;
    public boolean active = false;

    /**
     * A primitive int, so it reads as 0 when absent.
     */
    @SerializedName("answers_required")
    public int answersRequired;
    public Date completedDate;

    //quiz
    @SerializedName("questions")
    public Question[] questions;

    @SerializedName("congratulate_text")
    public String congratulateText;
}
