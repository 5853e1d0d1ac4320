/*
 * Holds the cacheable hosts, read once from a system property when the class loads, and formats a
 * URL's host for matching against them.
 */
package app.util;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which hosts an article page's files are kept for in the cache: the support desk's own asset
 * hosts, named by a setting ("soltator.support.cacheHosts", comma-separated).
 */
public final class WebCacheHelper {
    /**
     * Entries are split on commas exactly as written, with no trimming.
     */
    public static final Set<String> CACHEABLE_HOSTS = new HashSet<>(
            Arrays.asList(System.getProperty("soltator.support.cacheHosts", "").split(",")));

    private WebCacheHelper() {
    }

    /** The URL's host with its port when it has one. */
    public static String resolveHost(URL url) {
        // A port of -1 means the URL names none, so host h with port 8443 gives "h:8443", while an
        // implicit port gives h alone.
        return url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort();
    }
}
