package app.model.holder;

/** The user's wines were synced up to the server's last change. */
public class UserVintagesSyncedEvent {
}
