package sdk.sync.model;

/**
 * A stored user whose data is synced: local id, identity fields and whether it is the active one.
 */
public class SyncRequest {
    public Long localId;
    public String identifier;
    public String alias;
    public String label;
    public String tag;
    public boolean active;
}
