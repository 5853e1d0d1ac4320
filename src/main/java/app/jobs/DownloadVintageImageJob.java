/*
 * Copies the screen-size image of a vintage's label scan into the device gallery. The constructor
 * keeps only the vintage's local id. onRun reloads the vintage, resolves the image URI and gets a
 * File for it: directly for file: URIs, or through ImageUtils.createCameraFileFromUri for other
 * schemes. It extends the job-queue Job directly rather than AppJob.
 */
package app.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.account.helpers.VintageUtils;
import app.config.ImageUtils;

import java.io.File;
import java.io.IOException;

public class DownloadVintageImageJob extends com.birbit.android.jobqueue.Job {

    public static final String TAG = DownloadVintageImageJob.class.getSimpleName();

    public static final long serialVersionUID = 2903313908703783269L;
    public final long vintageLocalId;

    public DownloadVintageImageJob(UserVintage vintage) {
        super(new com.birbit.android.jobqueue.Params(1));
        vintageLocalId = vintage.getLocal_id();
    }

    @Override
    public void onAdded() {

    }


    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public void onRun() throws Throwable {
        // If the vintage was deleted after scheduling, this returns null and the job ends without
        // doing anything.
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().load(vintageLocalId);
        WineImage image;
        if (vintage != null && (image = vintage.getLabelScan().getWineImage()) != null) {
            Uri uri = VintageUtils.getScreenImageUri(image);
            if (uri != null) {
                File file;
                // A file: URI already names a local path, so it is wrapped as a File without
                // creating a new file.
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    try {
                        file = ImageUtils.createCameraFileFromUri(uri);
                    } catch (IOException e) {
                        // A failed file creation ends the job quietly instead of throwing.
                        return;
                    }
                }
                // The image is added to the gallery only when the file exists and the write
                // storage permission is granted.
                if (file.exists() && androidx.core.content.ContextCompat.checkSelfPermission(CoreApplication.instance,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.addImageToGallery(file);
                }
            }
        }
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
