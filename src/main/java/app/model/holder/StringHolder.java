/*
 * Immutable holder of one text string, set at construction.
 */
package app.model.holder;

public class StringHolder {
    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
