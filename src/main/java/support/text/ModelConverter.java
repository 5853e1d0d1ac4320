/*
 * Text is trimmed, so "  Hi " shows as "Hi"; null and spaces-only text both leave the view empty.
 */
package support.text;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Puts a server text into a view; a missing text leaves the view empty.
 */
public class ModelConverter {
    public static void setText(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text.trim());
    }
}
