/*
 * Shares two constant names with StatsFilter but is a separate type, so values do not convert
 * between them.
 */
package ui.lists;

/**
 * The user's wine lists whose stored wines the stats queries count: all of them, the rated ones,
 * the collection (cellar) and the wishlist.
 */
public enum WineListType {
    ALL_WINES, RATED_WINES, MYCOLLECTION_WINES, WISHLISTED_WINES
}
