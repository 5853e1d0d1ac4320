/*
 * Outgoing websocket search message: a request id plus a payload with query and paging.
 */
package com.android.soltator.jsonModels;

public class WebSocketSearchRequest {
    public String id;
    public WebSocketSearchRequestPayload payload;
}
