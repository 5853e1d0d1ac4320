/*
 * Gson target for follower, following, review and rating counts; each is a primitive int, so a
 * missing key reads as 0.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class UserStatisticsBasic {

    @SerializedName("followers_count")
    public int followersCount;

    @SerializedName("followings_count")
    public int followingsCount;

    @SerializedName("reviews_count")
    public int reviewsCount;

    @SerializedName("ratings_count")
    public int ratingsCount;

}
