/*
 * Builds the market band of the user's top-rated wines that can be bought again. handleError takes
 * the result of UserVintageQueries.queryTopRatedVintages, records each entry's local rating by
 * vintage id, fetches and stores price availabilities and keeps vintages with an accepted price
 * type. It caps them at 50 and passes them, with the user vintages and ratings, to the load
 * callback. An empty query result, a missing price response or fewer than two priced vintages ends
 * in onError. onBindViewHolder gives those user vintages and ratings to the nested
 * PerfectBottleAdapter and turns its rating display on.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.callbacks.VintageListAdapter;
import app.cart.fragments.LoadCallback;
import app.core.UserVintageQueries;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.PerfectBottleAdapter;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WorthTastingAgainBand extends SimilarWinesAdapter {
    public int titleRes;
    public EventTracker.AnalyticsEvent bandType;

    public WorthTastingAgainBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext, activity);
        this.titleRes = R.string.worth_tasting_again;
        this.bandType = EventTracker.AnalyticsEvent.MARKET_SHOW_BAND;
        EventTracker.AnalyticsEvent actionEvent = EventTracker.AnalyticsEvent.MARKET_ACTION_BAND;
        TrackingSource source = TrackingSource.MARKET_WORTH_TASTING_AGAIN;
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.WORTH_TASTING_AGAIN;
    }

    @Override
    public String getHeaderText() {
        return this.activity.getString(this.titleRes);
    }

    @Override
    public SimilarWinesViewHolder onCreateViewHolder(ViewGroup parent) {
        SimilarWinesViewHolder similarWinesViewHolder = super.onCreateViewHolder(parent);
        VintageListAdapter perfectBottleAdapter = new PerfectBottleAdapter(this.activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_WORTH_TASTING_AGAIN, false, this.activity.getSupportFragmentManager());
        perfectBottleAdapter.bandType = "Worth tasting again";
        similarWinesViewHolder.similarWinesList.setAdapter(perfectBottleAdapter);
        // This is the reverse of the wishlist band: the thumbnail is hidden but keeps its space,
        // and the rated slot shows the buy-again badge.
        similarWinesViewHolder.thumbnailImage.setVisibility(View.INVISIBLE);
        similarWinesViewHolder.ratedImage.setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_badge_buyagain_36dp));
        similarWinesViewHolder.ratedImage.setVisibility(View.VISIBLE);
        // The wine count is read from item 0, so data must already be loaded when the holder is
        // created.
        CoreApplication.instance.trackEvent(this.bandType, new Serializable[]{"Band type", "Worth tasting again",
                "Position of the band", similarWinesViewHolder.getAdapterPosition(), "Layout", "Perfect Bottles",
                "Number of wines", this.getItem(0).vintages.size()});
        return similarWinesViewHolder;
    }

    @Override
    public void onBindViewHolder(SimilarWinesViewHolder holder, int position) {
        // Each bind overwrites the nested adapter's band label, vintage years and ratings with
        // this item's data. If the list has no adapter, only the base binding runs.
        super.onBindViewHolder(holder, position);
        SimilarWinesData userVintages = this.getItem(position);
        VintageListAdapter adapter = (PerfectBottleAdapter) holder.similarWinesList.getAdapter();
        if (adapter != null) {
            adapter.bandType = "Worth tasting again";
            adapter.cacheUserVintageYears(userVintages.userVintages);
            adapter.userVintageRatings = userVintages.ratingsByVintage;
            adapter.showRating = true;
        }
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        List<Vintage> topratedVintage = new ArrayList<Vintage>();
        List<UserVintage> queryTopRatedVintages = UserVintageQueries.queryTopRatedVintages();
        LinkedHashMap<Long, Float> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.clear();
        if (!queryTopRatedVintages.isEmpty()) {
            // Ratings are recorded for at most the first 500 query results, and the LinkedHashMap
            // keeps their insertion order. A result without a local review records 0. A repeated
            // vintage id keeps its first position but takes the later rating.
            for (int i = 0; i < queryTopRatedVintages.size() && i < 500; i++) {
                linkedHashMap.put(queryTopRatedVintages.get(i).getVintage_id(),
                        queryTopRatedVintages.get(i).getLocal_review() != null ? queryTopRatedVintages.get(i).getLocal_review().getRating() : 0.0f);
            }

            List<Long> vintageIds = new ArrayList<>();
            for (UserVintage uvv : queryTopRatedVintages) {
                // Only entries with both a vintage id and a local vintage row are sent for
                // pricing.
                if ((uvv.getVintage_id() != null) && (uvv.getLocal_vintage() != null)) {
                    vintageIds.add(uvv.getVintage_id());
                }
            }

            // fetch price availabilities
            PriceAvailabilityResponse priceResponse = CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
            if (priceResponse != null && priceResponse.vintages != null) {
                WineDatabaseHelper.beginTransaction();
                try {
                    // The kept vintages follow the order of the response's key set, not the
                    // query's rating order, and they are not re-sorted afterwards.
                    for (Long vintageIdX : priceResponse.vintages.keySet()) {
                        Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageIdX);
                        if (vintage != null) {
                            PriceAvailabilityBackend priceAvailabilityBackend = priceResponse.vintages.get(vintageIdX);
                            CheckoutPriceMapper.storePriceAvailability(vintageIdX, priceAvailabilityBackend, priceResponse.market);
                            // Prices are stored even for vintages that this price-type filter then
                            // drops.
                            if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null &&
                                    CheckoutPriceMapper.priceTypes.contains(priceAvailabilityBackend.price.type)) {
                                topratedVintage.add(vintage);
                            }
                        }
                    }
                    WineDatabaseHelper.markTransactionSuccessful();
                } finally {
                    WineDatabaseHelper.endTransaction();
                }


                // At least two priced vintages are needed. At most 50 are kept, so with 60 the
                // first 50 in key-set order remain.
                if (topratedVintage.size() >= 2) {
                    if (topratedVintage.size() > 50) {
                        topratedVintage.subList(50, topratedVintage.size()).clear();
                    }
                    ReviewRepository.fetchReviewsForVintagesSync(topratedVintage);
                    SimilarWinesData similarWinesData = new SimilarWinesData(topratedVintage);
                    // userVintages receives the full query result, not only the priced vintages,
                    // and the ratings cover up to 500 entries.
                    similarWinesData.userVintages = queryTopRatedVintages;
                    similarWinesData.ratingsByVintage = linkedHashMap;
                    loadCallback.execute(similarWinesData);
                    return;
                }
            }
        }

        // This is reached for an empty query result, a null price response or fewer than two
        // priced vintages.
        loadCallback.onError();
    }

    @Override
    public String getBandName() {
        return "Worth tasting again";
    }
}
