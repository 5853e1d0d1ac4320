/*
 * Builds the style-based band from the user's recommended wine styles rather than one fixed style.
 * getStyleId returns null, the sub-heading is shown, and the heading is the region text as given.
 * handleError fetches the recommended style ids and passes up to five of them, chosen at random,
 * to the inherited loadWineStyles.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.account.helpers.TrackingSource;
import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.tracking.EventTracker.AnalyticsEvent;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExploreSomethingNewAdapter extends BestOfStyleAdapter {
    public ExploreSomethingNewAdapter(EnumMapBindAdapter params, FragmentActivity activity, AnalyticsEvent analyticsEvent) {
        super(params, activity, analyticsEvent);
    }

    @Override
    public String getBandName() {
        return "Explore something new";
    }

    @Override
    public BandType getBandType() {
        return BandType.EXPLORE_SOMETHING_NEW;
    }

    @Override
    public TrackingSource getMarketType() {
        return TrackingSource.MARKET_EXPLORE_SOMETHING_NEW;
    }

    @Override
    public Long getStyleId() {
        return null;
    }

    @Override
    public boolean showSubHeading() {
        return true;
    }

    @Override
    public String buildHeading(String region) {
        return region;
    }

    /**
     * execute() blocks, and an IOException reaches the caller.
     */
    @Override
    public synchronized void handleError(LoadCallback cb) throws IOException {
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getUsersWineStylesRecommendation(CoreApplication.getCurrentUserId()).execute();
        if (response.isSuccessful()) {
            List<Integer> styles = (List) response.body();
            // An empty list of styles and an unsuccessful response both end in onError.
            if (styles.isEmpty()) {
                cb.onError();
            } else {
                List<Long> wineStyleIds = new ArrayList();
                // Null entries are dropped, and each int is widened to a Long.
                for (Integer item : styles) {
                    if (item != null) {
                        wineStyleIds.add(Long.valueOf(item.intValue()));
                    }
                }
                // Shuffling before taking the first five varies which styles load each time. With
                // 8 ids, 5 random ones are kept; with 3 ids, all 3 are used. If every entry is
                // null, an empty list reaches loadWineStyles.
                Collections.shuffle(wineStyleIds);
                List subList = wineStyleIds.size() > 5 ? wineStyleIds.subList(0, 5) : wineStyleIds;
                loadWineStyles(cb, subList);
            }
        } else {
            cb.onError();
        }
    }
}
