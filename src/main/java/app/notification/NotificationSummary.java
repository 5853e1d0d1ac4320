/*
 * An immutable pair of a count and a title, both set once in the constructor.
 */
package app.notification;

/**
 * Unread count and title of a pending notification.
 */
public class NotificationSummary {
    public final int count;
    public final String title;

    public NotificationSummary(int count, String title) {
        this.count = count;
        this.title = title;
    }
}
