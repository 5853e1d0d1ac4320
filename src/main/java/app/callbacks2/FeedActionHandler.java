/*
 * Marker interface with no methods, usable only as a type tag.
 */
package app.callbacks2;

public interface FeedActionHandler {
}
