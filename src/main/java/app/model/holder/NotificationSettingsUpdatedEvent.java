/*
 * Event that carries the updated list of Notification settings. The field is final, but the list
 * object itself is shared with whoever built the event.
 */
package app.model.holder;

import com.android.vivino.jsonModels.Notification;

import java.util.List;

public class NotificationSettingsUpdatedEvent {
    public final List<Notification> notifications;

    /**
     * Keeps the given list reference as is; it may be null.
     */
    public NotificationSettingsUpdatedEvent(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
