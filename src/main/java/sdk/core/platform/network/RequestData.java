/*
 * Carries the form fields that PostNetwork sends as a POST body.
 */
package sdk.core.platform.network;

import java.util.Map;

public class RequestData {
    public final Map<String, String> body;

    public RequestData(Map<String, String> body) {
        this.body = body;
    }
}
