/*
 * Band listing the user's top-rated wines that have a usable price, with each wine's own rating
 * passed to the adapter. load queries top-rated user vintages, records up to 500 ratings by
 * vintage id and fetches price availability for the rows that have a local vintage. Inside a
 * database transaction it stores the returned prices and keeps the vintages with an accepted price
 * type. It caps the list at 50 and configures the adapter built by createAdapter. Nothing is
 * sorted, so the list follows the iteration order of the response's vintage map.
 */
package app.market.bands;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.tracking.EventTracker;
import app.cart.fragments.LoadListener;
import app.explore.results.ProfileBandAdapter;
import ui.sections.BaseContext;
import app.core.UserVintageQueries;
import app.callbacks.VintageListAdapter;
import app.db.WineDatabaseHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WorthTastingBand extends SimilarWinesBand {
    /**
     * Filled on each load in the order the top-rated query returns and handed to the adapter as
     * userVintageRatings. A repeated vintage id replaces the earlier rating.
     */
    public LinkedHashMap<Long, Float> ratingsByVintage = new LinkedHashMap<>();
    public int titleRes = R.string.worth_tasting_again;
    public EventTracker.AnalyticsEvent showBandType = EventTracker.AnalyticsEvent.MARKET_SHOW_BAND;
    public EventTracker.AnalyticsEvent actionBandType = EventTracker.AnalyticsEvent.MARKET_ACTION_BAND;
    public TrackingSource sectionType = TrackingSource.MARKET_WORTH_TASTING_AGAIN;

    public WorthTastingBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        super(baseContext, activity, fragmentManager);
    }

    @Override
    public VintageListAdapter createAdapter() {
        return new ProfileBandAdapter(activity, fragmentManager, "Worth tasting again", actionBandType, sectionType);
    }

    @Override
    public String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Hides the last-scanned thumbnail while keeping its space, and shows the buy-again badge in
     * ratedImage.
     */
    @Override
    public SimilarWinesHolder createViewHolder(ViewGroup parent) {
        SimilarWinesHolder viewHolder = super.createViewHolder(parent);
        viewHolder.similarWinesList.setAdapter(wineAdapter);
        viewHolder.thumbnail.setVisibility(View.INVISIBLE);
        viewHolder.ratedImage.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_badge_buyagain_36dp));
        viewHolder.ratedImage.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimilarWinesHolder similarWinesHolder, int position) {
        // Binding re-attaches wineAdapter, so a recycled row shows whatever wineAdapter holds at
        // bind time rather than at creation.
        similarWinesHolder.similarWinesList.setAdapter(wineAdapter);
    }

    @Override
    public void load(LoadListener callback) throws IOException {
        // Holds the band's lock across the whole load, price fetch included, so two loads on this
        // band cannot interleave.
        synchronized (this) {
            this.canceled = false;
            this.callback = callback;

            final List<UserVintage> userVintages = UserVintageQueries.queryTopRatedVintages();
            final List<Vintage> vintages = new ArrayList<>();
            // The map is cleared before the empty check, so an empty result leaves no ratings from
            // an earlier load.
            ratingsByVintage.clear();

            if (userVintages.isEmpty()) {
                notifyError();
                return;
            }

            // Only the first 500 user vintages get a rating. A wine without a local review is
            // recorded as 0.0.
            for (int i = 0; i < userVintages.size() && i < 500; i++) {
                ratingsByVintage.put(userVintages.get(i).getVintage_id(), userVintages.get(i).getLocal_review() != null ? userVintages.get(i).getLocal_review().getRating() : 0.0f);
            }

            final List<Long> vintageIds = new ArrayList<>();
            for (UserVintage uv : userVintages) {
                // Only rows with both a vintage id and a local vintage are priced, and unlike the
                // rating loop this one has no 500 cap.
                if (uv.getVintage_id() != null && uv.getLocal_vintage() != null) {
                    vintageIds.add(uv.getVintage_id());
                }
            }

            final PriceAvailabilityResponse response = CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
            if (response == null || response.vintages == null) {
                notifyError();
                return;
            }

            WineDatabaseHelper.beginTransaction();
            try {
                for (long id : response.vintages.keySet()) {
                    Vintage vintage = WineDatabaseHelper.getVintageDao().load(id);
                    if (vintage != null) {
                        PriceAvailabilityBackend priceAvailability = response.vintages.get(id);
                        CheckoutPriceMapper.storePriceAvailability(id, priceAvailability, response.market);
                        // Prices are stored for every vintage found locally, but only accepted
                        // price types put the vintage on the list.
                        if (priceAvailability != null && priceAvailability.price != null && CheckoutPriceMapper.priceTypes.contains(priceAvailability.price.type)) {
                            vintages.add(vintage);
                        }
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }

            // For example, twenty top-rated wines with a single accepted price end in an error
            // rather than a one-wine band.
            if (vintages.size() < 2) {
                notifyError();
                return;
            }

            if (vintages.size() > 50) {
                vintages.subList(50, vintages.size()).clear();
            }

            setupAdapter(vintages, activity, fragmentManager, actionBandType, sectionType);
            wineAdapter.bandType = "Worth tasting again";
            // cacheUserVintageYears receives the full query result, not only the 50 listed wines.
            wineAdapter.cacheUserVintageYears(userVintages);
            wineAdapter.userVintageRatings = ratingsByVintage;
            wineAdapter.showReviews = true;
            showFriendsReviews(vintages);

            CoreApplication.instance.trackEvent(showBandType, "Band type", "Worth tasting again", "Position of the band", getBandPosition(), "Layout", getTitle(wineAdapter), "Number of wines", vintages.size());
            notifySuccess();
        }
    }
}
