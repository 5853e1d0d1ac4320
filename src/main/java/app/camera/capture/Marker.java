/*
 * Declares an empty interface that carries no methods of its own.
 */
package app.camera.capture;

public interface Marker {
}
