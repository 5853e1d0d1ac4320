/*
 * Search text with offset and limit for paging through the results.
 */
package com.android.soltator.jsonModels;

public class WebSocketSearchRequestPayload {
    public String search;
    public int offset;
    public int limit;
}
