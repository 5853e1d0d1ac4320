/*
 * Declares a WebSocket service for the Scarlet library: search requests go out through sendRequest
 * and search responses come back as a stream.
 */
package app.api;

import com.android.soltator.jsonModels.WebSocketSearchRequest;
import com.android.soltator.jsonModels.WebSocketSearchResponse;

import com.tinder.scarlet.Stream;
import com.tinder.scarlet.ws.Receive;
import com.tinder.scarlet.ws.Send;

public interface WebSocketSearchService {
    @Receive
    Stream<WebSocketSearchResponse> getSearchResponses();

    @Send
    boolean sendRequest(WebSocketSearchRequest request);
}
