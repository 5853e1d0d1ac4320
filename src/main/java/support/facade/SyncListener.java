/*
 * Forwards a sync result to two host handlers: the unread count goes to pushHandler as message
 * data, and completionHandler, when given, gets an empty message after either success or failure.
 */
package support.facade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import sdk.core.ResultCallback;

/**
 * Hands a sync's unread count to the host's handler ("value" in the message's data), then tells
 * the completion handler.
 */
public class SyncListener implements ResultCallback {
    public final Handler pushHandler;
    public final Handler completionHandler;

    public SyncListener(Handler pushHandler, Handler completionHandler) {
        this.pushHandler = pushHandler;
        this.completionHandler = completionHandler;
    }

    @Override
    public void onSuccess(Object result) {
        // pushHandler must not be null; only completionHandler is optional.
        Message message = pushHandler.obtainMessage();
        Bundle data = new Bundle();
        // Anything other than an Integer, null included, is sent as 0; a result of 5 arrives as
        // value 5.
        data.putInt("value", result instanceof Integer ? (Integer) result : 0);
        message.setData(data);
        pushHandler.sendMessage(message);
        if (completionHandler != null) {
            completionHandler.sendMessage(completionHandler.obtainMessage());
        }
    }

    @Override
    public void onFailure(Object result) {
        // Failure sends nothing to pushHandler but still signals completion, so a host waiting on
        // it is released.
        if (completionHandler != null) {
            completionHandler.sendMessage(completionHandler.obtainMessage());
        }
    }
}
