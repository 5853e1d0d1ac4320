/*
 * Pairs a storage context with a sync client; both fields are public and can be reassigned.
 */
package j.i.logging;

import sdk.core.domain.SyncClient;
import app.push.StorageContext;

public class ClientState {

    public SyncClient config;
    public StorageContext session;

    public ClientState(StorageContext session, SyncClient config) {
        this.session = session;
        this.config = config;
    }
}
