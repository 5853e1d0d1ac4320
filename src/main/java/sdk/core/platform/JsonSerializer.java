/*
 * Turns analytics events into a JSON array string of flat objects, and a set of request ids into a
 * JSON array.
 */
package sdk.core.platform;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import sdk.analytics.model.AnalyticsEvent;

/**
 * Writes SDK values as the JSON strings the server reads.
 */
public class JsonSerializer {
    public String serializeEvents(List<AnalyticsEvent> events) {
        JSONArray array = new JSONArray();
        try {
            for (AnalyticsEvent event : events) {
                JSONObject json = new JSONObject();
                json.put("id", event.eventId);
                json.put("t", event.type.key);
                json.put("ts", event.timestamp);
                if (event.data != null) {
                    for (Map.Entry<String, Object> e : event.data.entrySet()) {
                        // Data entries are written into the same object after id, t and ts, so a
                        // data key with one of those names overwrites that field.
                        json.put(e.getKey(), e.getValue());
                    }
                }
                array.put(json);
            }
        } catch (org.json.JSONException e) {
            // One bad value, such as a non-finite number, makes the whole batch null rather than a
            // partial array.
            return null;
        }
        return array.toString();
    }

    public String serializeRequestIds(Set<String> ids) {
        // The element order follows the set's iteration order.
        return new JSONArray(ids).toString();
    }
}
