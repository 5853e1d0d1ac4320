/*
 * Immutable start and end pair; the constructor does not check start against end.
 */
package app.model.values;

public class LongRange {

    public final long start;
    public final long end;

    public LongRange(long start, long end) {

        this.start = start;
        this.end = end;
    }

}
