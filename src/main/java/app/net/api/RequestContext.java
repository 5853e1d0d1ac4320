/*
 * Holds the route, the SyncClient account and a storage object for one request, and builds the
 * full URL from the account's base URL and the route.
 */
package app.net.api;

import sdk.core.domain.SyncClient;

/** Where one request goes: the support server of the session, and the route under it. */
public class RequestContext {
    public final String endpoint;
    public final SyncClient account;
    public final Object storage;

    public RequestContext(String endpoint, SyncClient account, Object storage) {
        this.endpoint = endpoint;
        this.account = account;
        this.storage = storage;
    }

    public String url() {
        // Plain concatenation. A slash between the two parts must come from one of them, and two
        // slashes or none are kept as given.
        return account.baseUrl + endpoint;
    }
}
