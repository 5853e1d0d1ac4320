/*
 * Immutable wrapper carrying one int count as a single object.
 */
package app.model.values;

public class IntBox {

    public final int count;


    public IntBox(int count) {

        this.count = count;
    }

}
