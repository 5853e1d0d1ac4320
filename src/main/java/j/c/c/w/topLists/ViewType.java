/*
 * Row kinds; reordering the constants changes the ordinal numbers that getViewType returns.
 */
package j.c.c.w.topLists;

/** The kinds of rows in the top lists tab. */
public enum ViewType {
    HEADER_VIEW, FEATURED_EDITORIAL_LIST, MORE_EDITORIAL_LISTS, TOP_CHARTS_FOR_COMPUTATIONAL_LIST, TOP_CHARTS_FOR_UNREGISTERED_USERS
}
