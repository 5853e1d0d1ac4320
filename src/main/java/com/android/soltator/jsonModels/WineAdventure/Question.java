/*
 * One quiz question and its answer Options, read from question and options.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question
    implements Serializable
{
    @SerializedName("question")
    public String question;
    @SerializedName("options")
    public Option[] options;
}
