/*
 * Carries a single boolean, set once in the constructor and sent as the whole request.
 */
package com.android.vivino.requestbodies;

/**
 * Body of adding a user vintage to the wishlist or taking it off.
 */
public class WishlistUserVintageBody {
    public boolean wishlisted;

    public WishlistUserVintageBody(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }
}
