/*
 * Three conflicting-filter kinds; code that reads the order depends on TYPES, STYLES, COUNTRIES
 * staying in this sequence.
 */
package app.wine.model;

/** A filter that a new choice can conflict with (shown by FilterConflictDialog); the regional style picker reads the order. */
public enum FilterCategory {
    TYPES, STYLES, COUNTRIES
}
