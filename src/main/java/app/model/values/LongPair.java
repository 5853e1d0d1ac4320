/*
 * Immutable pair of two long values; no relation between them is enforced.
 */
package app.model.values;

public class LongPair {

    public final long first;
    public final long second;

    public LongPair(long first, long second) {

        this.first = first;
        this.second = second;
    }

}
