/*
 * Abstract market band that shows a landscape banner, a heading and a horizontal wine list, and
 * that derives a suggested price range for the current user. Each instance draws its banner at
 * random from a static pool shared by all instances, so consecutive bands avoid repeating an
 * image. buildPriceRange tries three sources in order: a remote-config-gated user statistic, the
 * median price of wines from the five latest reviews, and the median of the five latest matched
 * label scans. onCreateViewHolder wires the list to wineAdapter and attaches a
 * BestOfScrollListener, which updates trackingState on this section. Subclasses supply getSource,
 * which createAdapter hands to the wine adapter.
 */
package app.market.bands;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;
import app.callbacks.VintageListAdapter;
import app.db.WineDatabaseHelper;
import app.explore.results.BandVintageAdapter;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker.AnalyticsEvent;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.vivino.restmanager.vivinomodels.Range;
import com.soltator.android.marketsection.R;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import ui.sections.BaseContext;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BestOfSection extends MarketBandAdapter {
    /**
     * Banner drawable fixed once in the constructor and applied to every view holder this section
     * creates.
     */
    public final int imageResId;
    /**
     * Pool of banners not yet used, shared across instances; it is created lazily and refilled
     * only once drained.
     */
    public static ArrayList<Integer> landscapeDrawables = null;
    public final AnalyticsEvent bandType;

    public List<Vintage> vintages;

    public String likedWineName;

    /**
     * End-of-list counter (0, 1, 2) written by BestOfScrollListener.
     */
    public int trackingState = 0;

    public static String getTag() {
        return "f";
    }

    /**
     * Returns null for null or empty input, or when no vintage has a positive median price.
     * Otherwise it returns the median of those prices with a band of plus or minus 50%. Example:
     * 10, 40, 20, 30 sort to 10, 20, 30, 40. With count 4 and middle 2, the median is (20+30)/2 =
     * 25, so min = (int)12.5 = 12 and max = (int)37.5 = 37.
     */
    public static PriceRange priceRangeFromVintages(final List<UserVintage> allYourWineUserVintages) {
        if (allYourWineUserVintages == null || allYourWineUserVintages.isEmpty()) {
            return null;
        }

        List<Float> savedSortedPrices = new ArrayList<>();
        for (UserVintage uv : allYourWineUserVintages) {
            Vintage vintage = uv.getLocal_vintage();
            // Skips vintages with a missing vintage, price availability or median, or with an
            // amount of zero or less.
            if (vintage != null && vintage.getPriceAvailability() != null &&
                    vintage.getPriceAvailability().getMedian() != null && vintage.getPriceAvailability().getMedian().getAmount() > 0) {
                savedSortedPrices.add(vintage.getPriceAvailability().getMedian().getAmount());
            }
        }

        if (!savedSortedPrices.isEmpty()) {
            Collections.sort(savedSortedPrices);

            final float median;
            final int count = savedSortedPrices.size();
            final int middle = count / 2;
            // An even count averages the two central values; an odd count takes the centre one.
            if (savedSortedPrices.size() % 2 == 0) {
                median = (savedSortedPrices.get(middle - 1) + savedSortedPrices.get(middle)) / 2f;
            } else {
                median = savedSortedPrices.get(middle);
            }
            PriceRange priceRange = new PriceRange();
            priceRange.defaults = new Range();
            // The int cast truncates, so both bounds round toward zero.
            priceRange.defaults.minimum = (int) (median - 0.5f * median);
            priceRange.defaults.maximum = (int) (median + 0.5f * median);
            return priceRange;
        }
        return null;
    }

    // Landscape banners bunch
    public static void loadLandscapeIds(){
        if(landscapeDrawables == null){
            landscapeDrawables = new ArrayList<>();
        }
        // Refills only an empty pool, so a partly drained pool keeps its remaining choices.
        if(landscapeDrawables.isEmpty()){
            landscapeDrawables.add(R.drawable.landscape_1);
            landscapeDrawables.add(R.drawable.landscape_2);
            landscapeDrawables.add(R.drawable.landscape_3);
            landscapeDrawables.add(R.drawable.landscape_4);
            landscapeDrawables.add(R.drawable.landscape_5);
        }


    }


    public BestOfSection(BaseContext view, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager, AnalyticsEvent bandType) {
        super(view);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.bandType = bandType;

        loadLandscapeIds();

        // Removing the chosen id means the next instance cannot pick the same banner.
        int index = new Random().nextInt(landscapeDrawables.size());
        int newIndex = landscapeDrawables.get(index);
        landscapeDrawables.remove(index);
        // When this draw empties the pool, it is refilled minus the id just chosen. For example,
        // the fifth instance takes the last of 5 ids, and the refill leaves 4 that exclude it.
        if(landscapeDrawables.isEmpty()) {
            loadLandscapeIds();
            landscapeDrawables.remove(Integer.valueOf(newIndex));
        }
        imageResId = newIndex;


    }

    public static PriceRange buildPriceRange() {
        // The first source is used only when the remote flag equals 1 and the user's statistics
        // carry a from amount.
        if(RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_price_range_ss) == 1
                && MainApplication.getCurrentUser() != null
                && MainApplication.getCurrentUser().getUserStatistics() != null
                && MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange() != null
                && MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange().getFrom_amount() != null) {
            PriceRange priceRange = new PriceRange();
            priceRange.defaults = new Range();
            // A failure while reading either bound falls back to 0 for the minimum or 20 for the
            // maximum. The to amount has no null check, unlike the from amount.
            try {
                priceRange.defaults.minimum = MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange().getFrom_amount();
            } catch (Exception e) {
                priceRange.defaults.minimum = 0;
            }
            try {
                priceRange.defaults.maximum = MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange().getTo_amount();
            } catch (Exception e) {
                priceRange.defaults.maximum = 20;
            }
            return priceRange;
        }
        // Five most recent reviews
        QueryBuilder<Review> reviewBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        // The second source takes the five newest reviews by creation time and collects their
        // local ids.
        reviewBuilder.where(CommonHelpers.propertyCondition(ReviewDao.Properties.UserId), new WhereCondition[0]);
        // Order and limit list
        reviewBuilder.orderDesc(ReviewDao.Properties.Created_at);
        reviewBuilder.limit(5);
        List<Review> likedWineReviews = reviewBuilder.list();
        List<Long> reviewIds = new ArrayList<>();
        if(likedWineReviews != null && !likedWineReviews.isEmpty()) {
            for (Review review : likedWineReviews) {
                Long reviewId = review.getLocal_id();
                reviewIds.add(reviewId);
            }
        }
        QueryBuilder<UserVintage> uvBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        // Loads the user vintages linked to those review ids, so their vintage prices feed the
        // median.
        uvBuilder.where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Review_id.in(reviewIds));

        PriceRange priceRange = priceRangeFromVintages(uvBuilder.list());
        // A null result, meaning no priced wine among those reviews, falls through to the
        // label-scan source.
        if(priceRange != null) {
            return priceRange;
        }

        // Five latest wines with a matched label scan
        QueryBuilder<UserVintage> vuCountBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        vuCountBuilder.where(CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id), new WhereCondition[0]);
        // The inner join keeps only user vintages whose label scan has Matched status. The five
        // highest ids are taken as the latest.
        vuCountBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched), new WhereCondition[0]);
        vuCountBuilder.orderDesc(UserVintageDao.Properties.Id);
        vuCountBuilder.limit(5);
        return priceRangeFromVintages(vuCountBuilder.list());
    }

    public static class BestOfViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView heading, subHeading;
        public RecyclerView wineList;

        public BestOfViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            heading = itemView.findViewById(R.id.heading);
            subHeading = itemView.findViewById(R.id.sub_heading);
            wineList = itemView.findViewById(R.id.wines);
        }



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        BestOfViewHolder viewHolder = (BestOfViewHolder) holder;
    }

    @Override
    public VintageListAdapter createAdapter() {
        // Uses the subclass's tracking source and this band's analytics event type.
        return new BandVintageAdapter(activity, fragmentManager, getSource(), bandType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_best_of_style, parent, false);

        BestOfViewHolder holder = new BestOfViewHolder(headerView);

        holder.image.setImageResource(imageResId);

        // wineAdapter may still be null here; the scroll listener and the prefetch below both
        // guard against that.
        holder.wineList.setAdapter(wineAdapter);
        holder.wineList.setNestedScrollingEnabled(false);
        holder.wineList.setHasFixedSize(true);
        // With no likedWineName, the heading text is set to null rather than showing the template.
        holder.heading.setText(!TextUtils.isEmpty(likedWineName) ? activity.getString(R.string.because_you_like_wine, likedWineName) : null);
        holder.subHeading.setVisibility(View.GONE);

        // A new listener is created for each holder, but all of them share this section's
        // trackingState.
        holder.wineList.addOnScrollListener(new BestOfScrollListener(this, holder));

        addPagingListener(holder.wineList, null);

        // The price prefetch is skipped until an adapter exists.
        if (wineAdapter != null) {
            prefetchPrices(0, 3, null);
        }
        return holder;
    }

    /**
     * Tracking source for this band, supplied by each concrete subclass.
     */
    public abstract TrackingSource getSource();

}
