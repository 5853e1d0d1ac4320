// Stand-in for the Mixpanel analytics SDK: keeps identity, super properties, people properties and
// tracked events in memory and logs them; nothing is sent anywhere.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final boolean optedOut;
    private String distinctId;
    public final JSONObject superProperties = new JSONObject();
    public final List<String> events = new ArrayList<>();
    private final People people = new People();

    private MixpanelAPI(boolean optedOut) {
        this.optedOut = optedOut;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean optOutTrackingDefault) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI(optOutTrackingDefault);
            instances.put(token, api);
        }
        return api;
    }

    public boolean hasOptedOutTracking() {
        return optedOut;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized String getDistinctId() {
        // Null until identify is called; Mixpanel instead returns a generated anonymous id.
        return distinctId;
    }

    public synchronized void alias(String alias, String original) {
        Log.d("MixpanelAPI", "alias " + alias + " -> " + (original != null ? original : distinctId));
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.get(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        // Records the event even when opted out, whereas Mixpanel drops events while tracking is
        // opted out.
        events.add(eventName);
        Log.d("MixpanelAPI", "track " + eventName + " " + properties);
    }

    public People getPeople() {
        return people;
    }

    public class People {
        private String id;
        public final Map<String, Object> properties = new HashMap<>();

        public synchronized void identify(String distinctId) {
            id = distinctId;
        }

        public synchronized void set(String name, Object value) {
            properties.put(name, value);
        }

        public synchronized void increment(Map<String, ? extends Number> values) {
            for (Map.Entry<String, ? extends Number> e : values.entrySet()) {
                Object current = properties.get(e.getKey());
                double base = current instanceof Number ? ((Number) current).doubleValue() : 0;
                properties.put(e.getKey(), base + e.getValue().doubleValue());
            }
        }
    }
}
