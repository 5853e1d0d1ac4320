/*
 * A Marker carrying an enabled flag and a long span.
 */
package app.model;

public class Window implements Marker {
    public final boolean enabled;

    public final long span;

    public Window(boolean enabled, long span) {
        this.enabled = enabled;
        this.span = span;
    }
}
