/*
 * Wraps one challenge id read from challenge_id, as listed in a chapter's dependencies.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dependency
    implements Serializable
{
    @SerializedName("challenge_id")
    public int challengeId;
}
