/*
 * Polls the server for the result of one menu scan and, once ready, posts it on the event bus and
 * records its status in analytics. A 204 reply means matching is unfinished; the job then throws a
 * plain Throwable, which the base retry rule answers with a delayed rerun, so the fetch repeats
 * with a growing delay until the run limit is reached. It is persistent with priority 10 and
 * grouped by its class name.
 */
package app.jobs;

import com.android.soltator.restmanager.jsonModels.MenuScanFull;

import app.analytics.AnalyticsTracker;
import app.model.holder.MenuScanHolder;
import com.birbit.android.jobqueue.Params;

public class FetchMenuScanJob extends Job {

    public static final String TAG = FetchMenuScanJob.class.getSimpleName();
    public int menuScanId;

    public FetchMenuScanJob(int menuScanId) {
        super(buildParams());
        this.menuScanId = menuScanId;
    }

    @Override
    public void onRun() throws Throwable {
        retrofit2.Response<MenuScanFull> apiResponse = getGoRestInterface().getMenuScan(menuScanId).execute();

        // A non-2xx response ends the job with nothing posted and no retry.
        if (apiResponse.isSuccessful()) {

            if (apiResponse.code() == 204) {
                // Must stay a Throwable rather than an Exception, or the base rule would cancel
                // the job instead of retrying it.
                throw new Throwable("Photo matching is still pending...");
            }

            MenuScanFull menuScanFull = apiResponse.body();

            postEvent(new MenuScanHolder(menuScanFull));
            AnalyticsTracker.trackScanResult(menuScanFull.getStatus());
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    private static Params buildParams() {
        Params params = new Params(10);
        params.requireNetwork();
        params.persist();
        params.groupBy(TAG);
        return params;
    }

}
