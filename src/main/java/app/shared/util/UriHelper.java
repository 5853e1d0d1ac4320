/*
 * Adds the https scheme to protocol-relative server urls.
 */
package app.shared.util;

/**
 * Tidies image and link urls the server sends.
 */
public class UriHelper {

    /** Protocol-relative urls ("//host/path") get the https scheme. */
    public static String normalize(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
