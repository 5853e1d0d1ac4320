/*
 * Carries no state: the constructor accepts an express flag and keeps nothing.
 */
package app.checkout.flags;

public class Flags {
    public Flags(boolean express) {
    }
}
