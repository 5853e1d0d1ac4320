/*
 * Plain constants with no data; filters are told apart only by which constant they are.
 */
package ui.filter;

/**
 * The user vintages WineStatsQuery counts: all of them, or only those with a rating.
 */
public enum StatsFilter {
    ALL_WINES, RATED_WINES
}
