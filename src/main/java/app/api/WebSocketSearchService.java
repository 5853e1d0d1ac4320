package app.api;

import com.android.soltator.jsonModels.WebSocketSearchRequest;
import com.android.soltator.jsonModels.WebSocketSearchResponse;

import j.q.c.k_2;
import j.q.c.u.a;
import j.q.c.u.b;

/**
 * One method streams incoming search responses; the other sends a request and reports success as a
 * boolean.
 */
public interface WebSocketSearchService {
    @a
    k_2<WebSocketSearchResponse> getSearchResponses();

    @b
    boolean sendRequest(WebSocketSearchRequest request);
}
