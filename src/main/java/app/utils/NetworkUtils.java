/*
 * Copies text to the system clipboard and confirms with a short toast.
 */
package app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Clipboard helper of the shop's promo coupon band.
 */
public class NetworkUtils {

    /** Puts the text on the clipboard and confirms with the given message. */
    public static void copyToClipboard(Context context, String label, String text, int messageRes) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's description for the system; only the text is pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
