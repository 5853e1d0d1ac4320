/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package app.sync;

public interface Marker {
}
