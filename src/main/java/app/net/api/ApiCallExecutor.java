/*
 * Runs one Request synchronously. The request's params become a form body, sent as a POST to the
 * context's URL with the X-Request-Id header. The parser turns the reply into a Response. An
 * IOException from the call or from parsing becomes a CodedException with NO_CONNECTION.
 */
package app.net.api;

import java.io.IOException;
import java.util.Map;

import app.errors.CodedException;
import app.errors.ErrorCode;
import app.net.parse.ResponseParser;
import app.push.net.Request;
import app.push.net.Response;
import j.i.v.j.s.Network;
import okhttp3.FormBody;

/**
 * POSTs one request's form to its route; the request id goes along so the server can tell a
 * retried request from a new one. Any status comes back; only a failed connection throws.
 */
public class ApiCallExecutor implements sdk.core.domain.network.RequestRunner {
    public final RequestContext context;
    public final Object storage;
    public final ResponseParser parser;
    public final String endpoint;
    public final String requestId;

    public ApiCallExecutor(RequestContext context, Object storage, ResponseParser parser, String endpoint, String requestId) {
        this.context = context;
        this.storage = storage;
        this.parser = parser;
        this.endpoint = endpoint;
        this.requestId = requestId;
    }

    public Response execute(Request request) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            // Null values are left out of the form, while an empty string is still sent.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        okhttp3.Request call = new okhttp3.Request.Builder().url(context.url())
                .header("X-Request-Id", requestId).post(form.build()).build();
        // The call blocks, so it must not run on Android's main thread. try-with-resources closes
        // the reply after parse returns, so the parser has to read the body inside parse.
        try (okhttp3.Response reply = Network.client.newCall(call).execute()) {
            return parser.parse(reply);
        } catch (IOException e) {
            throw CodedException.wrap(e, ErrorCode.NO_CONNECTION);
        }
    }
}
