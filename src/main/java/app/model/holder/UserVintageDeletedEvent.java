/*
 * Marker event for a deleted user vintage that carries no data.
 */
package app.model.holder;

public class UserVintageDeletedEvent {
    /**
     * The timestamp argument is not stored.
     */
    public UserVintageDeletedEvent(long timestamp) {

    }
}
