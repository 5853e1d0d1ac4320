/*
 * Builds the market band of wishlisted wines that have a buyable price. handleError reads the
 * current user's wishlisted user vintages from the local database and fetches price availabilities
 * for their vintage ids, storing them in one transaction. It keeps vintages whose price type is in
 * CheckoutPriceMapper.priceTypes, sorts them with VintagePriceComparator, caps the list at 50,
 * fetches their reviews and passes them to the load callback. Fewer than two wishlisted or priced
 * vintages ends in loadCallback.onError. onCreateViewHolder sets up the nested list adapter, the
 * title and the wishlist badge, and sends a show-band tracking event.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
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
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.PerfectBottleAdapter;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishlistBand extends SimilarWinesAdapter {
    /**
     * Replaced on each load and read again afterwards to build the comparator's creation-date map.
     */
    public List<UserVintage> wishlistVintages;
    public int titleRes;
    public EventTracker.AnalyticsEvent bandType;

    public WishlistBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext, activity);
        this.wishlistVintages = new ArrayList<UserVintage>();
        this.titleRes = R.string.from_your_wish_list;
        this.bandType = EventTracker.AnalyticsEvent.MARKET_SHOW_BAND;
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.WINES_FROM_YOUR_WISH_LIST;
    }

    @Override
    public String getHeaderText() {
        return this.activity.getString(this.titleRes);
    }

    @Override
    public SimilarWinesViewHolder onCreateViewHolder(ViewGroup parent) {
        SimilarWinesViewHolder similarWinesViewHolder = super.onCreateViewHolder(parent);
        VintageListAdapter perfectBottleAdapter = new PerfectBottleAdapter(this.activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_FROM_YOUR_WISHLIST, false, this.activity.getSupportFragmentManager());
        perfectBottleAdapter.bandType = "From your wishlist";
        similarWinesViewHolder.similarWinesList.setAdapter(perfectBottleAdapter);
        similarWinesViewHolder.titleText.setText(this.getHeaderText());
        similarWinesViewHolder.thumbnailImage.setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_badge_wishlisted_36dp));
        // The rated badge is hidden but keeps its space.
        similarWinesViewHolder.thumbnailImage.setVisibility(View.VISIBLE);
        similarWinesViewHolder.ratedImage.setVisibility(View.INVISIBLE);
        // The wine count is read from item 0, so data must already be loaded when the holder is
        // created.
        CoreApplication.instance.trackEvent(this.bandType, new Serializable[]{"Band type", "From your wishlist",
                "Position of the band", similarWinesViewHolder.getAdapterPosition(), "Layout", "Perfect Bottles",
                "Number of wines", this.getItem(0).vintages.size()});
        return similarWinesViewHolder;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        List<Vintage> wishlistVintagesResult = new ArrayList<Vintage>();
        QueryBuilder userVintageQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId()));
        WhereCondition[] moreConditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        userVintageQuery.where(userCondition, moreConditions);
        this.wishlistVintages = userVintageQuery.list();
        // A band needs at least two wines; this check comes before any network call, and the same
        // limit is applied again after pricing.
        if (this.wishlistVintages.size() < 2) {
            loadCallback.onError();
            return;
        }

        List<Long> ids = new ArrayList<Long>();
        if (this.wishlistVintages != null) {
            for (UserVintage v : this.wishlistVintages) {
                // Entries without a vintage id are skipped, so ids can be shorter than the
                // wishlist.
                if (v.getVintage_id() != null) {
                    ids.add(v.getVintage_id());
                }
            }
        }

        PriceAvailabilityResponse priceResponse = CheckoutPriceMapper.fetchPriceAvailabilities(ids);
        if (priceResponse == null || priceResponse.vintages == null) {
            loadCallback.onError();
            return;
        }

        // All price rows are written in one transaction. markTransactionSuccessful is reached only
        // if the loop completes, while endTransaction in finally runs in every case.
        WineDatabaseHelper.beginTransaction();
        try {
            // The loop walks the response keys, not the wishlist. A key with no local vintage row
            // is skipped entirely, and its price is not stored.
            for (Long vintageIdX : priceResponse.vintages.keySet()) {
                Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageIdX);
                if (vintage != null) {
                    PriceAvailabilityBackend priceAvailabilityBackend = priceResponse.vintages.get(vintageIdX);
                    CheckoutPriceMapper.storePriceAvailability(vintageIdX, priceAvailabilityBackend, priceResponse.market);
                    // Prices are stored even for vintages that this price-type filter then drops.
                    if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null &&
                            CheckoutPriceMapper.priceTypes.contains(priceAvailabilityBackend.price.type)) {
                        wishlistVintagesResult.add(vintage);
                    }
                }
            }
            WineDatabaseHelper.markTransactionSuccessful();
        } finally {
            WineDatabaseHelper.endTransaction();
        }

        if (wishlistVintagesResult.size() < 2) {
            loadCallback.onError();
            return;
        }

        // Maps each vintage id to its user vintage for the comparator; if an id appears twice, the
        // later entry wins.
        Map<Long, UserVintage> wishlistMap = new HashMap<Long, UserVintage>();
        for (UserVintage uv : this.wishlistVintages) {
            wishlistMap.put(uv.getVintage_id(), uv);
        }

        Collections.sort(wishlistVintagesResult, new VintagePriceComparator(wishlistMap, priceResponse.vintages));
        // The list is trimmed in place to its first 50 entries after sorting; with 73 priced
        // vintages, the 23 lowest-ranked are dropped.
        if (wishlistVintagesResult.size() > 50) {
            wishlistVintagesResult.subList(50, wishlistVintagesResult.size()).clear();
        }

        // Reviews load synchronously before the callback, so the band data arrives together with
        // them.
        ReviewRepository.fetchReviewsForVintagesSync(wishlistVintagesResult);
        loadCallback.execute(new SimilarWinesAdapter.SimilarWinesData(wishlistVintagesResult));
    }

    @Override
    public String getBandName() {
        return "From your wishlist";
    }
}
