/*
 * Distinguishes the common follower list from the other list.
 */
package com.android.vivino.databasemanager.othermodels;

public enum FollowersListType {
    common_list,
    other_list
}
