/*
 * Holds a user's head image URL, nickname and openid, each mapped from the JSON key of the same
 * name.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class WeiXinUser {

    @SerializedName("headimgurl")
    public String headimgurl;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("openid")
    public String openid;

}
