/*
 * Puts Firebase services behind one shared instance: Remote Config values with string overrides
 * stored on the device, Realtime Database references and one-shot feature flags, Analytics events
 * and App Indexing view actions. initialize must run first. It sets the database and analytics
 * fields, applies the fetch settings, loads defaults from an XML resource and starts a fetch.
 * Overrides live as one JSON map in shared preferences and are checked before Remote Config on
 * each read of a key.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {

    // Singleton Config
    public static RemoteConfigManager instance;

    /**
     * Builds the shared instance lazily on first call. The method is synchronized, so concurrent
     * first callers all receive the same object.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        return instance;
    }

    // Member variables
    public static Gson gson = new GsonBuilder().create();
    /**
     * Captures the full generic type HashMap<String, String> through an anonymous TypeToken
     * subclass, so Gson can rebuild the overrides map with its type arguments.
     */
    public static Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();

    /**
     * Both fields stay null until initialize runs. Before that, getReference returns null and
     * logEvent does nothing.
     */
    public FirebaseDatabase database;
    public FirebaseAnalytics analytics;

    // Public API

    public DatabaseReference getReference(String name) {
        // The lookup is tracked even when database is still null and no reference is returned.
        CoreApplication.instance.trackScreen("DatabaseReference: " + name);
        DatabaseReference reference = null;
        if (database != null) {
            reference = database.getReference(name);
        }

        return reference;
    }

    /**
     * An override wins over Remote Config. For example, with overrides {"K":"x"}, a key whose
     * toString is "K" yields "x" and Remote Config is never consulted.
     */
    public String getStringValue(RemoteConfigKey key) {
        String stringKey = key.toString();
        Map<String, String> overrides = getOverrides();
        String override = overrides.get(stringKey);

        return override == null
            ? loadStringValue(stringKey)
            : override;
    }

    /**
     * Anonymous subclass that keeps the Long type argument for DataSnapshot.getValue, used by
     * observeFeatureFlag.
     */
    public static final GenericTypeIndicator<Long> longType = new GenericTypeIndicator<Long>() {};

    /**
     * Any exception from converting the snapshot is logged and reported, then swallowed. Callers
     * must therefore handle a null result.
     */
    public <T> T fromValue(final DataSnapshot responseBody, final Class<T> type) {
        try {
            return responseBody.getValue(type);
        } catch (final Exception e) {
            Log.e("j.v.b.d.b", "Exception: " + e);
            CoreApplication.instance.reportException(e);
            return null;
        }
    }

    /**
     * Same contract as fromValue, but for generic target types described by a GenericTypeIndicator
     * such as longType.
     */
    public <T> T parseValue(final DataSnapshot responseBody, final GenericTypeIndicator<T> typeToken) {
        try {
            return responseBody.getValue(typeToken);
        } catch (final Exception e) {
            Log.e("j.v.b.d.b", "Exception: " + e);
            CoreApplication.instance.reportException(e);
            return null;
        }

    }
    /**
     * Reads Remote Config directly and skips the overrides map.
     */
    public String loadStringValue(String stringKey) {
        return FirebaseRemoteConfig.getInstance().getString(stringKey);
    }

    public String getOverride(String stringKey) {
        Map<String, String> overrides = getOverrides();
        return overrides.get(stringKey);
    }

    /**
     * Reads the whole map, drops one key and writes the whole map back. Removing a key that is
     * absent still rewrites the stored map.
     */
    public void removeOverride(String stringKey) {
        Map<String, String> overrides = getOverrides();
        overrides.remove(stringKey);

        saveOverrides(overrides);
    }

    /**
     * Stores an empty JSON map instead of deleting the preference, so later reads parse it into an
     * empty map.
     */
    public void clearOverrides() {
        saveOverrides(new HashMap<String, String>());
    }

    /**
     * For example, an override "42" returns 42. An override "abc" fails to parse, is removed from
     * preferences for good, and the Remote Config long for the key is returned instead.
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

        return FirebaseRemoteConfig.getInstance().getLong(stringKey);
    }

    public void logEvent(String name, Bundle bundle) {
        if (analytics != null)
            analytics.logEvent(name, bundle);
    }

    /**
     * Holds the most recent view started by startView. endView uses it but does not clear it.
     */
    public Action currentAction;

    /**
     * Replaces currentAction, so a later endView ends only the latest started view.
     */
    public void startView(String title, String url) {
        currentAction = Actions.newView(title, url);
        FirebaseUserActions.getInstance().start(currentAction);
    }

    public void endView() {
        if (currentAction != null)
            FirebaseUserActions.getInstance().end(currentAction);
    }

    /**
     * Reads feature_flip_config/<name> once. The callback receives Boolean true only for a stored
     * value of exactly 1. If initialize has not set the database, the method returns without
     * calling the callback at all.
     */
    public final void observeFeatureFlag(final String name, final ValueCallback callback) {
        final DatabaseReference ref = getInstance().getReference("feature_flip_config/" + name);
        if(ref==null)
            return;
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot responseBody) {
                // parseValue yields null for missing or unconvertible data. For example, 1 gives
                // true, while 0, 2 or null give false.
                final Long value = getInstance().parseValue(responseBody, longType);
                CoreApplication.instance.trackScreen("value: " + value);
                callback.onValue((value != null) && (value.equals(1L)));
            }

            @Override
            public void onCancelled(DatabaseError apiError) {
                // A cancelled read, such as one refused by database rules, reports the flag as
                // off.
                callback.onValue(false);
            }
        });
    }

    /**
     * The parameter is typed Object, but observeFeatureFlag always passes a Boolean.
     */
    public interface ValueCallback {
        public void onValue(Object value);
    }


    /**
     * Each call reads and parses the preference again, so edits to the returned map persist only
     * after saveOverrides. With nothing stored, it returns a new empty mutable map.
     */
    public final Map<String, String> getOverrides() {
        String overridesString = CoreApplication.getPreferences().getString("tweaks override", null);

        if (overridesString == null) {
            return new HashMap<>();
        }

        return gson.fromJson(overridesString, mapType);
    }

    /**
     * SharedPreferences.apply updates the in-memory values at once and writes to disk in the
     * background. A following getOverrides therefore already sees the change.
     */
    public final void saveOverrides(Map<String, String> overrides) {
        CoreApplication.getPreferences().edit().putString("tweaks override", gson.toJson(overrides)).apply();
    }

    /**
     * The order matters: Firebase is set up first, then settings and defaults are handed to Remote
     * Config, and only then does fetch start.
     */
    public void initialize(Context context, boolean isDebugBuild) {
        FirebaseApp.initializeApp(context);
        FirebaseApp app = FirebaseApp.getInstance();

        // Connects to the database URL from the app's Firebase options.
        database = FirebaseDatabase.getInstance(app, app.getOptions().getDatabaseUrl());
        analytics = FirebaseAnalytics.getInstance(context);

        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Debug builds pass 1 here instead of the release default.
        if (isDebugBuild) {
            // Lets debug builds fetch as often as once per second. Release builds keep the
            // library's default interval.
            configBuilder.setMinimumFetchIntervalInSeconds(1L);
        }

        FirebaseRemoteConfigSettings configSettings = configBuilder.build();
        FirebaseRemoteConfig settingsConfig = FirebaseRemoteConfig.getInstance();
        settingsConfig.setConfigSettingsAsync(configSettings);

        // Names the same default Remote Config instance as settingsConfig.
        FirebaseRemoteConfig defaultsConfig = FirebaseRemoteConfig.getInstance();
        int defaultsResId = R.xml.remote_config_defaults;
        Context appContext = context.getApplicationContext();
        Map<String, String> defaults = new HashMap<>();

        // Read the key/value entries of the defaults XML
        try {
            Resources resources = appContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Expects entries shaped like <entry><key>a</key><value>b</value></entry>. The
                // events run START entry, START key, TEXT a (key=a), END key (tag=null), START
                // value, TEXT b (value=b), END value, and END entry, which puts a→b and resets key
                // and value.
                XmlResourceParser parser = resources.getXml(defaultsResId);
                int eventType = parser.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // Entries missing a key or value are skipped with a warning. A
                            // repeated key overwrites the earlier value through put.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tag at every end tag means text between elements is not taken
                        // as a key or value.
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
            // On a parse error, entries read before it stay in defaults and are still applied
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Copies into a Map<String, Object> because setDefaultsAsync takes that type.
        defaultsConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));

        fetch(isDebugBuild);
    }

    /**
     * Synchronized, so overlapping callers issue their fetch requests one at a time.
     */
    public synchronized void fetch(boolean isDebugBuild) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Cache expiration in seconds: debug builds always go to the server, while others reuse a
        // fetch for up to 3600 seconds, one hour.
        long cacheExpiration = isDebugBuild ? 0L : 3600L;
        Task<Void> fetchTask = remoteConfig.fetch(cacheExpiration);
        if (fetchTask != null) {
            OnCompleteListener<Void> listener = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        FirebaseRemoteConfig.getInstance().activate();
                        // Runs on a new thread because the listener itself is on the main thread.
                        // It tracks each RemoteConfigKey as a "Firebase: <key>" property, with
                        // overrides applied through getStringValue.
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
            // Delivers completion on the main thread.
            fetchTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

}
