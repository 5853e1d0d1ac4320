/*
 * Null-tolerant emptiness checks and a typed map lookup with a fallback.
 */
package lib.common.base.core.shared.internal.util;

import java.util.Collection;
import java.util.Map;

public final class Checks {
    private Checks() {}

    public static boolean isEmpty(String s) {
        // Whitespace counts as empty, so "  " gives true.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** The value under key when it has the given type, else the fallback. */
    public static <T> T getValue(Map<String, Object> map, String key, Class<T> type, T fallback) {
        // A missing key or null value gives the fallback, since isInstance(null) is false; so does
        // an Integer stored under the key when String.class is asked for.
        Object value = map.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
