/*
 * Runs one sync for a session: it fetches conversation updates, then gives the ResultCallback
 * either the failure pair or the unread count.
 */
package lib.support;

import sdk.Session;
import sdk.core.ResultCallback;
import sdk.util.Pair;

/**
 * Fetches the session's conversation updates and reports the unread count to the listener.
 */
public class SessionSyncTask implements Runnable {
    public final Session session;
    public final ResultCallback listener;

    public SessionSyncTask(Session session, ResultCallback listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        Pair<Integer, String> result = session.getSessionState().fetchConversationUpdates();
        // A negative first value marks failure, and the whole pair goes to onFailure.
        if (result.first < 0) {
            listener.onFailure(result);
        } else {
            // The count is read after the fetch, so it includes the updates just fetched.
            listener.onSuccess(session.getSessionState().getUnreadCount());
        }
    }
}
