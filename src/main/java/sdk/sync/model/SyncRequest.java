/*
 * Plain data for one stored user. It extends Observable, so observers can be registered, but
 * notifying them is left to callers.
 */
package sdk.sync.model;

/**
 * A stored user whose data is synced: local id, identity fields and whether it is the active one.
 */
public class SyncRequest extends java.util.Observable {
    /**
     * A boxed Long, so it can be null.
     */
    public Long localId;
    public String identifier;
    public String alias;
    public String label;
    public String tag;
    public boolean active;
    /** How far the user's own data has synced; observers hear when it changes. */
    public app.sync.request.SyncStatus status;
}
