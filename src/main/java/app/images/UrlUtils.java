/*
 * Passes URL formatting to app.common.util.UrlUtils and adds no change of its own.
 */
package app.images;

/** Image URLs as the user rows load them (see app.common.util.UrlUtils). */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A stored "//host/..." location gets https. */
    public static String buildUrl(String location) {
        return app.common.util.UrlUtils.format(location);
    }
}
