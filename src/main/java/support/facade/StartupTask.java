/*
 * Starts the chat prefetch when run, doing nothing else.
 */
package support.facade;

import app.support.chat.PrefetchManager;

public final class StartupTask implements Runnable {

    @Override
    public void run() {
        PrefetchManager.prefetch();
    }
}
