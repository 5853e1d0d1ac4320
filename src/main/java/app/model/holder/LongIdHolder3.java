/*
 * Immutable wrapper for one long id, fixed when constructed.
 */
package app.model.holder;

public class LongIdHolder3 {
    public final long id;

    public LongIdHolder3(long id) {
        this.id = id;
    }
}
