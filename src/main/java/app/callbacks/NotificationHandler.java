/*
 * Singleton Handler.Callback that hands every message to NotificationsActivity.neverHandled and
 * returns false, so the Handler then also runs its own handleMessage.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.android.soltator.activities.NotificationsActivity;

public final class NotificationHandler implements Handler.Callback {
    public static final NotificationHandler INSTANCE = new NotificationHandler();

    private NotificationHandler() {
    }

    @Override
    public final boolean handleMessage(Message message) {
        NotificationsActivity.neverHandled(message);
        return false;
    }
}
