/*
 * Three sort choices: recent, best price and top rating.
 */
package app.account.helpers;

public enum SortOrder {
    RECENT, BEST_PRICE, TOP_RATING
}
