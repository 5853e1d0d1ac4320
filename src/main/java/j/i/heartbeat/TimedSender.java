/*
 * Sends a message over a connection at a fixed delay on a named Timer thread. schedule starts one
 * SendTask, and each run sends a message and queues the next. The delay, the timer and the
 * scheduled flag are shared with the timer thread and guarded by the instance lock. A zero delay
 * or a lost connection ends the chain.
 */
package j.i.heartbeat;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimedSender {
    public final Connection connection;
    public final String threadName;
    public PingCounter counter;
    public Timer timer;
    public boolean scheduled;
    public long delayMillis;

    public TimedSender(Connection connection, String threadName, PingCounter counter) {
        this.connection = connection;
        this.threadName = threadName;
        this.counter = counter;
    }

    public void schedule(long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        synchronized (this) {
            this.delayMillis = delayMillis;
        }

        // A zero delay disables sending. A chain that is already pending stops at its next run,
        // when sendAndReschedule sees the zero delay.
        if (delayMillis == 0)
            return;

        if (!connection.isConnected()) {
            return;
        }

        synchronized (this) {
            if (timer == null) {
                timer = new Timer(threadName);
            }
            // Only one task may be pending. If one already is, a new delay takes effect when that
            // task reschedules itself.
            if (!scheduled) {
                scheduled = false;
                try {
                    timer.schedule(new SendTask(), delayMillis);
                    scheduled = true;
                } catch (RuntimeException e) {
                    scheduled = false;
                }
            }
        }
    }

    public long getDelayMillis() {
        synchronized (this) {
            return delayMillis;
        }
    }

    public void cancel() {
        synchronized (this) {
            if (timer == null) {
                return;
            }
            // A cancelled Timer accepts no more tasks, so it is dropped, and the next schedule
            // call builds a fresh one.
            scheduled = false;
            timer.cancel();
            timer = null;
        }
    }

    public void sendAndReschedule() {
        synchronized (this) {
            // Clearing scheduled here lets a later schedule call start a new chain.
            if (delayMillis == 0 || !connection.isConnected()) {
                scheduled = false;
                return;
            }
            byte[] bytes = null;

            PingCounter ref = counter;
            if (ref != null) {
                try {
                    // The counter never goes below 1, also when it overflows
                    long next = Math.max(ref.value + 1, 1);
                    ref.value = next;
                    // For example, a stored value of 41 becomes 42 and the payload is the encoded
                    // text "42". Any failure leaves bytes null, and the message is still sent.
                    bytes = StringEncoder.encode(String.valueOf(next));
                } catch (Throwable ignored) { }
            }

            PingMessage message = buildMessage(bytes);
            connection.send(message);

            try {
                timer.schedule(new SendTask(), delayMillis);
                scheduled = true;
            } catch (RuntimeException e) {
                scheduled = false;
            }
        }
    }

    public abstract PingMessage buildMessage(byte[] bytes);

    public final class SendTask extends TimerTask {
        @Override
        public void run() {
            sendAndReschedule();
        }
    }
}
