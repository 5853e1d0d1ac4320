package com.android.vivino.jsonModels;

/**
 * Serialized names of the two actions a user can take on a banner.
 */
public enum BannerAction {

    skip,
    click
}
