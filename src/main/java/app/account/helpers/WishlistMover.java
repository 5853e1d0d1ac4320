package app.account.helpers;

/**
 * Takes a vintage off a list into the user's wishlist, where no cart presenter does it.
 */
public interface WishlistMover {
    void moveToWishlist(long vintageId);
}
