package app.notification;

/**
 * Where push notification state is kept.
 */
public interface NotificationStore {
}
