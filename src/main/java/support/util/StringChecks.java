/*
 * Static checks only; a text made of spaces has a nonzero length and so counts as not empty.
 */
package support.util;

import java.util.Collection;

/**
 * Null-or-empty checks for text and collections.
 */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
