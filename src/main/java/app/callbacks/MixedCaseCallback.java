/*
 * Handles a mixed-case lookup for VintageDetailsActivity and takes the first mixed case from a
 * successful response. For case types 1 to 3 it records an analytics event and shows the case as a
 * banner through the adapter helper. For type 4 it mounts the case in the footer adapter and
 * checks the banner on every scroll. Failures, null or unsuccessful responses, a missing first
 * case and any other type value leave the screen unchanged.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.VintageDetailsActivity;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.android.CoreApplication;

import app.orders.MixedCaseBannerHelper;
import app.tracking.AnalyticsEvent;

import java.io.Serializable;

import x.Call;
import x.Callback;
import x.Response;

public class MixedCaseCallback implements Callback<MixedCases> {

    public final VintageDetailsActivity activity;
    public final long caseType;

    public MixedCaseCallback(VintageDetailsActivity activity, long caseType) {
        this.activity = activity;
        this.caseType = caseType;
    }

    @Override
    public void onFailure(Call<MixedCases> call, Throwable throwable) {

    }

    @Override
    public void onResponse(Call<MixedCases> call, Response<MixedCases> response) {
        if (response != null && response.isSuccessful()) {
            MixedCase mixedCase = MixedCaseBannerHelper.extractFirstCase(response.body());
            if (mixedCase != null) {
                // Types 1, 2 and 3 share one path: the case is stored on the adapter helper, and
                // the helper is passed back to updateAdapter.
                if (caseType >= 1 && caseType <= 3) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.App_Banner_Show, new Serializable[]{"Banner", "mixed_case_wine_page"});
                    activity.adapterHelper.mixedCase = mixedCase;
                    activity.updateAdapter(activity.adapterHelper);
                } else if (caseType == 4) {
                    activity.hideWhereDidYouGetIt(false);
                    activity.footerAdapter.wine = mixedCase;
                    activity.setMixedCaseDelegate(activity.footerAdapter);
                    activity.addDelegate(activity.footerAdapter);
                    activity.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Every scroll event posts a zero-delay check to the view's message
                            // queue, so checkMixedCaseBanner runs after the current scroll pass
                            // and receives this scroll listener, which is what this refers to
                            // inside the lambda.
                            activity.recyclerView.postDelayed(() -> activity.checkMixedCaseBanner(this), 0);
                        }
                    });
                }
            }
        }
    }
}
