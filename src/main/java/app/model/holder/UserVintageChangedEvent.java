/*
 * Immutable event that names a changed user vintage by its local id.
 */
package app.model.holder;

/**
 * A user vintage was created or changed; carries its local id.
 */
public class UserVintageChangedEvent {
    public final long id;

    public UserVintageChangedEvent(long id) {
        this.id = id;
    }
}
