/*
 * Immutable bundle of one tracking event's category and action plus two flags, all set once in the
 * constructor and read through public final fields.
 */
package app.tracking;

public class TrackingParams {
    public final String category;
    public final String action;
    public final boolean hasValue;
    public final boolean nonInteractive;

    public TrackingParams(String category, String action, boolean hasValue, boolean nonInteractive) {
        this.category = category;
        this.action = action;
        this.hasValue = hasValue;
        this.nonInteractive = nonInteractive;
    }
}
