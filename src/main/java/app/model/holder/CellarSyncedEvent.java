/*
 * Immutable event that carries one long value about a cellar sync.
 */
package app.model.holder;

/**
 * Value is final, so each new value needs a new holder.
 */
public class CellarSyncedEvent {
    public final long value;

    public CellarSyncedEvent(long value) {
        this.value = value;
    }
}
