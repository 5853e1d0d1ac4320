/*
 * The order of the constants matters: the ordinal selects the grouping, so reordering or inserting
 * constants changes which sections each list shows.
 */
package app.lists;

/**
 * How the user's wine list is grouped; UserVintageQueries.buildListQuery picks the SECTION
 * expression by the ordinal (0 no sections, 1-2 price, 3 average rating, 4 own rating, 5 winery,
 * 6 drinking window, 7 vintage year).
 */
public enum ListType {
    LATEST_WINES, HIGHEST_PRICE, LOWEST_PRICE, AVERAGE_RATING, MY_RATING, WINERY, DRINKING_WINDOW, VINTAGE_YEAR
}
