/*
 * A support user record built on the sync model. The constructor fills the inherited localId,
 * identifier, alias, label and active fields, and adds final fields for the auth token, anonymity,
 * push, server id, issue and sync state. Because those fields are final, LoginManager changes a
 * user by building a full copy.
 */
package sdk.account.domain;

/**
 * A support user as the account layer keeps it: the stored user plus auth and sync state.
 */
public class SyncRequest extends sdk.sync.model.SyncRequest {
    public final String authToken;
    public final boolean anonymous;
    public final boolean pushTokenSynced;
    public final String serverId;
    public final boolean issueExists;
    public final int syncState;

    public SyncRequest(Long localId, String identifier, String alias, String label, String authToken, boolean active,
                       boolean anonymous, boolean pushTokenSynced, String serverId, boolean issueExists, int syncState) {
        this.localId = localId;
        this.identifier = identifier;
        this.alias = alias;
        this.label = label;
        this.authToken = authToken;
        this.active = active;
        this.anonymous = anonymous;
        this.pushTokenSynced = pushTokenSynced;
        this.serverId = serverId;
        this.issueExists = issueExists;
        this.syncState = syncState;
    }
}
