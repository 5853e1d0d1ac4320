package app.web.urls;

/** Image URLs as the rows load them. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A stored "//host/..." location gets https; empty stays empty. */
    public static String prepareImageUrl(String location) {
        return app.common.util.UrlUtils.format(location);
    }
}
