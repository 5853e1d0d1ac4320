/*
 * Background task that fetches conversation updates from the active conversation controller and
 * reports the resulting code and text to an optional callback. A negative code counts as failure
 * and zero or more as success.
 */
package sdk;

import sdk.core.ResultCallback;
import app.common.task.Task;
import sdk.support.controller.ConversationController;
import sdk.util.Pair;

public class ResponseTask extends Task {
    public final Session session;
    public final ResultCallback callback;

    public ResponseTask(final Session session, final ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        Pair<Integer, String> response;
        try {
            ConversationController sessionState = this.session.getSessionState();
            response = sessionState.fetchConversationUpdates();
        } catch (Throwable exception) {
            final ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onFailure(null);
            }
            throw exception;
        }
        if (callback != null) {
            // For example, a response with first -1 goes to onFailure and one with first 0 goes to
            // onSuccess.
            if (response.first < 0) {
                callback.onFailure(response);
            } else {
                callback.onSuccess(response);
            }
        }
    }
}
