/*
 * Immutable wrapper carrying one long value as a single object.
 */
package app.model.values;

public class LongBox {

    public final long value;


    public LongBox(long value) {

        this.value = value;
    }

}
