package app.model.holder;

/** A sync of the user's wines stopped before the server's last change (jobs pending, a failed or empty page). */
public class UserVintagesSyncIncompleteEvent {
}
