/*
 * Turns stored image locations into URLs and Uris that can be loaded.
 */
package app.web.urls;

/** Image URLs as the rows load them. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A stored "//host/..." location gets https; empty stays empty. */
    public static String prepareImageUrl(String location) {
        return app.common.util.UrlUtils.format(location);
    }

    /** The prepared image URL as a Uri, or null without a location. */
    public static android.net.Uri toUri(String location) {
        String url = prepareImageUrl(location);
        // An empty or null prepared URL gives null instead of an empty Uri, so callers test for
        // null.
        return android.text.TextUtils.isEmpty(url) ? null : android.net.Uri.parse(url);
    }
}
