package app.jobs;

import android.util.Log;

import com.android.vivino.restmanager.jsonModels.MenuScanBasic;

import j.d.a.a.p_2;

import java.io.File;

/**
 * Uploads a menu photo as WebP together with the capture location and confidence.
 */
public class MenuScanUploadJob extends Job {

    public static final String TAG = MenuScanUploadJob.class.getSimpleName();

    public final double latitude;
    public final double longitude;
    public final File file;

    public float confidence;

    public MenuScanUploadJob(File file, double latitude, double longitude, float confidence) {
        super(buildParams());
        this.file = file;
        this.latitude = latitude;
        this.longitude = longitude;
        this.confidence = confidence;
    }

    @Override
    public void q() throws Throwable {
        // An empty capture is deleted and the job ends quietly with no event, so listeners waiting
        // on a scan id get nothing.
        if (file.length() == 0) {
            file.delete();
            Log.e(TAG, "File is 0 bytes long");
            return;
        }

        t.d0 requestFile = t.d0.a(t.v_2.b("image/webp"), file);
        t.w_2.b body = t.w_2.b.a("image", file.getName(), requestFile);

        x.d0<MenuScanBasic> apiResponse = getGoRestInterface().
                uploadMenuImageFile(latitude, longitude, confidence, "webp", body).B();

        // On success the scan id is announced and a FetchMenuScanJob is queued to poll for the
        // result. A failed response ends silently.
        if (apiResponse.a()) {
            MenuScanBasic menuScanBasic = apiResponse.b;
            postEvent(new MenuScanIdEvent(menuScanBasic.getId()));
            addJob(new FetchMenuScanJob(menuScanBasic.getId()));
        }

    }

    @Override
    public void p() {

    }

    @Override
    public void a(int cancelReason, Throwable throwable) {

    }

    private static p_2 buildParams() {
        p_2 params = new p_2(1);
        params.a();
        params.d = true;
        params.b = TAG;
        return params;
    }

}
