/*
 * A single static, mutable HashMap of header names to values, shared process-wide.
 */
package app.client.mobile.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra headers added to every REST request, by name.
 */
public class CustomHeaders {
    public static final Map<String, String> values = new HashMap<>();
}
