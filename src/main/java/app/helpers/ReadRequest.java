/*
 * Runs each request through a fresh ApiCallExecutor built from the stored endpoint, client and
 * platform, with a ResponseParser for the reply.
 */
package app.helpers;

import java.util.UUID;

import app.net.api.ApiCallExecutor;
import app.net.api.RequestContext;
import app.net.parse.ResponseParser;
import app.push.net.Request;
import app.push.net.Response;
import sdk.core.domain.SyncClient;

/** Posts a conversation's read mark to its messages address. */
public class ReadRequest implements sdk.core.domain.network.RequestRunner {
    public final String endpoint;
    public final SyncClient client;
    public final Object platform;

    public ReadRequest(String endpoint, SyncClient client, Object platform) {
        this.endpoint = endpoint;
        this.client = client;
        this.platform = platform;
    }

    @Override
    public Response execute(Request request) {
        // Makes a new executor and a new random UUID string on every call, so no executor state
        // carries over between requests. The endpoint is passed both to the context and to the
        // executor.
        return new ApiCallExecutor(new RequestContext(endpoint, client, platform), platform, new ResponseParser(),
                endpoint, UUID.randomUUID().toString()).execute(request);
    }
}
