/*
 * Adds "https:" before a value starting with "//"; null and any other value come back unchanged.
 */
package app.common.util;

/** URL text as it is stored: scheme-relative "//host/..." locations get https. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String format(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
