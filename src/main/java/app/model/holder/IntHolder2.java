/*
 * Holds one int in a public field that can be overwritten.
 */
package app.model.holder;

public class IntHolder2 {
    public int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
