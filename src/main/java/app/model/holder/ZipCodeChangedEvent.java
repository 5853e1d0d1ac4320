/*
 * Marker event for a zip code change that carries no data.
 */
package app.model.holder;

/**
 * The name argument is not stored.
 */
public class ZipCodeChangedEvent {
    public ZipCodeChangedEvent(String name) {

    }
}
