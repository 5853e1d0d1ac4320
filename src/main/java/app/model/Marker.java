/*
 * Empty interface that Deadline and Window implement.
 */
package app.model;

public interface Marker {

}
