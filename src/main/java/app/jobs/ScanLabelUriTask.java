package app.jobs;

import android.net.Uri;
import android.util.Log;

import com.android.vivino.jsonModels.Mode;

import app.camera.capture.ScanImageSaver;
import app.camera.capture.ScanMode;
import app.files.CameraFileUtils;
import app.helpers.CommonHelpers;
import app.model.holder.FileFlag;
import app.model.holder.FileFlagPair;

import java.io.File;

/**
 * Imports an image given by the "scan_label_url" query parameter and hands it to the scan pipeline
 * in "scan_mode".
 */
public class ScanLabelUriTask extends j.d.a.a.i_2 {

    public static final String LOG_TAG = ScanLabelUriTask.class.getSimpleName();
    public Uri labelUri;
    public ScanMode scanMode = ScanMode.SINGLE;

    public ScanLabelUriTask(Uri uri) {
        super(new j.d.a.a.p_2(1));
        if (uri != null) {
            try {
                String scanLabelStr = uri.getQueryParameter("scan_label_url");
                labelUri = Uri.parse(scanLabelStr);
                // valueOf throws on a missing or unknown mode. scanMode then stays SINGLE, while
                // labelUri may already be set.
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
    public void p() {
    }

    @Override
    public j.d.a.a.r_2 a(Throwable throwable, int i, int i1) {
        return null;
    }

    @Override
    public void a(int i, Throwable throwable) {
        Log.e(LOG_TAG, "cancelled");
    }

    @Override
    public void q() throws Throwable {
        // A cancelled job stops before the delay and before any file work.
        if (n()) {
            return;
        }
        // If parsing failed, labelUri stays null and the job does nothing.
        if (labelUri != null && scanMode != null) {
            File scanFile;
            try {
                // Fixed delay before reading the file. An interrupt just ends the wait early.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
            try {
                scanFile = CameraFileUtils.createCameraFileFromUri(labelUri);
                new ScanImageSaver().saveImage(scanFile, scanMode, Mode.LISTED);
                // Wine-list scans post a FileFlag, and all other modes post a FileFlagPair.
                if (ScanMode.WINE_LIST.equals(scanMode)) {
                    w.c.b.c.c().b(new FileFlag(scanFile, true));
                } else {
                    w.c.b.c.c().b(new FileFlagPair(scanFile, true));
                }
            } catch (Exception e) {
                CommonHelpers.logException("Exception: ", e, LOG_TAG);
            }
        }
    }
}
