/*
 * Marker interface with no methods; it serves only as a type tag.
 */
package app.callbacks2;

public interface ReadyMarker {
}
