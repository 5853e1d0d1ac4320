/*
 * Builds the network clients and keeps one lazily created shared instance. The constructor
 * resolves the app version and base URL and builds one OkHttp builder with a cache interceptor and
 * a disk cache. It then creates two Retrofit instances from that builder: a Gson one for the main
 * REST interfaces, with callbacks on the main thread, and one for the translator that reads plain
 * text or Gson. Static helpers read profile values from the "wine_list" preferences, and saveUser
 * writes the signed-in user to preferences and the database. searchUsers opens a separate
 * websocket with its own OkHttp client.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.jsonModels.Status;
import com.android.soltator.retrofit.SoltatorGoRestInterface;
import com.android.soltator.retrofit.SoltatorRestInterface;
import com.android.vivino.MainApplication;
import com.android.vivino.gsonserializers.ActivityItemTypeAdapter;
import com.android.vivino.gsonserializers.BannerAdapter;
import com.android.vivino.gsonserializers.ChangeVintageTypeAdapter;
import com.android.vivino.gsonserializers.EditDrinkingWindowTypeAdapter;
import com.android.vivino.gsonserializers.EditLocationTypeAdapter;
import com.android.vivino.gsonserializers.EditPersonalNoteTypeAdapter;
import com.android.vivino.gsonserializers.EditPriceTypeAdapter;
import com.android.vivino.gsonserializers.SoltatorDateAdapter;
import com.android.vivino.gsonserializers.StatusAdapter;
import com.android.vivino.gsonserializers.UriAdapter;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.Banner;
import com.android.vivino.jsonModels.PremiumSubscriptionHelper;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soltator.android.CoreApplication;

import java.io.File;
import java.security.KeyStore;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.db.WineDatabaseHelper;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.websocket.okhttp.OkHttpClientUtils;

import java.util.List;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import soltator.web.app.R;

/**
 * The REST client: one OkHttp client and Gson shared by the Retrofit interfaces.
 * The base URL is the system property soltator.api.url, else the string resource api_base_url.
 */
public class ApiClient {

    /**
     * Shared by every Retrofit converter and the websocket adapter. The hierarchy adapter for Uri
     * also matches Uri subclasses, and the Edit* factories decide for themselves which types they
     * handle.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new SoltatorDateAdapter())
            .registerTypeAdapter(Status.class, new StatusAdapter())
            .registerTypeHierarchyAdapter(Uri.class, new UriAdapter())
            .registerTypeAdapter(Banner.class, new BannerAdapter())
            .registerTypeAdapter(ActivityItem.class, new ActivityItemTypeAdapter())
            .registerTypeAdapterFactory(new EditPriceTypeAdapter())
            .registerTypeAdapterFactory(new ChangeVintageTypeAdapter())
            .registerTypeAdapterFactory(new EditDrinkingWindowTypeAdapter())
            .registerTypeAdapterFactory(new EditLocationTypeAdapter())
            .registerTypeAdapterFactory(new EditPersonalNoteTypeAdapter())
            .create();

    public static boolean debugMode;

    public static ApiClient instance;

    public final Context context;
    public final String clientVersion;
    public final String clientPlatform = "android";
    public final String goBaseUrl;
    public final SoltatorGoRestInterface goRestApi;
    public final SoltatorRestInterface restApi;
    public final TranslateApi translateApi;
    public final TranslateTokenApi translateTokenApi;

    public ApiClient(Context context) {
        this.context = context;
        String version;
        try {
            // Any failure to read the package info gives an empty version string instead of null.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        clientVersion = version != null ? version : "";
        String url = System.getProperty("soltator.api.url");
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.api_base_url);
        }
        // Retrofit requires a base URL ending in a slash, so a configured value without one gets
        // it added.
        goBaseUrl = url.endsWith("/") ? url : url + "/";

        // A 10 MiB HTTP cache in the "http" folder of the app cache directory; the interceptor
        // receives this client object.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new CacheControlInterceptor(this))
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024));
        // Only devices below API 22 get the TLS 1.2 socket factory; newer ones keep OkHttp's
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            enableTls12(client);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(goBaseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        goRestApi = retrofit.create(SoltatorGoRestInterface.class);
        restApi = retrofit.create(SoltatorRestInterface.class);
        // The translator answers its token as plain text; it is reached on the same host setting.
        Retrofit translator = new Retrofit.Builder()
                .baseUrl(goBaseUrl)
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.newBuilder().registerTypeAdapter(Void.class, new VoidAdapter()).create()))
                .build();
        translateApi = translator.create(TranslateApi.class);
        translateTokenApi = translator.create(TranslateTokenApi.class);
    }

    /** Reads any value as null: the language list keeps only its keys (Language.translation). */
    static final class VoidAdapter extends com.google.gson.TypeAdapter<Void> {
        @Override
        public void write(com.google.gson.stream.JsonWriter out, Void value) throws java.io.IOException {
            // Void has no value, so writing always emits JSON null.
            out.nullValue();
        }

