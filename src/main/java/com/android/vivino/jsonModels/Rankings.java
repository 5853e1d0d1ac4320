/*
 * Pairs a description with an OwnRank read from the rankings key. getRanking creates and stores an
 * empty OwnRank when none was parsed, so it never returns null.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.jsonModels.OwnRank;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rankings implements Serializable {

    public static final long serialVersionUID = -4910314733304374798L;

    @SerializedName("description")
    public String description;

    @SerializedName("rankings")
    public OwnRank ranking;

    public String getDescription() {
        return description;
    }

    public OwnRank getRanking() {
        if (ranking == null)
            ranking = new OwnRank();
        return ranking;
    }

}
