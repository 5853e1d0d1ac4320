/*
 * Hands a string value to a listener either at once or after a fixed delay on a java.util.Timer.
 * Each call to scheduleCallback first cancels any pending timer, so a burst of delayed calls
 * delivers only the latest value.
 */
package app.config;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedCallback {

    public final long delayMillis;
    public TimeoutListener callback;
    public Timer timer;

    public DelayedCallback(long delayMillis, TimeoutListener callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    public void scheduleCallback(final String value, final boolean immediate) {
        if (timer != null) {
            timer.cancel();
        }

        // Immediate calls run onFire on the caller's thread. Delayed calls run it on the new
        // Timer's own background thread after delayMillis.
        if (!immediate) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    callback.onFire(value);
                }
            }, delayMillis);
        } else {
            callback.onFire(value);
        }
    }

    public interface TimeoutListener {
        void onFire(String value);
    }
}
