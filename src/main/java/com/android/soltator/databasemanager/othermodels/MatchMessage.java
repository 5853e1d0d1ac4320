/*
 * Gson-mapped message with short, long and title text. The JSON keys "short" and "long" are
 * renamed because both are Java keywords.
 */
package com.android.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchMessage implements Serializable {

    @SerializedName("short")
    public String shortMessage;
    @SerializedName("long")
    public String longMessage;
    public String title;

    public static final long serialVersionUID = 1113472422222776147L;
}
