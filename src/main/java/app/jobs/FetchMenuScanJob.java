package app.jobs;

import com.android.vivino.restmanager.jsonModels.MenuScanFull;

import app.analytics.AnalyticsTracker;
import app.model.holder.MenuScanHolder;
import j.d.a.a.p_2;

public class FetchMenuScanJob extends Job {

    public static final String TAG = FetchMenuScanJob.class.getSimpleName();
    public int menuScanId;

    public FetchMenuScanJob(int menuScanId) {
        super(buildParams());
        this.menuScanId = menuScanId;
    }

    @Override
    public void q() throws Throwable {
        x.d0<MenuScanFull> apiResponse = getGoRestInterface().getMenuScan(menuScanId).B();

        if (apiResponse.a()) {

            // A 204 means matching is still pending; throwing a bare Throwable sends the job into
            // the backoff retries in Job.
            if (apiResponse.a.c == 204) {
                throw new Throwable("Photo matching is still pending...");
            }

            MenuScanFull menuScanFull = apiResponse.b;

            postEvent(new MenuScanHolder(menuScanFull));
            AnalyticsTracker.trackScanResult(menuScanFull.getStatus());
        }
    }

    @Override
    public void p() {

    }

    @Override
    public void a(int cancelReason, Throwable throwable) {

    }

    private static p_2 buildParams() {
        // Higher priority than the upload job, whose priority is 1.
        p_2 params = new p_2(10);
        params.a();
        params.d = true;
        params.b = TAG;
        return params;
    }

}
