/*
 * Sends one request to baseUrl plus route with OkHttp and turns the reply into a Response or a
 * CodedException. GET puts the parameters in the query string, and any other method sends them as
 * a form body. Each checked status and each kind of I/O failure maps to its own ErrorCode.
 */
package j.i.v.j.s;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import app.errors.CodedException;
import app.errors.ErrorCode;
import j.i.v.g.p.StatusCodes;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * GET on one route of the support server; failures come back as CodedException.
 */
public class Network {
    /**
     * One client shared by every instance, so connections and threads are pooled across routes.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public final String baseUrl;
    public final String route;
    public final String method;

    public Network(String baseUrl, String route) {
        this(baseUrl, route, "GET");
    }

    public Network(String baseUrl, String route, String method) {
        this.baseUrl = baseUrl;
        this.route = route;
        this.method = method;
    }

    public Response makeRequest(Request request) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + route).newBuilder();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Exact, case-sensitive match, so "get" takes the form-body branch.
        if ("GET".equals(method)) {
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.method(method, form.build());
        }
        builder.url(url.build());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (okhttp3.Response reply = client.newCall(builder.build()).execute()) {
            int status = reply.code();
            if (status == StatusCodes.NOT_MODIFIED) {
                throw CodedException.wrap(null, ErrorCode.CONTENT_UNCHANGED);
            }
            // Must come before the 4xx check, or 404 and 410 would become NON_RETRIABLE.
            if (status == StatusCodes.NOT_FOUND || status == StatusCodes.GONE) {
                throw CodedException.wrap(null, ErrorCode.CONTENT_NOT_FOUND);
            }
            // Any status of 400 or more not matched above: 400 to 499 gives NON_RETRIABLE and 500
            // upward gives UNHANDLED_STATUS_CODE; for example, 403 and 503.
            if (status >= 400) {
                throw CodedException.wrap(null, status < 500 ? ErrorCode.NON_RETRIABLE : ErrorCode.UNHANDLED_STATUS_CODE);
            }
            ResponseBody body = reply.body();
            // The body is read into a string inside the try, because closing the reply releases
            // it.
            return new Response(status, body == null ? null : body.string());
        } catch (UnknownHostException e) {
            throw CodedException.wrap(e, ErrorCode.UNKNOWN_HOST);
        } catch (SSLPeerUnverifiedException e) {
            throw CodedException.wrap(e, ErrorCode.SSL_PEER_UNVERIFIED);
        } catch (SSLHandshakeException e) {
            throw CodedException.wrap(e, ErrorCode.SSL_HANDSHAKE);
        } catch (IOException e) {
            throw CodedException.wrap(e, ErrorCode.NO_CONNECTION);
        }
    }
}
