/*
 * Reads the stored settings into an ordered map once, at construction; toJson turns such a map
 * into a Gson body for one user id.
 */
package ui.settings.sync;

import android.content.SharedPreferences;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.vivino.MainApplication;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's settings kept on the device, under the keys the users/{id} update takes: the activity
 * visibility (an ordinal in pref_key_activity_visibility, as UploadProfileImageJob sends it) and,
 * once confirmed, the age check (pref_key_is_age_verified, as the review-order screen sends it).
 */
public class UserSettingsHelper {
    /**
     * Insertion order is kept, so visibility always comes before is_age_verified in the body.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public UserSettingsHelper() {
        SharedPreferences prefs = MainApplication.getPreferences();
        // The stored int indexes UserVisibility.values(), so it must be a valid ordinal; a missing
        // key gives the first constant.
        values.put("visibility", UserVisibility.values()[prefs.getInt("pref_key_activity_visibility", 0)].toString());
        // The age check is only sent when stored; without the key no false value is added.
        if (prefs.contains("pref_key_is_age_verified")) {
            values.put("is_age_verified", prefs.getBoolean("pref_key_is_age_verified", false));
        }
    }

    /** The settings as the update's body; null when there is nothing to send for the user. */
    public static JsonObject toJson(Map<String, Object> values, long userId) {
        if (values.isEmpty() || userId <= 0) {
            return null;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                object.addProperty(entry.getKey(), (Boolean) entry.getValue());
            } else {
                // Non-Boolean values become strings, so a number 3 is sent as "3" and a null value
                // as "null".
                object.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return object;
    }
}
