/*
 * Notification activity kinds that Gson reads from lowercase strings such as "acomment". An
 * unlisted string deserializes to null, not NONE.
 */
package com.android.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

public enum NotificationActivityType {

    @SerializedName("like")
    LIKE,

    @SerializedName("comment")
    COMMENT,

    @SerializedName("mention")
    MENTION,

    @SerializedName("acomment")
    ACOMMENT,

    @SerializedName("none")
    NONE
}
