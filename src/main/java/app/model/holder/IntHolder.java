/*
 * Immutable holder of one int, stored in a field named count.
 */
package app.model.holder;

public class IntHolder {
    public final int count;

    public IntHolder(int count) {
        this.count = count;
    }
}
