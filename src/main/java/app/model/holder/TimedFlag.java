/*
 * Immutable enabled flag with long start and end bounds, stored without any checks.
 */
package app.model.holder;

public class TimedFlag {
    public final long start;
    public final boolean enabled;
    public final long end;

    public TimedFlag(long start, long end, boolean enabled) {
        this.start = start;
        this.enabled = enabled;
        this.end = end;
    }
}
