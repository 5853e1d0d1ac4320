/*
 * Copies the reply's status code and its whole body as a string into a Response. A null body gives
 * a null string.
 */
package app.net.parse;

import java.io.IOException;

import app.push.net.Response;

/** Turns the HTTP answer into the request layer's Response. */
public class ResponseParser {
    public Response parse(okhttp3.Response reply) throws IOException {
        okhttp3.ResponseBody body = reply.body();
        // string() reads the whole body into memory at once and may throw IOException, which is
        // passed to the caller.
        return new Response(reply.code(), body == null ? null : body.string());
    }
}
