package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.soltator.android.CoreApplication;

import app.client.mobile.headers.CustomHeaders;
import app.client.mobile.headers.HeaderName;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor which sets the client headers and the cache control header on requests.
 */
public class CacheControlInterceptor implements Interceptor {
    /**
     * The apiclient configuration used to set the headers.
     */
    public ApiClient config;

    /**
     * Basic constructor which takes a configuration argument.
     * @param config The app config, which will be read to set headers
     */
    public CacheControlInterceptor(final ApiClient config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Any exception while building the new request is logged and the original, unmodified
        // request is sent instead.
        try {
            Request.Builder requestBuilder;

            Headers.Builder headersBuilder = request.headers().newBuilder();

            // Build a new request which embeds the original request and adds some extra info.
            requestBuilder = request.newBuilder();

            // Add new headers.
            headersBuilder.set(HeaderName.

                    APP_VERSION

                    .

                            toString()

                    , config.clientVersion);

            headersBuilder.set(HeaderName.

                    APP_PLATFORM

                    .

                            toString()

                    , config.clientPlatform);

            // Brand, model, device and OS release are joined with single spaces into one header
            // value.
            headersBuilder.set(HeaderName.APP_PHONE.toString(),
                    android.os.Build.BRAND + " " +
                            Build.MODEL + " " + Build.DEVICE + " " +
                            android.os.Build.VERSION.RELEASE);

            headersBuilder.set(HeaderName.OS_VERSION.toString(),
                    android.os.Build.VERSION.RELEASE);

            // Falls back to "us" when no country preference is stored.
            headersBuilder.set(HeaderName.COUNTRY_CODE.toString(),
                    ApiClient.getInstance().getPreferences().getString("pref_key_country", "us"));

            final long userId = config.getUserId();
            // The user id header is only sent for positive ids, so anonymous or unset users omit
            // it.
            if (userId > 0) {
                headersBuilder.set(HeaderName.USER_ID.toString(),
                                                                                            Long.toString(userId));
            }

            headersBuilder.set(HeaderName.UUID.toString(),
                                                     CoreApplication.getDeviceUuid());
            headersBuilder.set(HeaderName.LANGUAGE.toString(), ApiClient.getLocaleCode());
            try {
                // Custom headers are skipped for hosts containing "s3.amazonaws.com"; failures
                // while adding them are swallowed so the other headers still go out.
                if (!request.url().host().contains("s3.amazonaws.com")) {
                    for (Map.Entry entry : CustomHeaders.values.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        headersBuilder.add((String) key, (String) value);
                    }
                }
            }
            catch (Exception e) {}

            final boolean hasNetwork;
            // Ask the connectivity manager whether the device is connected
            final Context context = config.context;
            // A null context or connectivity service counts as offline, as does having no active
            // network.
            ConnectivityManager connectivityManager = context != null
                    ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    : null;
            final NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (networkInfo != null) {
                hasNetwork = networkInfo.isConnected();
            } else {
                hasNetwork = false;
            }

            if (!hasNetwork) {
                // No internet connection, so serve requests from the cache, even if stale.
                headersBuilder.add("Cache-Control", "public, only-if-cached, max-stale=" + 2419200);
            } else {
                // max-age=0 means the cache has to validate the response with the server before using it.
                headersBuilder.add("Cache-Control", "max-age=0, private, must-revalidate");
            }
            // The rebuilt header set, with the custom and cache headers, replaces the request
            // headers.
            requestBuilder.headers(headersBuilder.build());
            // Overwrite the original request with our own.
            request = requestBuilder.build();
        } catch (Exception e) {
            Log.e("j.c.c.e0.e", "Exception: " + e);
        }
        // Proceeds with the rebuilt request on success, or the original one if building failed.
        return chain.proceed(request);
    }
}
