/*
 * Pairs a status code with a body. Nothing here checks the code, so each caller decides what a
 * failing status means.
 */
package app.push.net;

/** The status and body the support server answered, whatever the status. */
public class Response {
    public final int statusCode;
    public final String body;

    public Response(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
