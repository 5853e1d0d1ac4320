/*
 * Rating summary read from ratings_average and ratings_count. winesCount holds the ratings_count
 * value, so it counts ratings.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOpinion implements Serializable {

    public static final long serialVersionUID = -1194471874458707400L;

    @SerializedName("ratings_average")
    public float avgRate;

    @SerializedName("ratings_count")
    public long winesCount;

    
    
    /**
     * @return the avgRate
     */
    public float getAvgRate() {
        return avgRate;
    }

    
    
    /**
     * @return the winesCount
     */
    public long getWinesCount() {
        return winesCount;
    }

    
    
}
