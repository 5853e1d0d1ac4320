// Stand-in for the explorer's ExploreResultsAdapter (its first-commit file
// src/main/java/app/explore/results/ExploreResultsAdapter.java stays out of the build until the
// explorer issue brings it in; drop this root then; it sits at the root so the excludes skip it).
// Only what the shop's promo offers band sets: its deal wines, shown as PerfectBottleAdapter rows.
package app.explore.results;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Currency;

import app.account.helpers.TrackingSource;
import app.tracking.EventTracker;

public class ExploreResultsAdapter extends PerfectBottleAdapter {
    public LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities = new LongSparseArray<>();
    public int initialScrollPosition;
    public boolean dealMode;
    public boolean showDiscountPrices;
    public Long merchantId;
    public Currency currency;

    public ExploreResultsAdapter(FragmentActivity activity, FragmentManager fragmentManager, TrackingSource searchSource) {
        super(activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, searchSource, false, fragmentManager);
    }

    public void addPriceAvailabilities(LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        priceAvailabilities.putAll(prices);
        notifyDataSetChanged();
    }
}
