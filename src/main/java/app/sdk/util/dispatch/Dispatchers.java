/*
 * Holds one shared MainDispatcher for the whole process. The private constructor blocks
 * instantiation.
 */
package app.sdk.util.dispatch;

/**
 * The shared dispatchers.
 */
public final class Dispatchers {
    public static final Object main = new MainDispatcher();

    private Dispatchers() {}
}
