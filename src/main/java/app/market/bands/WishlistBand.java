/*
 * Band listing the current user's wishlisted wines that have a usable price. load reads wishlisted
 * user vintages from the local database and fetches price availability for their vintage ids
 * through CheckoutPriceMapper. Inside a database transaction it stores the returned prices and
 * keeps the vintages whose price type is accepted. It then sorts them with VintageSortComparator,
 * caps them at 50 and hands them to the adapter built by createAdapter. The outcome goes out
 * through notifyError or notifySuccess.
 */
package app.market.bands;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.tracking.EventTracker;
import app.cart.fragments.LoadListener;
import app.explore.results.VintagePriceAdapter;
import ui.sections.BaseContext;
import app.callbacks.VintageListAdapter;
import app.db.WineDatabaseHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WishlistBand extends SimilarWinesBand {
    /**
     * Replaced on each load by the query result. Its entries also build the comparator's map of
     * user vintages by vintage id.
     */
    public List<UserVintage> wishlistVintages = new ArrayList<>();
    /**
     * getTitle reads this on every call, so the heading follows the value it holds when a row is
     * created.
     */
    public int titleRes = R.string.from_your_wish_list;
    public EventTracker.AnalyticsEvent showBandType = EventTracker.AnalyticsEvent.MARKET_SHOW_BAND;
    public EventTracker.AnalyticsEvent actionBandType = EventTracker.AnalyticsEvent.MARKET_ACTION_BAND;
    public TrackingSource sectionType = TrackingSource.MARKET_FROM_YOUR_WISHLIST;

    public WishlistBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        super(baseContext, activity, fragmentManager);
    }

    @Override
    public VintageListAdapter createAdapter() {
        return new VintagePriceAdapter(activity, fragmentManager, "From your wishlist", actionBandType, sectionType);
    }

    @Override
    public String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public SimilarWinesBand.SimilarWinesHolder createViewHolder(ViewGroup parent) {
        SimilarWinesBand.SimilarWinesHolder viewHolder = super.createViewHolder(parent);
        viewHolder.similarWinesList.setAdapter(wineAdapter);
        viewHolder.titleView.setText(getTitle());
        viewHolder.thumbnail.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_badge_wishlisted_36dp));
        viewHolder.thumbnail.setVisibility(View.VISIBLE);
        viewHolder.ratedImage.setVisibility(View.INVISIBLE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimilarWinesBand.SimilarWinesHolder holder, int position) {
        String message = "bindViewHolder: " + getItemCount();
    }

    @Override
    public void load(LoadListener callback) throws IOException {
        synchronized (this) {
            this.canceled = false;
            this.callback = callback;

            final List<Vintage> vintages = new ArrayList<>();

            QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
            WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId()));
            WhereCondition[] moreConditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
            queryBuilder.where(userCondition, moreConditions);
            wishlistVintages = queryBuilder.list();

            // Fewer than two wishlisted wines, an empty wishlist included, end the load with an
            // error before any price fetch.
            if (wishlistVintages.size() < 2) {
                notifyError();
                return;
            }

            final List<Long> vintageIds = new ArrayList<>();
            // Wishlist rows without a vintage id are skipped, so the request can carry fewer ids
            // than wishlistVintages has entries.
            if (wishlistVintages != null) {
                for (UserVintage uv : wishlistVintages) {
                    if (uv.getVintage_id() != null) {
                        vintageIds.add(uv.getVintage_id());
                    }
                }
            }

            final PriceAvailabilityResponse response = CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
            if (response == null || response.vintages == null) {
                notifyError();
                return;
            }

            // endTransaction runs in finally, so the transaction is closed even when a load or a
            // store throws.
            WineDatabaseHelper.beginTransaction();
            try {
                // Prices are stored only for vintages found locally. They are stored even when the
                // price type is not accepted, and in that case the vintage is left off the list.
                for (long id : response.vintages.keySet()) {
                    Vintage vintage = WineDatabaseHelper.getVintageDao().load(id);

                    if (vintage != null) {
                        PriceAvailabilityBackend priceAvailability = response.vintages.get(id);
                        CheckoutPriceMapper.storePriceAvailability(id, priceAvailability, response.market);
                        if (priceAvailability != null && priceAvailability.price != null && CheckoutPriceMapper.priceTypes.contains(priceAvailability.price.type)) {
                            vintages.add(vintage);
                        }
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }

            // The two-wine minimum applies again after filtering. For example, five wishlisted
            // wines with one accepted price end in an error.
            if (vintages.size() < 2) {
                notifyError();
                return;
            }

            // If two user vintages share a vintage id, the later one in wishlistVintages wins.
            Map<Long, UserVintage> userVintagesById = new HashMap<>();

            for (UserVintage uv : wishlistVintages) {
                userVintagesById.put(uv.getVintage_id(), uv);
            }

            Collections.sort(vintages, new VintageSortComparator(userVintagesById, response.vintages));

            // With 73 sorted wines, subList(50, 73).clear() drops the last 23 in place and keeps
            // positions 0 to 49.
            if (vintages.size() > 50) {
                vintages.subList(50, vintages.size()).clear();
            }

            setupAdapter(vintages, activity, fragmentManager, actionBandType, sectionType);
            wineAdapter.bandType = "From your wishlist";
            wineAdapter.showReviews = true;
            showFriendsReviews(vintages);

            CoreApplication.instance.trackEvent(showBandType, "Band type", "From your wishlist", "Position of the band", getBandPosition(), "Layout", getTitle(wineAdapter), "Number of wines", vintages.size());

            notifySuccess();
        }
    }
}