        @Override
        public Void read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // skipValue consumes the whole value, even an object or array, so the reader stays
            // aligned for the next key.
            in.skipValue();
            return null;
        }
    }

    /** Older devices ship TLS 1.2 switched off; the socket factory turns it on. */
    private static void enableTls12(OkHttpClient.Builder client) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, null);
            // The first trust manager is assumed to be an X509TrustManager, which OkHttp needs
            // beside the socket factory.
            client.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), (X509TrustManager) trustManagers[0]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Synchronized so concurrent first calls create only one client, built on the application
     * context.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(CoreApplication.instance);
        }
        return instance;
    }

    /**
     * Opens the websocket user search (used for @mentions). Its URL is the system property
     * soltator.search.url, else the string resource search_ws_url; excluded users are not answered.
     */
    public WebSocketSearchService searchUsers(List<Long> excludedIds) {
        String url = System.getProperty("soltator.search.url");
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.search_ws_url);
        }
        // A URL without a query gets "?exclude_ids=3,7" for ids 3 and 7, one that already has a
        // query gets "&exclude_ids=3,7", and a null or empty list adds nothing.
        if (excludedIds != null && !excludedIds.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + "exclude_ids=" + android.text.TextUtils.join(",", excludedIds);
        }
        // Each call builds a new Scarlet and service on a plain OkHttpClient, without the REST
        // client's interceptor or cache.
        Scarlet scarlet = new Scarlet.Builder()
                .webSocketFactory(OkHttpClientUtils.newWebSocketFactory(new OkHttpClient(), url))
                .addMessageAdapterFactory(new GsonMessageAdapter.Factory(gson))
                .build();
        return scarlet.create(WebSocketSearchService.class);
    }

    public SoltatorGoRestInterface getGoRestInterface() {
        return goRestApi;
    }

    public SharedPreferences getPreferences() {
        // Private preferences file shared by all the profile getters and saveUser.
        return context.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    }

    public long getUserId() {
        // 0 means no user is signed in (see ModelConverter.isLoggedIn).
        return CoreApplication.getCurrentUserId();
    }

    public static Locale getLocale() {
        return MainApplication.locale;
    }

    public static String getLocaleCode() {
        // Only the language part of the app locale, for example "en" when the locale is English
        // with a country.
        return getLocale().getLanguage();
    }

    public static String getCountry() {
        // Falls back to the application's default country code when none has been stored.
        return getInstance().getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode);
    }

    public static String getStateCode() {
        return getInstance().getPreferences().getString("pref_key_state", null);
    }

    public static String getEmail() {
        return getInstance().getPreferences().getString("prefs_email", null);
    }

    /** A beta or employee account (the roles stored from users/{id}/roles). */
    public static boolean isTestUser() {
        // Missing roles count as a regular user, so the result is false.
        java.util.Set<String> roles = getInstance().getPreferences().getStringSet("prefs_user_roles", null);
        return roles != null && (roles.contains(com.android.soltator.jsonModels.UserRole.Role.BETA.name())
                || roles.contains(com.android.soltator.jsonModels.UserRole.Role.EMPLOYEE.name()));
    }

    /**
     * Stores the signed-in user from users/me: the USER row with its images and statistics, the
     * premium subscription, and the profile values read from preferences (the country is the
     * address's).
     */
    public static void saveUser(UserBackend user) {
        // Without an id there is no row key, so nothing is written, not even preferences.
        if (user == null || user.getId() == null) {
            return;
        }
        SharedPreferences.Editor editor = getInstance().getPreferences().edit();
        editor.putLong("userId", user.getId());
        editor.putString("pref_key_alias", user.getAlias());
        editor.putString("user_seo", user.getSeo_name());
        if (user.getAddress() != null && user.getAddress().country != null) {
            // The stored country changes only when the address carries one, so an earlier value
            // otherwise stays.
            editor.putString("pref_key_country", user.getAddress().country);
        }
        if (user.getVisibility() != null) {
            editor.putInt("pref_key_activity_visibility", user.getVisibility().ordinal());
        }
        // commit writes the preferences synchronously before the database work starts.
        editor.commit();

        // Images, statistics and the user row are written in one transaction;
        // markTransactionSuccessful is reached only if every insert succeeds, and endTransaction
        // runs in finally on both paths.
        WineDatabaseHelper.beginTransaction();
        try {
            // An image without a location is neither stored nor linked to the user.
            if (user.image != null && user.image.getLocation() != null) {
                WineDatabaseHelper.getWineImageDao().insertOrReplace(user.image);
                user.setWineImage(user.image);
            }
            if (user.background_image != null && user.background_image.getLocation() != null) {
                WineDatabaseHelper.getWineImageDao().insertOrReplace(user.background_image);
                user.setBackgroundImage(user.background_image);
            }
            UserStatistics statistics = user.statistics;
            if (statistics != null) {
                // Statistics share the user's id as their key, so each user has at most one
                // statistics row.
                statistics.setId(user.getId());
                WineDatabaseHelper.daoSession.getUserStatisticsDao().insertOrReplace(statistics);
            }
            WineDatabaseHelper.getUserDao().insertOrReplace(user);
            WineDatabaseHelper.markTransactionSuccessful();
        } finally {
            WineDatabaseHelper.endTransaction();
        }
        WineDatabaseHelper.getUserDao().detach(user);
        // The premium subscription is saved after the transaction has ended, outside it.
        PremiumSubscriptionHelper.savePremiumSubscription(user.premium_subscription);
    }
}
