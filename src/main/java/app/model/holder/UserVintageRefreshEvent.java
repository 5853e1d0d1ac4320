/*
 * Immutable event that carries the local id of the user vintage to reload.
 */
package app.model.holder;

/** A user vintage should be shown again from the database; carries its local id. */
public class UserVintageRefreshEvent {
    public final long id;

    public UserVintageRefreshEvent(long id) {
        this.id = id;
    }
}
