/*
 * Immutable event that names a failed label scan by its id.
 */
package app.model.holder;

/**
 * Id is final, so each new id needs a new holder.
 */
public class LabelScanFailedEvent {
    public final long id;

    public LabelScanFailedEvent(long id) {
        this.id = id;
    }
}
