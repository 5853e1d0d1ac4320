/*
 * Holds a ranking's placement, text and total, all kept as strings exactly as the JSON gives them,
 * and returns them unchanged through plain getters.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ranking implements Serializable {

    public static final long serialVersionUID = 3430697654323781978L;

    @SerializedName("ranking_placement")
    public String rankingPlacement;

    @SerializedName("ranking_text")
    public String rankingText;

    @SerializedName("ranking_total")
    public String rankingTotal;

    public String getRankingPlacement() {
        return rankingPlacement;
    }

    public String getRankingText() {
        return rankingText;
    }

    public String getRankingTotal() {
        return rankingTotal;
    }

}
