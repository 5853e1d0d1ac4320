/*
 * Sets up process-wide state and helpers that screens call statically: snackbars, toasts, the
 * private preferences file, the stored user id and a persisted device UUID. `onCreate` stores
 * `instance` and `appContext`. The helpers that read preferences go through `instance`, so they
 * only work after `onCreate` has run. `attachBaseContext` copies a saved locale code into the key
 * the locale helper reads, then wraps the base context with that locale. The tracking, permission
 * and message hooks here only log a warning, and `trackProperty` is abstract, so a concrete
 * subclass supplies the real behaviour.
 */
package com.soltator.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import helpers.locale.LocaleHelper;

import app.analytics.AnalyticsTracker;
import app.tracking.EventTracker.AnalyticsEvent;
import app.tracking.FunnelStep;
import app.tracking.TrackingParams;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base application class with the shared components; the concrete application overrides the tracking hooks.
 */
@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public abstract class CoreApplication extends Application {
    public static final String TAG = CoreApplication.class.getSimpleName();
    // Assigned in `onCreate`; `getPreferences` dereferences it, so preference helpers called
    // before then fail.
    public static CoreApplication instance;
    public static Context appContext;
    public static AnalyticsTracker analyticsTracker;
    // Cache only: each `getDeviceUuid` call overwrites it with the value read from preferences.
    public static String deviceUuid;
    // Starts true; read and written only through `isEnabled` and `setEnabled`.
    public boolean enabled = true;

    // A null activity is ignored; otherwise the snackbar anchors on the activity's content view.
    public static void showNoInternetSnackbar(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            Snackbar.make(fragmentActivity.findViewById(android.R.id.content), R.string.no_internet_connection, Snackbar.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void showSnackbar(FragmentActivity fragmentActivity, String string) {
        if (fragmentActivity != null) {
            Snackbar.make(fragmentActivity.findViewById(android.R.id.content), string, Snackbar.LENGTH_LONG).show();
        }
    }

    @NonNull
    public static SharedPreferences getPreferences() {
        // The same file name is read directly in `attachBaseContext`, before `instance` exists, to
        // get the locale code.
        return instance.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    }

    // Returns 0 when no user id is stored. Named apart from Context's own getUserId().
    public static long getCurrentUserId() {
        // `getLong` throws when the value was saved as a string, for example "42"; the fallback
        // then parses it to 42. A non-numeric string still throws `NumberFormatException` to the
        // caller.
        try {
            return getPreferences().getLong("userId", 0);
        } catch (Exception ignored) {
            return Long.parseLong(getPreferences().getString("userId", "0"));
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Copy the stored locale code to the key read by the locale helper.
        String localeCode = base.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getString("localeCode", null);
        // Copied only when a code is saved, so an existing helper value is kept otherwise; the
        // copy must come before `wrapContext` so the wrapped context uses it.
        if (localeCode != null) {
            PreferenceManager.getDefaultSharedPreferences(base).edit().putString("Locale.Helper.Selected.Language", localeCode).apply();
        }

        // The locale-wrapped context must be built before `super.attachBaseContext`, because a
        // base context can be attached only once.
        Context wrappedContext = LocaleHelper.localeManager.wrapContext(base);
        super.attachBaseContext(wrappedContext);

        LocaleHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other startup work so the static helpers can reach the application
        // object.
        instance = this;
        appContext = this;
        LocaleHelper.localeManager.setLocale(this);
    }

    @SuppressWarnings("SameParameterValue")
    public void trackEvent(final AnalyticsEvent event, final Serializable... values) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void reportException(final Throwable throwable) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    @SuppressWarnings("SameParameterValue")
    public void trackUserAction(final String event, final String type) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    @SuppressWarnings("SameParameterValue")
    public void trackScreen(final String screenName) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    // Synchronized on the class, together with `setDeviceUuid`, so two first callers cannot each
    // generate and store a different id. `apply` updates the in-memory preferences at once, so the
    // next caller sees the stored id.
    public synchronized static String getDeviceUuid() {
        deviceUuid = getPreferences().getString("device_uuid", null);
        if (deviceUuid == null) {
            deviceUuid = UUID.randomUUID().toString();
            getPreferences().edit().putString("device_uuid", deviceUuid).apply();
        }

        return deviceUuid;
    }

    public static void showToast(final String text) {
        try {
            // Any exception from showing the toast is swallowed, such as a null `instance` or a
            // call from a thread without a Looper.
            Toast.makeText(instance, text, Toast.LENGTH_LONG).show();
        } catch (final Exception ignored) {
        }
    }

    public synchronized static void setDeviceUuid(String uuid) {
        // Storing null removes the key, so the next `getDeviceUuid` call generates a fresh id.
        getPreferences().edit().putString("device_uuid", uuid).apply();
    }

    @SuppressWarnings("SameParameterValue")
    public void handlePermissions(final FragmentActivity activity, final String[] permissions) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void showMessage(final FragmentActivity activity, final String message) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    @SuppressWarnings("SameParameterValue")
    public void trackTrigger(FunnelStep step, final TrackingParams... params) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    @SuppressWarnings("SameParameterValue")
    public void trackPurchase(FunnelStep step, Double value, String currency, final TrackingParams... params) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void trackActionValue(final Long average, final int ratingValue, final Long wineImageId) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    /**
     * Tracks a property with the given value.
     *
     * @param name  name of the property that needs to be tracked
     * @param value value of the property
     */
    @SuppressWarnings({"SameParameterValue", "unused"})
    public abstract void trackProperty(final String name, final String value);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
