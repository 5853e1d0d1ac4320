/*
 * Declares the only feature an error report can name: FAQ.
 */
package j.i.v.d;

/**
 * The part of the support SDK an error is reported for.
 */
public enum Feature {
    FAQ
}
