/*
 * Requests the user's notifications from the server (passing 0 and 50) and saves them. It then
 * resets the stored unread count to zero, updates the shortcut count, and posts IdHolder(-1).
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.model.holder.IdHolder;
import app.notification.NotificationUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

public class SyncNotificationsJob extends AppJob {


    public static final String TAG = SyncNotificationsJob.class.getSimpleName();

    public SyncNotificationsJob() {
        super(SyncNotificationsJob.class.getSimpleName(), 2);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {
            retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getUserNotifications(CoreApplication.getCurrentUserId(), 0L, 50).execute();
            // On a network error or an unsuccessful response, the stored notifications and the
            // unread count stay as they were.
            if (response.isSuccessful()) {
                NotificationUtils.saveNotifications((List) response.body());
                MainApplication.getPreferences().edit().putInt("unread_notifications", 0).apply();
                NotificationUtils.updateShortcutCount();
                EventBus.getDefault().post(new IdHolder(-1L));
            }
        } catch (IOException ignored) {

        }


    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
