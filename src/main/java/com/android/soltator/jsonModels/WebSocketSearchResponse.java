/*
 * Incoming websocket reply holding request_id, a numeric status, error text and the payload.
 */
package com.android.soltator.jsonModels;

public class WebSocketSearchResponse {
    public String request_id;
    public int status;
    public String error;
    public WebSocketSearchResponsePayload payload;
}
