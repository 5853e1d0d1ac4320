/*
 * Immutable holder of a single long id set at construction.
 */
package app.model.holder;

public class LongIdHolder {
    public final long id;

    public LongIdHolder(long id) {
        this.id = id;
    }
}
