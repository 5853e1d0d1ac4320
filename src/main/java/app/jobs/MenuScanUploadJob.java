/*
 * Sends a captured menu photo to the server and starts the polling for its result. On success it
 * posts the new scan id as a MenuScanIdEvent and queues a FetchMenuScanJob for that id, which
 * retries until matching finishes. The job is persistent with priority 1 and grouped by its class
 * name, so uploads run one at a time.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.restmanager.jsonModels.MenuScanBasic;

import com.birbit.android.jobqueue.Params;

import java.io.File;

/**
 * Uploads a menu photo as WebP together with the capture location and confidence (all three null
 * when no location is known).
 */
public class MenuScanUploadJob extends Job {

    public static final String TAG = MenuScanUploadJob.class.getSimpleName();

    public final Double latitude;
    public final Double longitude;
    public final File file;

    /** The accuracy of the capture location (the upload's location_accuracy). */
    public Float confidence;

    public MenuScanUploadJob(File file, Double latitude, Double longitude, Float confidence) {
        super(buildParams());
        this.file = file;
        this.latitude = latitude;
        this.longitude = longitude;
        this.confidence = confidence;
    }

    @Override
    public void onRun() throws Throwable {
        // An empty file is deleted and the job ends without an upload, an error event or a retry.
        if (file.length() == 0) {
            file.delete();
            Log.e(TAG, "File is 0 bytes long");
            return;
        }

        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/webp"), file);
        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        // The literal webp names the format to the server and matches the image/webp part built
        // above.
        retrofit2.Response<MenuScanBasic> apiResponse = getGoRestInterface().
                uploadMenuImageFile(latitude, longitude, confidence, "webp", body).execute();

        // A failed status ends the job with nothing posted; no FetchMenuScanJob is queued.
        if (apiResponse.isSuccessful()) {
            MenuScanBasic menuScanBasic = apiResponse.body();
            postEvent(new MenuScanIdEvent(menuScanBasic.getId()));
            addJob(new FetchMenuScanJob(menuScanBasic.getId()));
        }

    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    private static Params buildParams() {
        Params params = new Params(1);
        params.requireNetwork();
        params.persist();
        params.groupBy(TAG);
        return params;
    }

}
