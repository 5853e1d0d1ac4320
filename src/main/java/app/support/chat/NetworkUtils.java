package app.support.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Helpers of the support chat's views.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Decodes an image file (a screenshot to attach); null when it cannot be read. */
    public static Bitmap loadBitmap(String path, int maxSide, boolean hardwareAccelerated) {
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(new File(path)),
                    new ImageHeaderDecoder(maxSide, hardwareAccelerated));
        } catch (IOException | RuntimeException e) {
            return BitmapFactory.decodeFile(path);
        }
    }

    /** Tints the drawable with the theme's colour for the attribute. */
    public static void tintDrawable(android.content.Context context, android.graphics.drawable.Drawable drawable, int attr) {
        app.util.NetworkUtils.applyTint(context, drawable, attr);
    }
}
