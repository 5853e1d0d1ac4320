/*
 * When run, posts "conversationEnded" with no data to the SyncContext's listeners.
 */
package app.dispatch;

/** Tells the host's listeners that the conversation ended. */
public class DispatchRunnable implements Runnable {
    public final SyncContext context;

    public DispatchRunnable(SyncContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.post("conversationEnded", null);
    }
}
