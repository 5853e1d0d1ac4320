/*
 * Uploads a new profile picture and stores, in preferences, the link to a variation of the image
 * the server returns. The bitmap is JPEG-compressed and Base64-encoded in the constructor, so the
 * job keeps only a string. onRun sends it with the visibility setting to the user-settings
 * endpoint, then saves or clears pref_key_logo and posts an uploaded event. Cancellation posts a
 * cancelled event.
 */
package app.jobs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.google.gson.JsonObject;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import app.model.holder.ProfileImageUploadCancelledEvent;
import app.model.holder.ProfileImageUploadedEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

public class UploadProfileImageJob extends AppJob {

    public static final long serialVersionUID = 202353773889374834L;

    public static final String tag = UploadProfileImageJob.class.getSimpleName();

    public final String imageBase64;

    public UploadProfileImageJob(Bitmap bitmap) {
        super(tag, 2);
        imageBase64 = encodeBitmap(bitmap);
    }

    @Override
    public void onRun() throws Throwable {
        // An empty encoding means nothing to send, so the job ends without an event.
        if (TextUtils.isEmpty(imageBase64)) return;

        JsonObject content = new JsonObject();
        // The stored preference is an index into UserVisibility.values(), default 0; an index past
        // the end throws ArrayIndexOutOfBoundsException.
        content.addProperty("visibility", UserVisibility.values()[MainApplication.getPreferences().getInt("pref_key_activity_visibility", 0)].toString());
        content.addProperty("image", imageBase64);

        retrofit2.Response response = getGoRestInterface().updateUserSettings(CoreApplication.getCurrentUserId(), content).execute();

        if (response.isSuccessful()) {
            UserBackend user = (UserBackend) response.body();

            Uri variationUri = null;

            // The variation lookup runs once for the check and once for the value.
            if (VintageUtils.getAdaptiveVariationUri(user.image.variations) != null) {
                variationUri = VintageUtils.getAdaptiveVariationUri(user.image.variations);
            }

            // With no usable variation, the old logo link is removed rather than left pointing at
            // the previous image.
            if (variationUri != null) {
                MainApplication.getPreferences().edit().putString("pref_key_logo", variationUri.toString()).apply();
            } else {
                MainApplication.getPreferences().edit().remove("pref_key_logo").apply();
            }

            EventBus.getDefault().post(new ProfileImageUploadedEvent());
        } else {
            // Throwing fails the run, with the HTTP status code in the message.
            throw new Exception("Profile image upload failed with status " + response.code());
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(tag, "cancelled");

        EventBus.getDefault().post(new ProfileImageUploadCancelledEvent());
    }

    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80 of 100; Base64.DEFAULT inserts line breaks into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onAdded() {}
}
