/*
 * Serializable Gson model for follow counts (following, followers and invites) with the server
 * time, plus read-only getters and a debug toString.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFollowNumber implements Serializable {

    public static final long serialVersionUID = -6979440081383870985L;
    @SerializedName("servertime")
    public String             serverTime;

    /**
     * The counts are boxed Integers, so they and their getters give null when the key is absent;
     * callers should not unbox them without checking.
     */
    @SerializedName("following")
    public Integer            following;

    @SerializedName("followers")
    public Integer            followers;

    @SerializedName("invites")
    public Integer            invites;

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public Integer getInvites() {
        return invites;
    }

    public String getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        // For example, with time t and counts 3, 5 and 0 this gives "GetFollowNumber
        // [servertime=t, following=3, followers=5, invites=0]". Null values appear as "null".
        return new StringBuilder("GetFollowNumber [servertime=").append(serverTime)
                .append(", following=").append(following)
                .append(", followers=").append(followers)
                .append(", invites=").append(invites).append("]").toString();
    }
}
