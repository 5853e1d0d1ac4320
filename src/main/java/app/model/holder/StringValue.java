/*
 * Immutable wrapper around a single string value.
 */
package app.model.holder;

public class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
