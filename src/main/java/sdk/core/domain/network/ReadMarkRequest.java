/*
 * Adds include_read_marks=true to the request's parameters before passing it on.
 */
package sdk.core.domain.network;

import app.push.net.Request;
import app.push.net.Response;

/** Marks the request as a read of the user's own data (the server's read marks come with it). */
public class ReadMarkRequest implements RequestRunner {
    public final RequestRunner next;

    public ReadMarkRequest(RequestRunner next) {
        this.next = next;
    }

    @Override
    public Response execute(Request request) {
        // Changes the caller's own parameter map and replaces any earlier value under this key.
        request.params.put("include_read_marks", "true");
        return next.execute(request);
    }
}
