/*
 * Because a saved choice is an ordinal, reordering or inserting constants changes what existing
 * preferences mean; add new ones at the end.
 */
package ui.types;

/**
 * The filter categories of the user's wine list; the sort and filter screen stores a category by
 * its ordinal (the "..._last_filter_type" preferences), in the order the sections show.
 */
public enum CategoryType {
    CATEGORYTYPE_EXPERT_REVIEWS, CATEGORYTYPE_WINES_STYLE, CATEGORYTYPE_GRAPE, CATEGORYTYPE_PLACE, CATEGORYTYPE_COUNTRY,
    CATEGORYTYPE_FOOD, CATEGORYTYPE_WINES_TYPE
}
