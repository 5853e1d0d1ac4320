/*
 * Immutable pairing of a long id with a string label.
 */
package app.model.holder;

public class IdLabel {
    public final long id;
    public final String label;

    public IdLabel(long id, String label) {
        this.id = id;
        this.label = label;
    }
}
