/*
 * Chooses between listing followers and listing followings.
 */
package com.android.vivino.databasemanager.othermodels;

public enum FollowersType {
    followers,
    followings
}
