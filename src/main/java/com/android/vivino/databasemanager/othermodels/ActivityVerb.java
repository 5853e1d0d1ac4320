/*
 * Lists activity verbs; Gson maps leveled_up to leveled-up and the rest by their own names.
 */
package com.android.vivino.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

public enum ActivityVerb {
    reviewed,
    posted,
    followed,
    joined,
    shared,
    scanned,
    @SerializedName("leveled-up")
    leveled_up,
    upgraded,
    recommended
}
