/*
 * Sends one notification setting change for the signed-in user to the server and reconciles the
 * local preference with the result. The constructor stores the preference key, the requested
 * enabled state, and the group, type and delivery options. onRun builds a single Notification from
 * these and sends it in a one-element list.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.Notification;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.model.holder.NotificationSettingsUpdatedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UpdateNotificationSettingsJob extends AppJob {

    /**
     * Preference key that is written back when the request does not succeed.
     */
    public String prefKey;

    /**
     * Requested on/off state. It is not sent to the server; it is only used when writing the
     * preference.
     */
    public boolean enabled;

    public int groupId;

    public int typeId;

    public boolean deliverEmail;

    public boolean deliverDevice;

    public UpdateNotificationSettingsJob(String prefKey, boolean enabled, int groupId, int typeId, boolean deliverEmail, boolean deliverDevice) {
        super(UpdateNotificationSettingsJob.class.getSimpleName(), 2);
        this.prefKey = prefKey;
        this.enabled = enabled;
        this.groupId = groupId;
        this.typeId = typeId;
        this.deliverEmail = deliverEmail;
        this.deliverDevice = deliverDevice;
    }

    @Override
    public void onRun() throws Throwable {
        // With no signed-in user (id 0 or less), nothing is sent and nothing is written.
        if (CoreApplication.getCurrentUserId() > 0L) {
            Notification notification = new Notification();
            notification.setGroupId(groupId);
            notification.setTypeId(typeId);
            notification.setDeliverEmail(deliverEmail);
            notification.setDeliverDevice(deliverDevice);
            List<Notification> notifications = new ArrayList<>(1);
            notifications.add(notification);
            retrofit2.Response response = null;
            try {
                // An IOException leaves response null, which the branch below handles as the
                // network-error case.
                response = ApiClient.getInstance().getGoRestInterface().updateUserNotificationsSettings(CoreApplication.getCurrentUserId(), notifications).execute();
            } catch (IOException ignored) {

            }

            // On a network error the requested value is kept in the preference under the given key;
            // on an unsuccessful answer it is reverted to the opposite of the requested value. On
            // success, the server's returned settings are posted instead.
            if (response == null || !response.isSuccessful()) {
                MainApplication.getPreferences().edit().putBoolean(prefKey, response == null ? enabled : !enabled).apply();
            } else {
                EventBus.getDefault().post(new NotificationSettingsUpdatedEvent((List) response.body()));
            }
        }
    }


}
