package app.util;

/**
 * Text helpers of the chat's message rows.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
