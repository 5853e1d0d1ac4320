/*
 * Adds an https scheme to locations that begin with two slashes and returns every other input
 * unchanged.
 */
package app.media.images;

/**
 * Turns the scheme-less image locations the server sends ("//host/path") into loadable URLs.
 */
public class ImageUrls {
    public static String toUrl(String location) {
        // Null, and any string that already holds a "://" separator, is returned as is, so calling
        // this twice gives the same result.
        if (location == null || location.contains("://")) {
            return location;
        }
        return location.startsWith("//") ? "https:" + location : location;
    }
}
