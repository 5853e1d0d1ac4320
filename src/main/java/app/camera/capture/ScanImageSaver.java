/*
 * Stores a captured label photo and passes it on through EventBus. The file is saved as a wine
 * image whose large variation points into the cache directory under the same file name. A label
 * scan that references the image follows, then a quick-compare or user-vintage row depending on
 * the mode; any other mode returns after those first two inserts and posts no events. Text
 * recognition then runs if it is available. Each path posts an ImageSavedEvent, which carries text
 * only when recognition succeeded, and a FileIdHolder is posted as well.
 */
package app.camera.capture;

import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.vivino.jsonModels.Mode;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.soltator.android.CoreApplication;

import app.config.ImageUtils;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.model.holder.FileIdHolder;
import app.model.holder.ImageSavedEvent;
import app.model.holder.UserVintageChangedEvent;

import java.io.File;
import java.util.Date;

public class ScanImageSaver {
    public void saveImage(final File file, ScanMode scanMode, Mode scanSource) {

        Uri uri = Uri.fromFile(file);

        WineImage image = new WineImage();
        String imageUri = app.helpers.CommonHelpers.newBuilderWith("file://")
                .append(file.getAbsolutePath())
                .toString();
        image.setLocation(imageUri);
        String largeImagePath = "file://" + ImageUtils.getCacheDirPath() + file.getName();
        image.setVariation_large(Uri.parse(largeImagePath));

        WineDatabaseHelper.getWineImageDao().insert(image);

        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getCurrentUserId());
        // The label scan links to the image through the image's location string.
        labelScan.setImage_id(image.getLocation());
        WineDatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);

        final long id;
        if (scanMode == ScanMode.QUICK_COMPARE) {
            QuickCompare qc = new QuickCompare(null, null, labelScan.getLocal_id(), new Date());
            // The row id returned by the insert is the id carried by every event below.
            id = WineDatabaseHelper.getQuickCompareDao().insert(qc);
        } else if (scanMode == ScanMode.SINGLE) {
            UserVintage v = new UserVintage();
            v.setUser_id(CoreApplication.getCurrentUserId());
            v.setCreated_at(new Date());
            v.setLocal_label_id(labelScan.getLocal_id());
            id = WineDatabaseHelper.getUserVintageDao().insert(v);
            EventBus.getDefault().post(new UserVintageChangedEvent(v.getLocal_id()));
        } else
            return;

        try {
            TextRecognizer d = new TextRecognizer.Builder(CoreApplication.instance).build();

            // The Vision recognizer only checks availability; recognition itself runs through
            // Firebase. An empty remote-config value turns off OCR, but a null value does not,
            // because equals on the literal returns false for it.
            if (!d.isOperational() || "".equals(RemoteConfigManager.getInstance().getStringValue(RemoteConfigKey.client_ocr_source))) {
                EventBus.getDefault().post(new ImageSavedEvent(file, id, scanSource, scanMode, null, null));
            } else {
                Task<FirebaseVisionText> result = FirebaseVision.getInstance().getOnDeviceTextRecognizer().processImage(FirebaseVisionImage.fromFilePath(CoreApplication.instance, uri));
                // Registered without an executor, so it runs on the main thread; if reading the
                // text fails, the event is still posted, just with no text.
                result.addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        FirebaseVisionText r = (FirebaseVisionText) o;
                        String ocrResult = null;
                        try {
                            ocrResult = r.getText();
                            String logMsg = "onSuccess: " + ocrResult;
                        } catch (Exception ignored) {
                        }

                        // The source tag goes with the text only on this path; every other path
                        // sends null for both.
                        EventBus.getDefault().post(new ImageSavedEvent(file, id, scanSource, scanMode, ocrResult, "android_firebase-ml-vision_24.0.1"));
                    }
                });
                result.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        String logMsg = "onFailure: " + e;
                        // If processing failed, send the event without OCR text
                        EventBus.getDefault().post(new ImageSavedEvent(file, id, scanSource, scanMode, null, null));
                    }
                });
            }
        } catch (Exception e) {
            Log.e("ImageSaver", "Exception: " + e);
            EventBus.getDefault().post(new ImageSavedEvent(file, id, scanSource, scanMode, null, null));
        }

        // Posted straight away, so when recognition runs asynchronously this arrives before the
        // ImageSavedEvent.
        EventBus.getDefault().post(new FileIdHolder(id, file));
    }
}
