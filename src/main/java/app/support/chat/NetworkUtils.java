package app.support.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Helpers of the support chat's views.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Decodes an image file (a screenshot to attach); null when it cannot be read. */
    public static Bitmap loadBitmap(String path, int maxSide, boolean hardwareAccelerated) {
        return BitmapFactory.decodeFile(path);
    }
}
