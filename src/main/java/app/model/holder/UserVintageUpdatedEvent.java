/*
 * Immutable event that names an updated user vintage by its local id.
 */
package app.model.holder;

/** A user vintage changed; carries its local id. */
public class UserVintageUpdatedEvent {
    public final long id;

    public UserVintageUpdatedEvent(long id) {
        this.id = id;
    }
}
