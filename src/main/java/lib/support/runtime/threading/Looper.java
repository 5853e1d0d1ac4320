/*
 * Starts the shared main-thread dispatcher once, when the class loads.
 */
package lib.support.runtime.threading;

public final class Looper {
    public static final MainDispatcher main = new MainDispatcher();

    static {
        main.ensureStarted();
    }

    private Looper() {}
}
