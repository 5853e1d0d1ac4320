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

import t.a0_2;
import t.e0;
import t.t_2;
import t.u_2;

/**
 * An interceptor which sets the client headers and the cache control header on requests.
 */
public class CacheControlInterceptor implements u_2 {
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
    public e0 a(u_2.a chain) throws IOException {
        // The chain is cast to one concrete class to reach the original request; any other chain
        // implementation throws here.
        a0_2 request = ((t.k0.g.f_2) chain).f;

        // Any exception while building the new request is logged and the original, unmodified
        // request is sent instead.
        try {
            a0_2.a requestBuilder;

            t_2.a headersBuilder = request.a_4.f();

            // Build a new request which embeds the original request and adds some extra info.
            requestBuilder = new a0_2.a(request);

            // Add new headers.
            headersBuilder.b(HeaderName.

                    APP_VERSION

                    .

                            toString()

                    , config.clientVersion);

            headersBuilder.b(HeaderName.

                    APP_PLATFORM

                    .

                            toString()

                    , config.clientPlatform);

            // Brand, model, device and OS release are joined with single spaces into one header
            // value.
            headersBuilder.b(HeaderName.APP_PHONE.toString(),
                    android.os.Build.BRAND + " " +
                            Build.MODEL + " " + Build.DEVICE + " " +
                            android.os.Build.VERSION.RELEASE);

            headersBuilder.b(HeaderName.OS_VERSION.toString(),
                    android.os.Build.VERSION.RELEASE);

            // Falls back to "us" when no country preference is stored.
            headersBuilder.b(HeaderName.COUNTRY_CODE.toString(),
                    ApiClient.getInstance().getPreferences().getString("pref_key_country", "us"));

            final long userId = config.getUserId();
            // The user id header is only sent for positive ids, so anonymous or unset users omit
            // it.
            if (userId > 0) {
                headersBuilder.b(HeaderName.USER_ID.toString(),
                                                                                            Long.toString(userId));
            }

            headersBuilder.b(HeaderName.UUID.toString(),
                                                     CoreApplication.getDeviceUuid());
            headersBuilder.b(HeaderName.LANGUAGE.toString(), ApiClient.getLocaleCode());
            try {
                // Custom headers are skipped for hosts containing "s3.amazonaws.com"; failures
                // while adding them are swallowed so the other headers still go out.
                if (!request.a_4.d.contains("s3.amazonaws.com")) {
                    for (Map.Entry entry : CustomHeaders.values.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        requestBuilder.c.a((String) key, (String) value);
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
                requestBuilder.c.a("Cache-Control", "public, only-if-cached, max-stale=" + 2419200);
            } else {
                // max-age=0 means the cache has to validate the response with the server before using it.
                requestBuilder.c.a("Cache-Control", "max-age=0, private, must-revalidate");
            }
            // The rebuilt header set replaces the request headers, so the custom headers above
            // must survive this step.
            requestBuilder.a(headersBuilder.a());
            // Overwrite the original request with our own.
            request = requestBuilder.a();
        } catch (Exception e) {
            Log.e("j.c.c.e0.e", "Exception: " + e);
        }
        // Proceeds with the rebuilt request on success, or the original one if building failed.
        return ((t.k0.g.f_2) chain).a(request);
    }
}
