/*
 * Kinds of explore filter chip. Inserting or reordering constants shifts every later ordinal, and
 * with it the icon each chip gets.
 */
package app.search.filters;

/**
 * The kind of an explore filter chip (SearchFilterKey); FilterChipAdapter picks the chip's icon by
 * its ordinal (0 wine type, 2 taste, 3 country, 5 food).
 */
public enum CategoryType {
    CATEGORYTYPE_WINES_TYPE, CATEGORYTYPE_WINES_STYLE, TASTE, CATEGORYTYPE_COUNTRY, CATEGORYTYPE_GRAPE, CATEGORYTYPE_FOOD, YEAR
}
