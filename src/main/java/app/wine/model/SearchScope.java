/*
 * Three constants with no fields, so only the name or ordinal tells a reader which scope applies.
 */
package app.wine.model;

/** The filter an explore search was started from (put under "main_filter"). */
public enum SearchScope {
    TYPE, STYLE, FOOD
}
