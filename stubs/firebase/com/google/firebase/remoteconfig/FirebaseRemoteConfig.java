// Stand-in for Firebase Remote Config: defaults plus values fetched as JSON ({"entries": {...}} or a flat
// object) from the URL in system property firebase.remote_config.url; without it a fetch fails and the
// defaults stay in force.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private long minimumFetchIntervalInSeconds = 43200L;
    private long lastFetchMillis;

    /**
     * Needs no initialized FirebaseApp here; Firebase's getInstance throws IllegalStateException
     * when there is no default app.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(final long minimumFetchIntervalInSeconds) {
        return Tasks.call(executor, () -> {
            synchronized (FirebaseRemoteConfig.this) {
                if (lastFetchMillis > 0 && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000L) {
                    return null;
                }
            }
            String url = System.getProperty("firebase.remote_config.url");
            if (url == null) {
                throw new IllegalStateException("no remote config url set");
            }
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("remote config fetch failed: " + response.code());
                }
                JSONObject json = new JSONObject(response.body().string());
                JSONObject entries = json.optJSONObject("entries") != null ? json.getJSONObject("entries") : json;
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.get(key).toString());
                }
                synchronized (FirebaseRemoteConfig.this) {
                    fetched.clear();
                    fetched.putAll(values);
                    lastFetchMillis = System.currentTimeMillis();
                }
            }
            return null;
        });
    }

    /** Makes the last fetched values the active ones; true when something was activated. */
    public synchronized Task<Boolean> activate() {
        if (fetched.isEmpty()) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched.clear();
        return Tasks.forResult(true);
    }

    private synchronized String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            // An active value that is not a number gives 0 here, whereas Firebase then tries the
            // default value before falling back to 0.
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
