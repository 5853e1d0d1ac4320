/*
 * Sets up process-wide services once in onCreate, in this order: locale and country, remote config
 * and analytics, database, REST client, image loader, the job queue and its start-up jobs, then
 * the support desk. The results live in static fields and helpers that other code reads without a
 * context, such as the current user, membership and shop market checks. The class also implements
 * the CoreApplication hooks for logging, analytics properties and opening support.
 */
package com.android.vivino;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.android.vivino.jobqueue.MainJobService;
import com.soltator.android.CoreApplication;
import com.squareup.picasso.Picasso;

import app.analytics.AnalyticsTracker;
import app.support.HelpDeskLauncher;
import app.api.ApiClient;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.jobs.BingLanguagesTask;
import app.jobs.RefreshUserJob;
import app.model.holder.ReferenceDataSyncer;
import crash.CrashReporter;
import lib.support.runtime.SdkState;
import support.facade.ShowSingleFaqTask;
import support.facade.SupportFacade;
import j.i.logging.storage.PersistentLogStorage;
import lib.network.util.NetworkUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The application: creates the preferences' locale, remote config, database, REST client, image
 * loader and job queue that the rest of the app reads.
 */
public class MainApplication extends CoreApplication implements androidx.work.Configuration.Provider {

    /**
     * Both static references are set to this application in onCreate and are null before it runs.
     */
    public static MainApplication instance2;
    public static MainApplication tracker;
    /** The job queue; both names are used by callers. */
    public static JobManager eventBus;
    public static JobManager jobManager;
    /**
     * Both are replaced in onCreate; these initial values hold only for code that runs earlier.
     */
    public static Locale defaultLocale = Locale.getDefault();
    public static Locale locale = Locale.getDefault();
    /**
     * A lowercase country code that stays "us" when the default locale has no country.
     */
    public static String defaultCountryCode = "us";
    /** The app's keys at the support desk. */
    static final String SUPPORT_API_KEY = "soltator-android";
    static final String SUPPORT_APP_ID = "soltator_platform_android";

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        tracker = this;

        defaultLocale = Locale.getDefault();
        // The first locale of the resource configuration, which can differ from the JVM default
        // read just above.
        locale = getResources().getConfiguration().getLocales().get(0);
        if (defaultLocale.getCountry().length() > 0) {
            // For example, a default locale of de_DE gives "de".
            defaultCountryCode = defaultLocale.getCountry().toLowerCase(Locale.US);
        }

        // Taken from the manifest's debuggable flag and passed to both remote config and the
        // database.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        RemoteConfigManager.getInstance().initialize(this, debug);
        analyticsTracker = new AnalyticsTracker(this);
        // Logs each created screen and sets its orientation.
        registerActivityLifecycleCallbacks(new app.core.ActivityLifecycleLogger());

