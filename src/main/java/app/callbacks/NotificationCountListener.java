package app.callbacks;

import com.android.soltator.activities.NotificationsActivity;

import app.support.HelpDeskLauncher;

/**
 * Passes the count reported by the help desk on to the notifications activity.
 */
public final class NotificationCountListener implements HelpDeskLauncher.CountListener {

    /**
     * Held strongly, so this listener keeps the activity alive as long as it is registered.
     */
    private final NotificationsActivity activity;

    public NotificationCountListener(final NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountChanged(int count) {
        // The count is passed on without any change or check.
        activity.applyUnreadCount(count);
    }
}
