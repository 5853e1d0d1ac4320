/*
 * Extends Job directly and gets its client from ApiClient. onRun returns early when a range is
 * stored and no refresh is forced. Otherwise it fetches the range, saves it and posts
 * RangeFlag(true, range). An unsuccessful or empty response leaves the stored range unchanged and
 * posts nothing.
 */
package app.jobs;

import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.birbit.android.jobqueue.Params;

import app.api.ApiClient;
import app.model.holder.RangeFlag;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import shared.prefs.PriceRangePreferences;

/**
 * Fetches the market's explore price range into PriceRangePreferences and posts a RangeFlag, so
 * the explorer's price slider and the searches shown with prices use it.
 */
public class PriceRangeSyncJob extends Job {

    /** With false, a range already stored is kept and nothing is fetched. */
    public final boolean forceRefresh;

    public PriceRangeSyncJob(boolean forceRefresh) {
        // Priority 1; the job queue holds it until a network connection is available.
        super(new Params(1).requireNetwork());
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!forceRefresh && PriceRangePreferences.getPriceRange() != null) {
            return;
        }
        Response<PriceRange> response = ApiClient.getInstance().getGoRestInterface().getPriceRange().execute();
        if (response.isSuccessful() && response.body() != null) {
            PriceRangePreferences.savePriceRange(response.body());
            EventBus.getDefault().post(new RangeFlag(true, response.body()));
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
