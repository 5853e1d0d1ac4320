/*
 * Holds a notification list; the field is final, but the list is stored by reference.
 */
package app.model.holder;

import com.android.vivino.jsonModels.Notification;

import java.util.List;

public class NotificationList {
    public final List<Notification> notifications;

    public NotificationList(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
