/*
 * Reply to a wishlist share request: the share link, a status flag and an optional error.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WishlistShareLink implements Serializable {
    public static final long serialVersionUID = -5385991156517894260L;

    @SerializedName("error")
    public Error error;

    @SerializedName("link")
    public String shareLink;

    @SerializedName("status")
    public boolean status;

    /**
     * @return the error
     */
    public Error getError() {
        // Creates and keeps an empty Error when none was sent, so callers can read it without a
        // null check.
        if (error == null) error = new Error();

        return error;
    }

    /**
     * @return the link
     */
    public String getShareLink() {
        return shareLink;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }
}
