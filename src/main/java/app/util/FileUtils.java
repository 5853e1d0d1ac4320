/*
 * Null-safe string and path checks.
 */
package app.util;

/**
 * Text helpers of the chat's message rows.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, unlike TextUtils.isEmpty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** The existing file at the path, or null. */
    public static java.io.File toFile(String path) {
        java.io.File file = isEmpty(path) ? null : new java.io.File(path);
        // Directories and paths with nothing at them both give null.
        return file != null && file.isFile() ? file : null;
    }
}
