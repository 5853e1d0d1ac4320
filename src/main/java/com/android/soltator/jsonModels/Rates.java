/*
 * Holds a per-star count of ratings parsed by Gson, with one int for each JSON key from "1" to
 * "5", plus plain getters and setters and a debug toString. A key missing from the JSON leaves its
 * field at Java's default of 0. The fixed serialVersionUID keeps Java serialization of stored
 * instances stable across builds.
 */
package com.android.soltator.jsonModels;

import app.helpers.CommonHelpers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rates implements Serializable {
    public static final long serialVersionUID = -7750805752605487686L;

    /**
     * JSON keys are the star levels themselves, so key "1" fills the one-star count and so on up
     * to "5".
     */
    @SerializedName("1")
    public int ratingsOne;
    @SerializedName("2")
    public int ratingsTwo;
    @SerializedName("3")
    public int ratingsThree;
    @SerializedName("4")
    public int ratingsFour;
    @SerializedName("5")
    public int ratingsFive;

    public int getRatingsFive() {
        return ratingsFive;
    }

    public int getRatingsFour() {
        return ratingsFour;
    }

    public int getRatingsOne() {
        return ratingsOne;
    }

    public int getRatingsThree() {
        return ratingsThree;
    }

    public int getRatingsTwo() {
        return ratingsTwo;
    }

    public void setRatingsFive(int ratingsFive) {
        this.ratingsFive = ratingsFive;
    }

    public void setRatingsFour(int ratingsFour) {
        this.ratingsFour = ratingsFour;
    }

    public void setRatingsOne(int ratingsOne) {
        this.ratingsOne = ratingsOne;
    }

    public void setRatingsThree(int ratingsThree) {
        this.ratingsThree = ratingsThree;
    }

    public void setRatingsTwo(int ratingsTwo) {
        this.ratingsTwo = ratingsTwo;
    }

    @Override
    public String toString() {
        // Builds the text in order from one star to five, ending with the five-star count and a
        // closing bracket through CommonHelpers.appendIntAndString.
        StringBuilder builder = CommonHelpers.newBuilderWith("Rates [ratingsOne=");
        builder.append(ratingsOne).append(", ratingsTwo=").append(ratingsTwo).append(", ratingsThree=")
                .append(ratingsThree).append(", ratingsFour=").append(ratingsFour).append(", ratingsFive=");
        return CommonHelpers.appendIntAndString(builder, ratingsFive, "]");
    }
}
