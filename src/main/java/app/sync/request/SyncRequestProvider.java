/*
 * Supplies the current SyncRequest and the list of requests still pending.
 */
package app.sync.request;

import java.util.List;

import sdk.sync.model.SyncRequest;

/** The support users: the current one, and all whose data may need syncing. */
public interface SyncRequestProvider {
    SyncRequest getCurrentRequest();

    List<SyncRequest> getPending();
}
