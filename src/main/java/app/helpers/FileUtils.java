/*
 * File helpers that tolerate null: a null path gives false or null instead of throwing.
 */
package app.helpers;

import java.io.File;

/**
 * Files of the support engine's attachments.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean canReadFile(String path) {
        // Also false when the file is missing or cannot be read.
        return path != null && new File(path).canRead();
    }

    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }
}
