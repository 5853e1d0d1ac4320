package app.account.helpers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flag for consuming a one time event. reset() makes it available again.
 */
public class OneShotFlag {

    /**
     * Starts true, so the first tryConsume succeeds.
     */
    public AtomicBoolean flag = new AtomicBoolean(true);

    public void reset() {
        flag.set(true);
    }

    public boolean tryConsume() {
        // Atomic, so only one caller gets true per reset, even across threads.
        return flag.compareAndSet(true, false);
    }
}
