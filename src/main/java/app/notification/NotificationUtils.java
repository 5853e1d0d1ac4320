/*
 * Static helpers around UserNotification. saveNotifications writes each notification with its
 * related user and parameters through the DAOs, and adds a status row only when none exists yet.
 * updateShortcutCount logs the stored unread count. buildNotificationIntent maps a notification to
 * a profile intent.
 */
package app.notification;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.android.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import com.android.vivino.MainApplication;

import app.db.WineDatabaseHelper;
import app.filter.NotificationAdapter;
import app.ui.navigation.ActivityLauncher;

import java.util.List;

/**
 * Stores the user's notifications and keeps the unread count for the launcher badge.
 */
public class NotificationUtils {

    public static final String TAG = NotificationUtils.class.getSimpleName();

    public static void saveNotifications(List<? extends UserNotification> notifications) {
        // A null list is ignored, and an empty list writes nothing.
        if (notifications == null) {
            return;
        }
        for (UserNotification notification : notifications) {
            // The related user is written first and then set back on the notification, before the
            // notification itself is written at the end of the loop.
            if (notification.relatedUser != null) {
                WineDatabaseHelper.getUserDao().insertOrReplace(notification.relatedUser);
                notification.setRelatedUser(notification.relatedUser);
            }
            if (notification.notificationParameters != null) {
                // The parameters take the notification's id. Each notification then has one
                // parameters row under that id, which a resend replaces.
                notification.notificationParameters.setId(notification.getId());
                WineDatabaseHelper.getNotificationParametersDao().insertOrReplace(notification.notificationParameters);
            }
            // The read flag is kept on the device: a notification seen before keeps its status.
            if (WineDatabaseHelper.getNotificationStatusDao().load(notification.getId()) == null) {
                WineDatabaseHelper.getNotificationStatusDao().insert(new NotificationStatus(notification.getId(), false));
            }
            // insertOrReplace makes a notification saved twice overwrite its row instead of
            // duplicating it.
            WineDatabaseHelper.getUserNotificationDao().insertOrReplace(notification);
        }
    }

    /**
     * Launcher badges are a device feature; the count is only read and logged here.
     */
    public static void updateShortcutCount() {
        // Reads the unread_notifications int preference, which is 0 when it was never written.
        Log.d(TAG, "unread: " + MainApplication.getPreferences().getInt("unread_notifications", 0));
    }

    /**
     * Where a tap on a notification leads: the profile of the user it is about, or nowhere (null).
     */
    public static Intent buildNotificationIntent(Activity activity, ImageView image, UserNotification notification, NotificationAdapter.Callback callback) {
        Long userId = notification.getRelatedUserId();
        // Callers must check for null before starting the intent.
        return userId == null ? null : ActivityLauncher.userProfileIntent(activity, userId);
    }
}
