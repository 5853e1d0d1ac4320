/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.garvodex.filter;

public interface Marker {
}
