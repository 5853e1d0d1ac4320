package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.soltator.android.CoreApplication;
import com.soltator.android.R;

import j.g.a.c.u.k0;
import j.g.a.c.u.m_2;
import j.g.c.k.d;
import j.g.c.k.g_2;
import j.g.c.k.i_2;
import j.g.c.k.q_2;
import j.g.c.k.u.l_2;
import j.g.c.k.u.w0.n_2;
import j.g.c.w.a;
import j.g.c.w.h_2;
import j.g.c.w.t.j_2;
import j.g.c.w.t.k_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {

    // Singleton Config
    public static RemoteConfigManager instance;

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        return instance;
    }

    // Member variables
    public static Gson gson = new GsonBuilder().create();
    public static Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();

    public g_2 database;
    public FirebaseAnalytics analytics;

    // Public API

    public d getReference(String name) {
        // Every reference lookup is tracked under the path name before the database is checked.
        CoreApplication.instance.trackScreen("DatabaseReference: " + name);
        d reference = null;
        // Returns null until initialize has set the database, so callers must handle a null
        // reference.
        if (database != null) {
            database.a();
            // A null path fails with a NullPointerException only once a database exists; before
            // that it returns null.
            if (name == null) {
                throw new NullPointerException("Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
            }
            n_2.b(name);
            reference = new d(database.c, new l_2(name));
        }

        return reference;
    }

    /**
     * A locally saved override for the key wins over the remote value.
     */
    public String getStringValue(RemoteConfigKey key) {
        String stringKey = key.toString();
        Map<String, String> overrides = getOverrides();
        String override = overrides.get(stringKey);

        return override == null
            ? loadStringValue(stringKey)
            : override;
    }

    public static final i_2<Long> longType = new i_2<Long>() {};

    public <T> T fromValue(final j.g.c.k.a responseBody, final Class<T> type) {
        try {
            return j.g.c.k.u.w0.o.a.a(responseBody.a_4.a.getValue(), type);
        } catch (final Exception e) {
            Log.e("j.v.b.d.b", "Exception: " + e);
            CoreApplication.instance.reportException(e);
            return null;
        }
    }

    public <T> T parseValue(final j.g.c.k.a responseBody, final i_2<T> typeToken) {
        try {
            return j.g.c.k.u.w0.o.a.a(responseBody.a_4.a.getValue(), typeToken);
        } catch (final Exception e) {
            Log.e("j.v.b.d.b", "Exception: " + e);
            CoreApplication.instance.reportException(e);
            return null;
        }

    }
    /**
     * Looks up the key in the first value set and then in the second; a key absent from both
     * yields an empty string.
     */
    public String loadStringValue(String stringKey) {
        k_2 remoteConfig = h_2.b().h;
        String value = k_2.b(remoteConfig.a, stringKey);
        if (value == null) {
            value = k_2.b(remoteConfig.b, stringKey);
            if (value == null) {
                k_2.a(stringKey, "String");
                value = "";
            }
        }

        return value;
    }

    public String getOverride(String stringKey) {
        Map<String, String> overrides = getOverrides();
        return overrides.get(stringKey);
    }

    public void removeOverride(String stringKey) {
        Map<String, String> overrides = getOverrides();
        overrides.remove(stringKey);

        saveOverrides(overrides);
    }

    public void clearOverrides() {
        saveOverrides(new HashMap<String, String>());
    }

    /**
     * An override that is not a valid long is removed from saved preferences, and the remote value
     * is used instead.
     */
    public long getLongValue(RemoteConfigKey key) {
        String stringKey = key.toString();

        Map<String, String> overrides = getOverrides();
        String override = overrides.get(stringKey);

        if (override != null) {
            try {
                return Long.parseLong(override);
            } catch (NumberFormatException e) {
                removeOverride(stringKey);
            }
        }

        // If neither value set has the key, the result is 0.
        long ret = 0;
        k_2 remoteConfig = h_2.b().h;
        Long value = k_2.a(remoteConfig.a, stringKey);
        if (value != null) {
            ret = value;
        } else {
            value = k_2.a(remoteConfig.b, stringKey);
            if (value != null) {
                ret = value;
            } else {
                k_2.a(stringKey, "Long");
            }
        }

        return ret;
    }

    public void logEvent(String name, Bundle bundle) {
        if (analytics != null)
            analytics.logEvent(name, bundle);
    }

    public Action currentAction;

    public void startView(String title, String url) {
        currentAction = Actions.newView(title, url);
        FirebaseUserActions.getInstance().start(currentAction);
    }

    /**
     * currentAction is not cleared, so calling endView twice ends the same action twice.
     */
    public void endView() {
        if (currentAction != null)
            FirebaseUserActions.getInstance().end(currentAction);
    }

    /**
     * Returns without ever calling back when the database is not initialized.
     */
    public final void observeFeatureFlag(final String name, final ValueCallback callback) {
        final d ref = getInstance().getReference("feature_flip_config/" + name);
        if(ref==null)
            return;
        ref.a(new q_2() {
            @Override
            public void a(j.g.c.k.a responseBody) {
                final Long value = getInstance().parseValue(responseBody, longType);
                CoreApplication.instance.trackScreen("value: " + value);
                // Only a stored value of exactly 1 enables the flag; null, 0 or any other number
                // reports false.
                callback.onValue((value != null) && (value.equals(1L)));
            }

            @Override
            public void a(j.g.c.k.b apiError) {
                // A read error reports the flag as off rather than leaving the callback
                // unanswered.
                callback.onValue(false);
            }
        });
    }

    public interface ValueCallback {
        public void onValue(Object value);
    }


    /**
     * Overrides are stored as one JSON object of string pairs under a single preference key; with
     * nothing saved, a fresh empty map is returned.
     */
    public final Map<String, String> getOverrides() {
        String overridesString = CoreApplication.getPreferences().getString("tweaks override", null);

        if (overridesString == null) {
            return new HashMap<>();
        }

        return gson.fromJson(overridesString, mapType);
    }

    /**
     * apply() writes asynchronously, so a read immediately afterwards still sees the new map
     * through the in-memory preferences.
     */
    public final void saveOverrides(Map<String, String> overrides) {
        CoreApplication.getPreferences().edit().putString("tweaks override", gson.toJson(overrides)).apply();
    }

    public void initialize(Context context, boolean isDebugBuild) {
        FirebaseApp.initializeApp(context);
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            throw new j.g.c.k.c("You must call FirebaseApp.initialize() first.");
        }

        database = g_2.a(app, app.d().c);
        analytics = FirebaseAnalytics.getInstance(context);

        j.g.c.w.n_2.b configBuilder = new j.g.c.w.n_2.b();
        // Debug builds pass 1 here instead of the release constant.
        configBuilder.a(isDebugBuild ? 1L : j_2.j_3);

        j.g.c.w.n_2 configSettings = new j.g.c.w.n_2(configBuilder, null);
        h_2 settingsConfig = h_2.b();
        j.g.a.c.e.l.w.b.a(settingsConfig.c, new j.g.c.w.g_2(settingsConfig, configSettings));

        h_2 defaultsConfig = h_2.b();
        int defaultsResId = R.xml.remote_config_defaults;
        Context appContext = defaultsConfig.a;
        Map<String, String> defaults = new HashMap<>();

        // Read the key/value entries of the defaults XML
        try {
            Resources resources = appContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(defaultsResId);
                int eventType = parser.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // A key or value text is saved only once its closing entry tag is seen; a new
                // start tag replaces the current tag name, and any end tag clears it.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // An entry missing its key or value is logged and skipped, and both
                            // are reset so it cannot leak into the next entry.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        j.g.c.w.t.f_2 defaultsContainer;
        try {
            j.g.c.w.t.f_2.b containerBuilder = j.g.c.w.t.f_2.a();
            containerBuilder.a = new JSONObject(defaults);
            defaultsContainer = containerBuilder.a();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            j.g.a.c.e.l.w.b.b((Object) null);
            fetch(isDebugBuild);
            return;
        }
        defaultsConfig.f.a(defaultsContainer).a(a.a);

        fetch(isDebugBuild);
    }

    public synchronized void fetch(boolean isDebugBuild) {
        h_2 remoteConfig = h_2.b();
        // A debug build uses a cache expiry of 0 and fetches fresh every time; a release build
        // reuses values for 3600 seconds, which is one hour.
        long cacheExpiration = isDebugBuild ? 0L : 3600L;
        j.g.a.c.u.k_2 fetchTask = remoteConfig.g.a(cacheExpiration).a(j.g.c.w.f_2.a);
        if (fetchTask != null) {
            j.g.a.c.u.e_2 listener = new j.g.a.c.u.e_2<Void>() {
                @Override
                public void onComplete(j.g.a.c.u.k_2<Void> task) {
                    // Only a successful fetch goes on to copy every key's value to tracked
                    // properties, and that copy runs on a new thread.
                    if (task.d()) {
                        h_2.b().a();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                long start = System.currentTimeMillis();
                                for (RemoteConfigKey key : RemoteConfigKey.values()) {
                                    CoreApplication.instance.trackProperty("Firebase: " + key.toString(), getStringValue(key));
                                }
                                String elapsed = "passRemoteConfigToMixpanel: " + (System.currentTimeMillis() - start);
                            }
                        }).start();
                    }
                }
            };
            ((k0) fetchTask).a(m_2.a, listener);
        }
    }

}
