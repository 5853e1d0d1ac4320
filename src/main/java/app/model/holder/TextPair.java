/*
 * Immutable name with an optional subtitle; the one-argument constructor leaves the subtitle null.
 */
package app.model.holder;

public class TextPair {
    public final String subtitle;
    public final String name;

    public TextPair(String name) {
        this.name = name;
        this.subtitle = null;
    }

    public TextPair(String name, String subtitle) {
        this.name = name;
        this.subtitle = subtitle;
    }
}
