/*
 * Turns a request's parameters into a query string on baseUrl plus route and performs a blocking
 * GET on the shared client. Every HTTP status is returned with its body text. Connection failures
 * become NO_CONNECTION errors that retry layers can catch.
 */
package sdk.core.domain.network;

import java.io.IOException;
import java.util.Map;

import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.StorageContext;
import app.push.net.Request;
import app.push.net.Response;
import j.i.v.j.s.Network;
import okhttp3.HttpUrl;
import sdk.core.domain.SyncClient;

/** A GET of one route of the support server; any status comes back, a failed connection throws. */
public class ApiRequest implements RequestRunner {
    public final String route;
    public final SyncClient requester;
    public final StorageContext session;

    public ApiRequest(String route, SyncClient requester, StorageContext session) {
        this.route = route;
        this.requester = requester;
        this.session = session;
    }

    @Override
    public Response execute(Request request) {
        // HttpUrl.get throws IllegalArgumentException when baseUrl is null or the joined text is
        // not a valid http or https URL.
        HttpUrl.Builder url = HttpUrl.get(requester.baseUrl + route).newBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            // Parameters with null values are left out rather than sent empty.
            if (param.getValue() != null) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        try (okhttp3.Response reply = Network.client.newCall(new okhttp3.Request.Builder().url(url.build()).build()).execute()) {
            return new Response(reply.code(), reply.body() == null ? null : reply.body().string());
        } catch (IOException e) {
            throw CodedException.wrap(e, ErrorCode.NO_CONNECTION);
        }
    }
}
