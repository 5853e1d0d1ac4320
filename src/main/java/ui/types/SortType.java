/*
 * The ordinals are stored and switched on, so this order must stay as listed.
 */
package ui.types;

/**
 * Which of the user's lists the sort and filter screen serves; SortAndFilterAdapter picks the
 * preference keys and title by the ordinal (0 all wines, 1 rated, 2 wishlist, 3 cellar).
 */
public enum SortType {
    ALL_WINES, RATED_WINES, WISHLIST_WINES, COLLECTION_WINES
}
