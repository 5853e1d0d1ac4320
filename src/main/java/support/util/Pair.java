/*
 * Holds two fixed references; equals and hashCode are not overridden, so pairs compare by
 * identity.
 */
package support.util;

/**
 * Two values, such as the first and last index of a range.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
