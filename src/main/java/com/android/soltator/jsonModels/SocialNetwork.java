/*
 * Lists the social networks; the lowercase constant names are what name() returns.
 */
package com.android.soltator.jsonModels;

public enum SocialNetwork {
    facebook,
    google,
    twitter,
    wechat,
    weibo, qq
}
