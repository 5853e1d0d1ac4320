/*
 * Immutable span with long start and end plus an inclusive flag; the order of the bounds is not
 * checked.
 */
package app.model.holder;

public class RangeSpan {
    public final long start;
    public final long end;
    public final boolean inclusive;

    public RangeSpan(long start, long end, boolean inclusive) {
        this.start = start;
        this.inclusive = inclusive;
        this.end = end;
    }
}
