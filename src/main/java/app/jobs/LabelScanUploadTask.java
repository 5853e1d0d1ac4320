/*
 * Uploads a label photo for a locally stored scan and queues polling for the match result. onRun
 * loads the scan, drops any earlier server-side processing, and takes a recent device location
 * when permission allows. It turns the scan's image into a local JPEG: a file URI is shrunk and
 * rewritten in place, and any other URI is downloaded into a new camera file. The file is sent as
 * multipart data with location and OCR fields. On success the scan stores the processing id and a
 * LabelScanPollTask is added, kept in pendingTask so onCancel can pass cancellation on. Failures
 * throw, so retry handling decides what follows.
 */
package app.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.jsonModels.BasicLabelScan;
import com.android.vivino.views.helpers.BitmapFromFile;
import com.soltator.android.CoreApplication;

import app.account.helpers.CredentialHelper;
import app.account.helpers.VintageUtils;
import app.config.ImageUtils;
import app.core.AnalyticsEvents;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.LabelScanFailedEvent;
import app.timing.ScanTimings;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LabelScanUploadTask extends AppJob {
    public final long labelScanId;
    public static final String TAG = LabelScanUploadTask.class.getSimpleName();
    public static final long serialVersionUID = -8091636315618131145L;
    /**
     * Set only after a created upload; it stays null if the job is cancelled before that point.
     */
    public LabelScanPollTask pendingTask = null;
    /**
     * Sent with the upload; it stays true unless setAnonymous changes it before the job runs.
     */
    public boolean anonymous = true;
    /** The text read from the label and what read it (PhotoSendJob hands them over), else null. */
    public String ocrText;
    public String ocrSource;

    /**
     * The scan is loaded only to check that it exists and to record the upload start time; later
     * steps reload it by id.
     */
    public LabelScanUploadTask(long labelScanId) {
        super(Job.QUEUE_1, 10);
        this.labelScanId = labelScanId;
        LabelScan ls = WineDatabaseHelper.getLabelScanDao().load(labelScanId);
        if (ls == null) {
            return;
        } else{
            // Remember when the upload of this scan was started
            ScanTimings.uploadStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCancel(int errorCode, Throwable throwable) {
        if (pendingTask != null) {
            pendingTask.onCancel(errorCode, throwable);
        }
        // Reloaded because the scan may have been removed while the job waited; a missing scan
        // ends cancellation without changes.
        LabelScan ls = WineDatabaseHelper.getLabelScanDao().load(labelScanId);
        if (ls == null) {
            return;
        }
        // A hard error marks the scan Failed, and a LabelScanFailedEvent is posted so screens can
        // refresh.
        ls.setMatch_status(MatchStatus.Failed);
        ls.update();
        LabelScanFailedEvent holder = new LabelScanFailedEvent(ls.getLocal_id());
        postEvent(holder);
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

        public void onFinish() {

    }

    @Override
    public void onRun() throws Throwable {
        // Checked first so that a job cancelled before running does no network or file work.
        if (isCancelled()) {
            return;
        }
        File upload = null;
        LabelScan ls = WineDatabaseHelper.getLabelScanDao().load(labelScanId);
        if (ls == null) {
            return;
        }
        // Drop the earlier server-side processing of this label before uploading it again
        if (ls.getProcessing_id() != null) {
            try {
                // The result is ignored and IO errors are swallowed, so a failed delete does not
                // stop the new upload.
                getGoRestInterface().deleteLabel(ls.getProcessing_id()).execute();
            } catch (IOException e) {
            }
        }
        Double latitude = null, longitude = null;
        Float accuracy = null;
        if (ContextCompat.checkSelfPermission(CoreApplication.instance,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            CredentialHelper helper = new CredentialHelper(CoreApplication.instance);
            helper.initClient(null);
            try {
                Location lastLocation = helper.fetchLastLocation();
                // Only a fix taken within the last 300,000 ms (five minutes) is used; an older or
                // missing fix leaves all three values null.
                if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 5 * 60 * 1000) {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    accuracy = lastLocation.getAccuracy();
                }
            } catch (Exception e) {
                CommonHelpers.logException("Exception: ", e, TAG, e);
            }
        }
        Uri uri = VintageUtils.getScreenImageUri(ls.getWineImage());
        if (uri != null && "file".equals(uri.getScheme())) {
            upload = new File(uri.getPath());

            Bitmap bitmap;
            try {
                // Scales to fit within 480 by 640 while keeping the aspect ratio, and bypasses
                // Picasso's caches so the file is read as it is now. Any failure falls back to
                // scaling directly from the file.
                RequestCreator il = Picasso.get().load(upload);
                il.resize(480, 640);
                il.centerInside();
                il.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                il.networkPolicy(NetworkPolicy.NO_CACHE);
                bitmap = il.get();
            } catch (Exception e) {
                bitmap = BitmapFromFile.getBitmapFromFileScaled(upload, 480, 640);
            }

            OutputStream fOut = null;
            try {
                // The scaled bitmap overwrites the original file as a JPEG at quality 70, so the
                // file sent below is the reduced copy.
                fOut = new BufferedOutputStream(new FileOutputStream(upload));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            } finally {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "IOException: " + e);
                }
            }
        } else if(uri != null){
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(uri.toString())
                    .build();
            // Any URI other than a file URI is fetched over HTTP and copied into a new camera file
            // in 1024-byte chunks; the response body is closed after the copy.
            okhttp3.Response response = client.newCall(request).execute();
            InputStream fis = response.body().source().inputStream();
            upload = ImageUtils.createCameraFile();
            OutputStream fos = new FileOutputStream(upload);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.close();
            }
            response.body().close();
        }
        CommonHelpers.newBuilderWith("pausedLabel: ").append(upload!=null?upload.exists():false).toString();
        // Look up the user vintage linked to this label
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id),
                UserVintageDao.Properties.Local_label_id.eq(ls.getLocal_id())).unique();
        if (userVintage != null && userVintage.getId() != null) {
            try {
                getGoRestInterface().deleteUserVintage(userVintage.getId());
            } catch (Exception e) {
            }
        }
        // With no image URI there is nothing to send, and the run ends without error.
        if (upload != null) {
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), upload);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", upload.getName(), requestFile);
            Response<BasicLabelScan> response = getGoRestInterface().uploadImageFile(latitude, longitude, accuracy, anonymous,
                    false, false, ocrText, ocrSource, body).execute();
            if (response.isSuccessful()) {
                BasicLabelScan body2 = response.body();
                // Any status other than "Created" is thrown as an error, so it goes through
                // shouldReRunOnThrowable like a network failure.
                if (!"Created".equals(body2.status)) {
                    throw new RuntimeException("upload not created");
                } else {
                    ls.setProcessing_id(body2.processing_id);
                    // The stored processing id is what the next run deletes on the server before
                    // uploading again; the scan's id is cleared at the same time.
                    ls.setId(null);
                    ls.update();
                    // The poll is given the server's matches_after_msec delay, the processing id
                    // and the current user, and is told to sync vintage details.
                    pendingTask = new LabelScanPollTask(body2.matches_after_msec, body2.processing_id, CoreApplication.getCurrentUserId());
                    pendingTask.setSyncVintageDetails(true);
                    addJob(pendingTask);
                }
            } else {
                throw new RuntimeException("upload failed: " + response.code());
            }
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int count, int maxRetries) {
        // The retry decision itself comes from the parent. A CANCEL result records a failed upload
        // status for analytics and resets the scan's match status to None.
        RetryConstraint retry = super.shouldReRunOnThrowable(throwable, count, maxRetries);
        if (RetryConstraint.CANCEL == retry) {
            AnalyticsEvents.attributes.put("API - Upload status", "failed");
            LabelScan ls = WineDatabaseHelper.getLabelScanDao().load(labelScanId);
            ls.setMatch_status(MatchStatus.None);
            ls.update();
        }
        return retry;
    }
}
