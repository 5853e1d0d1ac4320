/*
 * One quiz answer choice: its text, a message, and whether it is correct; correct reads as false
 * when omitted.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option
    implements Serializable
{
    @SerializedName("option")
    public String option;
    @SerializedName("message")
    public String message;
    @SerializedName("correct")
    public boolean correct;
}
