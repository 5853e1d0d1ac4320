/*
 * Holds a description and a list of Rank entries parsed by Gson, with a getter that never returns
 * a null list.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.Rank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WineStyleFriendsRankings implements Serializable {
    public static final long serialVersionUID = -7650383417020084234L;

    @SerializedName("description")
    public String description;

    @SerializedName("rankings")
    public List<Rank> rankings;

    public String getDescription() {
        return description;
    }

    /**
     * Replaces a null list with a new empty ArrayList and stores it, so callers never get null and
     * items they add stay on this object.
     */
    public List<Rank> getRankings() {
        if (rankings == null) {
            rankings = new ArrayList<>();
        }
        return rankings;
    }
}
