/*
 * Categories a notification can belong to, with NONE for no category.
 */
package com.android.soltator.databasemanager.othermodels;

public enum NotificationCategory {

    MANUAL_MATCHING,
    FOLLOW_REQUEST,
    STREAM_ACTIVITY,
    FRIEND_JOINED,
    RATING_REMINDER,
    ORDER_UPDATE,
    NONE

}
