package app.account.helpers;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.soltator.android.CoreApplication;

/** The kind of sign-in session this device holds. */
public class AccountHelper {

    /**
     * A session from the older sign-in, in which screens wait for the server's answer before
     * closing. Stored as the boolean preference "legacy_session" (false when unset).
     */
    public static boolean isLegacySession() {
        return CoreApplication.getPreferences().getBoolean("legacy_session", false);
    }

    /** The bitmap mirrored: direction 0 left to right, any other top to bottom. */
    public static Bitmap flipBitmap(Bitmap source, int direction) {
        Matrix matrix = new Matrix();
        if (direction == 0) {
            matrix.preScale(-1f, 1f);
        } else {
            matrix.preScale(1f, -1f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
