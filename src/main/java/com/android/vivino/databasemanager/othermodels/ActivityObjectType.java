/*
 * Lists activity object kinds. Gson maps the three underscored constants to hyphenated JSON names
 * via SerializedName; the rest use their constant names.
 */
package com.android.vivino.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

public enum ActivityObjectType {
    @SerializedName("user-vintage")
    user_vintage,
    @SerializedName("web-content")
    web_content,
    user,
    toplist,
    vintage,
    @SerializedName("menu-scan")
    menu_scan,
    style,
    story,
    header,
    onboarding,
    topStories,
    grouped,
    friendsToPromote,
    busyFriendsToPromote,
    registerNow,
    feedCommentLikeInfo,
    feedComment,
}
