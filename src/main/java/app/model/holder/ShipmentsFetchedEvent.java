/*
 * Event that carries the fetched shipments as one String.
 */
package app.model.holder;

/**
 * Text is public and mutable after construction.
 */
public class ShipmentsFetchedEvent {
    public String text;

    public ShipmentsFetchedEvent(String text) {
        this.text = text;
    }
}
