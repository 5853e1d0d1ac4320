/*
 * Seven tabs; adding or moving a constant shifts every ordinal-indexed icon and title lookup after
 * it.
 */
package app.wine.model;

/** The explore filter tabs; the order is the one the icon and title tables follow by ordinal. */
public enum WineAttribute {
    TYPE, STYLE, TASTE, COUNTRY, GRAPE, PAIRING, VINTAGE
}
