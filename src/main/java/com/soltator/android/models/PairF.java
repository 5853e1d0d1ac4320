/*
 * Immutable pair of floats that can travel in a Bundle or an intent as Serializable; create is
 * shorthand for the constructor.
 */
package com.soltator.android.models;

/** Two floats, e.g. the lower and upper end of a range. */
public class PairF implements java.io.Serializable {
    public final float first;
    public final float second;

    public PairF(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public static PairF create(float first, float second) {
        return new PairF(first, second);
    }
}
