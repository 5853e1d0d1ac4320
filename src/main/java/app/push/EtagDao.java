/*
 * Keeps the last ETag per route in memory. setEtag overwrites any earlier value, and getEtag
 * returns null for a route that was never set. Both methods lock this instance.
 */
package app.push;

import java.util.HashMap;
import java.util.Map;

/**
 * Last ETag per route; an empty one means the next fetch is unconditional.
 */
public class EtagDao {
    public final Map<String, String> etags = new HashMap<>();

    public synchronized void setEtag(String route, String etag) {
        etags.put(route, etag);
    }

    public synchronized String getEtag(String route) {
        return etags.get(route);
    }
}
