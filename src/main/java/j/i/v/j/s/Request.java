/*
 * Carries one call's parameters, kept as the given map, plus a header map callers fill before
 * makeRequest.
 */
package j.i.v.j.s;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters and headers of one call to the support server.
 */
public class Request {
    public final Map<String, String> params;
    public final Map<String, String> headers = new HashMap<>();

    public Request(Map<String, String> params) {
        this.params = params;
    }
}