        // The database, REST client and image loader are all set up before the first job is queued
        // below.
        WineDatabaseHelper.open(debug, this);
        // Called only to create the client singleton; the result is not kept.
        ApiClient.getInstance();
        // Picasso accepts a singleton only once per process, so this must run before anything
        // calls Picasso.get().
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());

        // The platform job scheduler wakes the queue (MainJobService) for persistent jobs waiting for a network.
        jobManager = new JobManager(new Configuration.Builder(this).minConsumerCount(1).maxConsumerCount(3)
                .scheduler(FrameworkJobSchedulerService.createSchedulerFor(this, MainJobService.class), true).build());
        // The same JobManager under a second name, so both fields point to one queue.
        eventBus = jobManager;

        // Reference tables and the signed-in user are refreshed on every start; both jobs skip
        // what is still fresh.
        jobManager.addJobInBackground(new ReferenceDataSyncer());
        RefreshUserJob.scheduleUserRefresh(false);
        // The translator's language list; the job itself skips a fetch within a day of the last.
        jobManager.addJobInBackground(new BingLanguagesTask());

        // Runs last, after the job queue exists.
        setupSupportDesk();
    }

    /**
     * The support desk (SupportFacade), its log store and crash reporter. Its domain is the system
     * property soltator.support.url, else the REST setting's "support" area when that is set, else
     * the string resource support_domain.
     */
    private void setupSupportDesk() {
        // Each later source is tried only when the earlier ones gave null.
        String domain = System.getProperty("soltator.support.url");
        if (domain == null && System.getProperty("soltator.api.url") != null) {
            // The suffix is appended with no separator, so the API URL needs its own trailing
            // slash to give a path ending in /support.
            domain = System.getProperty("soltator.api.url") + "support";
        }
        if (domain == null) {
            domain = getString(soltator.web.app.R.string.support_domain);
        }
        SupportFacade desk = SupportFacade.getInstance();
        // init and setupSdk receive the same key, domain and app id, in this order.
        desk.init(this, SUPPORT_API_KEY, domain, SUPPORT_APP_ID, null);
        desk.setupSdk(this, SUPPORT_API_KEY, domain, SUPPORT_APP_ID, null);
        sdk.util.InstanceHolder.core = SdkState.session;
        sdk.util.InstanceHolder.platform = SdkState.storage;
        // The support log store keeps its data under the name "support".
        sdk.support.NetworkUtils.logStore = new PersistentLogStorage(this, "support");
        // Installed last, after the support desk is set up.
        CrashReporter.installCrashHandler(this);
    }

    /** WorkManager starts on first use with this (no start-up provider runs it). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Sets the default process name to the package name; nothing else differs from
        // WorkManager's defaults.
        return new androidx.work.Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /** The signed-in user from the USER table, or null. */
    public static String getZipCode() {
        // Read from CartStore, not from the user record.
        return app.account.helpers.CartStore.getZipCode();
    }

    public static User getCurrentUser() {
        long userId = getCurrentUserId();
        // An id of 0 means nobody is signed in, so no lookup is made. Otherwise this returns the
        // USER row with that id, or null if there is none.
        return userId == 0 ? null : WineDatabaseHelper.getUserDao().load(userId);
    }

    public static boolean isCurrentUserId(long userId) {
        // 0 never counts as the current user, even when nobody is signed in and the current id is
        // also 0.
        return userId != 0 && userId == getCurrentUserId();
    }

    public static boolean isCurrentUser(User user) {
        // A null user or a null id gives false before any comparison.
        return user != null && user.getId() != null && isCurrentUserId(user.getId());
    }

    /** The user's membership as PremiumSubscriptionHelper saved it ("pref_key_membership"). */
    public static com.android.vivino.jsonModels.Membership getMembership() {
        String saved = getPreferences().getString("pref_key_membership", null);
        for (com.android.vivino.jsonModels.Membership membership : com.android.vivino.jsonModels.Membership.values()) {
            // Matches the saved text against each constant's toString. A missing preference gives
            // null, which matches none, so UNKNOWN is returned.
            if (membership.toString().equals(saved)) {
                return membership;
            }
        }
        return com.android.vivino.jsonModels.Membership.UNKNOWN;
    }

    /** Whether the shop is open in the user's country (remote config "shop_markets"). */
    public static boolean isShopLaunchedInCountry() {
        String country = getPreferences().getString("pref_key_country", defaultCountryCode);
        String markets = RemoteConfigManager.getInstance().getStringValue(RemoteConfigKey.shop_markets);
        // The market list is lowercased and split on commas with their surrounding spaces, so "US,
        // de,FR" gives us, de and fr, and a country of "fr" returns true. A null country gives
        // false.
        return country != null && Arrays.asList(markets.toLowerCase(Locale.US).split("\\s*,\\s*")).contains(country.toLowerCase(Locale.US));
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static void showToast(int resId) {
        // Resolves the text through the application instance, then shows it with the String
        // overload.
        showToast(instance.getString(resId));
    }

    public void logError(String message) {
        // This and the next two hooks only write to Logcat under TAG.
        Log.e(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    @Override
    public void reportException(Throwable throwable) {
        Log.e(TAG, "Exception", throwable);
    }

    @Override
    public void trackProperty(String name, String value) {
        // Registered as an analytics super property through the static AnalyticsTracker call.
        AnalyticsTracker.registerSuperProperty(name, value);
    }

    /** Contact support: a support conversation carrying the given tags. */
    @Override
    public void handlePermissions(FragmentActivity activity, String[] tags) {
        HelpDeskLauncher.launch(activity, tags);
    }

    /** The support desk's FAQ with the given publish id. */
    @Override
    public void showMessage(FragmentActivity activity, String faqId) {
        // run() is called directly, so the task starts on the calling thread, with an empty map.
        new ShowSingleFaqTask(activity, faqId, new HashMap<String, Object>()).run();
    }
}
