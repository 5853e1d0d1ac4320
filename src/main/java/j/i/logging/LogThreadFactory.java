/*
 * Creates each thread with the fixed name "HS-Logger"; the constructor keeps no state.
 */
package j.i.logging;

import java.util.concurrent.ThreadFactory;

public class LogThreadFactory implements ThreadFactory {

    public LogThreadFactory(AsyncLogger logger) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "HS-Logger");
    }
}
