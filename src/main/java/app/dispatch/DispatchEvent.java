/*
 * A queued runnable that, when it runs, posts "userRepliedToConversation" with the message to
 * every listener of the given SyncContext.
 */
package app.dispatch;

/** Tells the host's listeners what the user did in the conversation (e.g. accepted the solution). */
public class DispatchEvent implements Runnable {
    public final SyncContext context;
    public final String message;

    public DispatchEvent(SyncContext context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        context.post("userRepliedToConversation", message);
    }
}
