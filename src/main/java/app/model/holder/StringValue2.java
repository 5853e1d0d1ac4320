/*
 * Immutable single-string wrapper, fixed at construction.
 */
package app.model.holder;

public class StringValue2 {
    public final String value;

    public StringValue2(String value) {
        this.value = value;
    }
}
