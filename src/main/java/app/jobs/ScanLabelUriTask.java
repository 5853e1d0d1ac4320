/*
 * Turns a link Uri that carries scan_label_url and scan_mode query parameters into a saved scan
 * image and announces the file on the default EventBus. The constructor parses the parameters and
 * only logs failures; onRun does nothing unless both labelUri and scanMode are non-null.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.util.Log;

import com.android.vivino.jsonModels.Mode;

import app.camera.capture.ScanImageSaver;
import app.camera.capture.ScanMode;
import app.config.ImageUtils;
import app.helpers.CommonHelpers;
import app.model.holder.FileFlag;
import app.model.holder.FileFlagPair;

import java.io.File;

public class ScanLabelUriTask extends com.birbit.android.jobqueue.Job {

    public static final String LOG_TAG = ScanLabelUriTask.class.getSimpleName();
    public Uri labelUri;
    public ScanMode scanMode = ScanMode.SINGLE;

    public ScanLabelUriTask(Uri uri) {
        super(new com.birbit.android.jobqueue.Params(1));
        if (uri != null) {
            try {
                // A missing scan_label_url makes Uri.parse throw, so labelUri stays null and the
                // run later does nothing.
                String scanLabelStr = uri.getQueryParameter("scan_label_url");
                labelUri = Uri.parse(scanLabelStr);
                // A missing or unknown scan_mode makes valueOf throw after labelUri is already
                // set, so the default SINGLE is kept.
                scanMode = ScanMode.valueOf(uri.getQueryParameter("scan_mode"));

                String logMessage = "scanLabel: " + labelUri;
                logMessage += "\nscanMode: " + scanMode;
                logMessage += "\nuri: " + uri;
            } catch (Exception e) {
                CommonHelpers.logException("Exception: ", e, LOG_TAG);
            }
        }
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return null;
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {
        Log.e(LOG_TAG, "cancelled");
    }

    @Override
    public void onRun() throws Throwable {
        if (isCancelled()) {
            return;
        }
        if (labelUri != null && scanMode != null) {
            File scanFile;
            try {
                // Waits two seconds before reading the file. An interrupt during the wait is
                // ignored and the run continues.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
            try {
                scanFile = ImageUtils.createCameraFileFromUri(labelUri);
                new ScanImageSaver().saveImage(scanFile, scanMode, Mode.LISTED);
                // Wine-list scans post a FileFlag and every other mode posts a FileFlagPair, both
                // with the same file and true.
                if (ScanMode.WINE_LIST.equals(scanMode)) {
                    EventBus.getDefault().post(new FileFlag(scanFile, true));
                } else {
                    EventBus.getDefault().post(new FileFlagPair(scanFile, true));
                }
            } catch (Exception e) {
                CommonHelpers.logException("Exception: ", e, LOG_TAG);
            }
        }
    }
}
