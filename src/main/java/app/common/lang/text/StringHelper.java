/*
 * Static string helpers: joining any objects through StringBuilder.append, logging that join at
 * debug level, and a substring whose end may count back from the text's length.
 */
package app.common.lang.text;

public final class StringHelper {
    private StringHelper() {}

    /** Joins the parts; a null part is written as "null". */
    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            out.append(part);
        }
        return out.toString();
    }

    /** Logs the parts joined (debug builds only). */
    public static void logConcat(Object... parts) {
        android.util.Log.d("StringHelper", concat(parts));
    }

    /** The text from start up to end; a negative end counts back from the text's length. */
    public static String substringToLength(String text, int end, int start) {
        // Arguments come end first, then start. For example, "abcdef" with end -2 and start 1
        // becomes substring(1, 4), giving "bcd"; an end still out of range after adjustment
        // throws.
        return text.substring(start, end < 0 ? text.length() + end : end);
    }
}
