/*
 * Finds the label scan through the owning row that scanMode selects, gives the scan an image
 * record for the local file if it has none, and queues a LabelScanUploadTask carrying the OCR text
 * and its source. When the scan cannot be found or the file no longer exists, the job ends without
 * queuing anything.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;

import app.camera.capture.ScanMode;
import app.db.WineDatabaseHelper;

import java.io.File;

/**
 * Sends the photo of a stored scan: the label scan of the user vintage (SINGLE) or of the compare
 * (QUICK_COMPARE) with the given local id gets the file as its image when it has none, and is
 * uploaded with the text read from the photo.
 */
public class PhotoSendJob extends AppJob {
    public static final long serialVersionUID = 5093021641845163018L;
    public final File file;
    public final long localId;
    public final ScanMode scanMode;
    public final String ocrText;
    public final String ocrSource;

    public PhotoSendJob(File file, long localId, ScanMode scanMode, String ocrText, String ocrSource) {
        super(PhotoSendJob.class.getSimpleName(), 2);
        this.file = file;
        this.localId = localId;
        this.scanMode = scanMode;
        this.ocrText = ocrText;
        this.ocrSource = ocrSource;
    }

    @Override
    public void onRun() throws Throwable {
        Long labelId = null;
        // Any mode other than SINGLE or QUICK_COMPARE leaves labelId null, so the job stops at the
        // check below.
        if (scanMode == ScanMode.SINGLE) {
            UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localId);
            labelId = userVintage != null ? userVintage.getLocal_label_id() : null;
        } else if (scanMode == ScanMode.QUICK_COMPARE) {
            QuickCompare compare = WineDatabaseHelper.getQuickCompareDao().load(localId);
            labelId = compare != null ? compare.getLabel_id() : null;
        }
        LabelScan labelScan = labelId != null ? WineDatabaseHelper.getLabelScanDao().load(labelId) : null;
        if (labelScan == null || !file.exists()) {
            return;
        }
        // An image already attached is left as it is, so only a scan without one is pointed at
        // this file.
        if (labelScan.getWineImage() == null) {
            WineImage image = new WineImage();
            image.setLocation("file://" + file.getAbsolutePath());
            image.setVariation_large(android.net.Uri.fromFile(file));
            WineDatabaseHelper.getWineImageDao().insertOrReplace(image);
            // The scan's image id is set to the image's location string, the same file URI stored
            // just above, so the two values match.
            labelScan.setImage_id(image.getLocation());
            labelScan.update();
        }
        // The upload is queued as its own job, keyed by the scan's local id. The OCR fields are
        // set on it after construction and before it is added.
        LabelScanUploadTask upload = new LabelScanUploadTask(labelScan.getLocal_id());
        upload.ocrText = ocrText;
        upload.ocrSource = ocrSource;
        addJob(upload);
    }
}
