/*
 * Holds an int array; the array's elements stay mutable through the field.
 */
package app.model.holder;

public class IntArrayHolder {
    public final int[] values;

    public IntArrayHolder(int[] values) {
        this.values = values;
    }
}
