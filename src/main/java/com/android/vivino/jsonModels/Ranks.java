/*
 * Holds a description and the list of Rank entries from the rankings key. getRankings replaces a
 * null list with an empty ArrayList and keeps it, so callers can iterate or add without a null
 * check.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ranks implements Serializable {

    public static final long serialVersionUID = -4389512772198771070L;

    @SerializedName("description")
    public String description;

    @SerializedName("rankings")
    public List<Rank> rankings;

    public String getDescription() {
        return description;
    }

    public List<Rank> getRankings() {
        if (rankings == null)
            rankings = new ArrayList<Rank>();
        return rankings;
    }

}
