/*
 * Holds one key and value pair and renders it either as key:value text or as a one-field JSON
 * object.
 */
package app.support.logging.model;

import org.json.JSONException;
import org.json.JSONObject;

import j.i.logging.extra.LogExtra;

/**
 * A named value attached to a support log line.
 */
public class LogEntry implements LogExtra {
    public final String key;
    public final Object value;

    public LogEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toText() {
        return key + ":" + value;
    }

    @Override
    public Object toJson() {
        JSONObject json = new JSONObject();
        try {
            // The value is stored in its String.valueOf form, so null becomes the text null. A
            // JSONException is swallowed, and the object is returned as it stands.
            json.put(key, String.valueOf(value));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
