/*
 * Sends a request's body map as a POST to the client's base URL plus this route.
 */
package sdk.core.domain.network;

import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import sdk.core.domain.SyncClient;
import sdk.core.platform.StorageContext;
import sdk.core.platform.network.RequestData;

/**
 * POST to one route of the support server.
 */
public class PostNetwork {
    public final String route;
    public final SyncClient client;
    public final StorageContext platform;

    public PostNetwork(String route, SyncClient client, StorageContext platform) {
        this.route = route;
        this.client = client;
        this.platform = platform;
    }

    public Response makeRequest(RequestData data) {
        // A new Network is made on each call, so a changed client.baseUrl takes effect at once;
        // its errors go up to callers such as GuardedNetwork.
        return new Network(client.baseUrl, route, "POST").makeRequest(new Request(data.body));
    }
}
