/*
 * Immutable event that names, by id, the label scan whose state changed.
 */
package app.model.holder;

/** A label scan's upload or match state changed. */
public class LabelScanUpdatedEvent {
    public final long id;

    public LabelScanUpdatedEvent(long id) {
        this.id = id;
    }
}
