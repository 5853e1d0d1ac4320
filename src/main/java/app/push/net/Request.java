/*
 * Wraps one request's form fields. The map is stored as passed, so later changes to it show
 * through params.
 */
package app.push.net;

import java.util.Map;

/** The form fields of one request of the chat's request layer. */
public class Request {
    public final Map<String, String> params;

    public Request(Map<String, String> params) {
        this.params = params;
    }
}
