/*
 * Immutable wrapper around one long value, set at construction.
 */
package app.model.holder;

public class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
