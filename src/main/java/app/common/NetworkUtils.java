/*
 * Static helpers wrapping Android's Toast, Log and org.json APIs; the private constructor keeps
 * the class from being instantiated.
 */
package app.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Helpers of the support views' messages.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static Toast makeToast(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** The array's items as strings. */
    public static List<String> toStringList(JSONArray array) throws JSONException {
        // Keeps the array's order, and an empty array gives an empty list; an entry getString
        // cannot read throws JSONException, and no partial list is returned.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error, Object[] extras) {
        Log.e(tag, message, error);
    }

    /** Logs at the given android.util.Log priority. */
    public static void log(int priority, String tag, String message, Throwable[] errors, Object[] extras) {
        // Only the first throwable's stack trace is appended, after a newline, so an array of two
        // errors logs the message plus errors[0]'s trace; a null or empty array logs the message
        // alone.
        Log.println(priority, tag, errors == null || errors.length == 0 ? message : message + "\n" + Log.getStackTraceString(errors[0]));
    }
}
