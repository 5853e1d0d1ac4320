/*
 * Builds a market band that shows a carousel of wines from one style, with a heading, an optional
 * sub-heading and a landscape or remote header image. Subclasses pass candidate style ids to
 * loadWineStyles. It picks a price window from the user's data, runs a wine search per style until
 * one returns vintages and hands a StyleCarouselItem to the callback. loadWineStyles also sets
 * styleName and likedWineName, which onCreateViewHolder reads for the heading and sub-heading, so
 * loading must finish before the row is created. onBindViewHolder then attaches the item's
 * PerfectBottleAdapter to the inner list and reports the band as shown.
 */
package app.market.band;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.vivino.restmanager.vivinomodels.Range;
import com.squareup.picasso.Picasso;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadCallback;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.market.bands.VintageScrollListener;
import app.tracking.EventTracker;
import common.db.QueryConditions;
import app.db.WineDatabaseHelper;
import app.account.helpers.TrackingSource;
import app.jobs.WineExploreTask;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class BestOfStyleAdapter extends VintageListAdapter {

    /**
     * Passed to every PerfectBottleAdapter created in loadWineStyles.
     */
    public final EventTracker.AnalyticsEvent trackingSource;

    public int pageIndex = 0;

    /**
     * Static, so every adapter draws landscapes from one shared pool and no image repeats until
     * the pool runs out.
     */
    public static ArrayList<Integer> landscapeDrawables;

    /**
     * Name of the style whose wines were loaded. loadWineStyles resets it to null at the start of
     * each attempt, and it is passed to buildHeading.
     */
    public String styleName;

    /**
     * Name of a related style the user rates highly. loadWineStyles fills it, and the sub-heading
     * shows it when the subclass enables that line.
     */
    public String likedWineName;

    // Picked once per adapter instance.
    public final int randomLandscape;

    public FragmentActivity activity;

    /**
     * Creates the pool on first use and refills it with the five landscape drawables whenever it
     * is empty; a pool that still has entries is left unchanged.
     */
    public static void loadLandscapeDrawables() {
        if (landscapeDrawables == null) {
            landscapeDrawables = new ArrayList<>();
        }

        if (landscapeDrawables.isEmpty()) {
            landscapeDrawables.add(R.drawable.landscape_1);
            landscapeDrawables.add(R.drawable.landscape_2);
            landscapeDrawables.add(R.drawable.landscape_3);
            landscapeDrawables.add(R.drawable.landscape_4);
            landscapeDrawables.add(R.drawable.landscape_5);
        }
    }

    public int pickRandomLandscape() {
        loadLandscapeDrawables();

        // The picked value is boxed as an Integer, so the following remove call removes that
        // element by value, not by index.
        final Integer remove = landscapeDrawables.get(new Random().nextInt(landscapeDrawables.size()));
        landscapeDrawables.remove(remove);

        // If this pick emptied the pool, it is refilled at once without the drawable just
        // returned, so the next pick differs from this one. Example: the fifth adapter takes the
        // last landscape, the pool refills to five and drops that one, leaving four for the sixth.
        if (landscapeDrawables.isEmpty()) {
            loadLandscapeDrawables();
            landscapeDrawables.remove(remove);
        }

        return remove;
    }

    public BestOfStyleAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity, EventTracker.AnalyticsEvent trackingSource) {
        super(viewContext);
        this.activity = activity;
        this.trackingSource = trackingSource;
        // Runs in the constructor, so each new adapter takes one entry from the shared pool.
        randomLandscape = pickRandomLandscape();
    }

    public abstract TrackingSource getMarketType();

    /**
     * Called with styleName when the row is created; the result goes straight into the heading
     * TextView.
     */
    public abstract String buildHeading(final String styleName);

    public String getImageUrl() {
        return null;
    }

    public abstract Long getStyleId();

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final BestOfStyleViewHolder viewHolder =
                new BestOfStyleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.market_best_of_style, parent, false));

        // getImageUrl is called twice here, so an override should return the same value both
        // times.
        if (!TextUtils.isEmpty(getImageUrl())) {
            Picasso.get().load(getImageUrl()).into(viewHolder.image, null);
        } else {
            viewHolder.image.setImageResource(randomLandscape);
        }
        viewHolder.wines.setNestedScrollingEnabled(false);
        viewHolder.wines.setHasFixedSize(true);

        // Setup heading
        viewHolder.heading.setText(buildHeading(styleName));
        // When the sub-heading is shown but likedWineName is empty, the view is visible and keeps
        // whatever text the layout gives it.
        if (showSubHeading()) {
            viewHolder.subHeading.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(likedWineName)) {
                final String subHeading = activity.getString(R.string.because_you_like_wine, likedWineName);
                viewHolder.subHeading.setText(subHeading);
            }
        } else {
            viewHolder.subHeading.setVisibility(View.GONE);
        }

        viewHolder.wines.addOnScrollListener(new BestOfStyleScrollListener(this, viewHolder));

        return viewHolder;
    }

    /**
     * Off by default; subclasses turn it on to show the likedWineName line.
     */
    public boolean showSubHeading() {
        return false;
    }

    /**
     * Ends in one of two callback calls: execute with the first style that yields vintages, or
     * onError if the list is null or empty or no style yields any. The queries and
     * WineExploreTask.onRun run directly on the calling thread.
     */
    public void loadWineStyles(final LoadCallback callback, List<Long> styleIds) {
        if (styleIds != null && !styleIds.isEmpty()) {

            PriceRange priceRange = null;

            // Shuffles the caller's list in place, so the style tried first changes from one load
            // to the next.
            Collections.shuffle(styleIds);

            // The user's saved price range is used only when the remote flag equals 1 and every
            // link from the current user down to the range's from amount is non-null. Otherwise
            // the range is derived from the user's rating history.
            if (RemoteConfigManager.getInstance()
                    .getLongValue(RemoteConfigKey.market_price_range_ss) == 1 &&
                    MainApplication.getCurrentUser() != null &&
                    MainApplication.getCurrentUser().getUserStatistics() != null &&
                    MainApplication.getCurrentUser().getUserStatistics()
                            .getUserPriceRange() != null &&
                    MainApplication.getCurrentUser().getUserStatistics()
                            .getUserPriceRange()
                            .getFrom_amount() != null) {
                priceRange = new PriceRange();
                priceRange.defaults = new Range();
                try {
                    priceRange.defaults.minimum =
                            MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange().getFrom_amount();
                } catch (Exception e) {
                    // User did not have any price info.
                    priceRange.defaults.minimum = 0;
                }

                try {
                    // The condition checks only the from amount, so this read can still throw. The
                    // maximum then becomes 20 while the minimum keeps the user's value.
                    priceRange.defaults.maximum =
                            MainApplication.getCurrentUser().getUserStatistics().getUserPriceRange().getTo_amount();
                } catch (Exception e) {
                    // User did not have any price info.
                    priceRange.defaults.maximum = 20;
                }

            } else {
                // First fallback: the user's five most recently created reviews. Their local ids
                // select the user vintages whose median price is computed.
                QueryBuilder<Review> reviewQueryBuilder =
                        WineDatabaseHelper.getReviewDao().queryBuilder();
                reviewQueryBuilder.where(QueryConditions.forUser(ReviewDao.Properties.UserId),
                        new WhereCondition[0]);
                reviewQueryBuilder.orderDesc(ReviewDao.Properties.Created_at);
                reviewQueryBuilder.limit(5);
                List<Review> reviewList = reviewQueryBuilder.list();

                List<Long> reviewLocalIdList = new ArrayList<>();
                if (reviewList != null && !reviewList.isEmpty()) {
                    for (Review review : reviewList) {
                        reviewLocalIdList.add(review.getLocal_id());
                    }
                }

                QueryBuilder<UserVintage> userVintageQueryBuilder =
                        WineDatabaseHelper.getUserVintageDao().queryBuilder();
                userVintageQueryBuilder.where(QueryConditions.forUser(UserVintageDao.Properties.User_id),
                        UserVintageDao.Properties.Review_id.in(reviewLocalIdList));

                priceRange = computePriceRange(userVintageQueryBuilder.list());

                // Second fallback: the user's five newest vintages whose label scan is matched,
                // ordered by descending id. If this also gives null, the search runs with no price
                // defaults.
                if (priceRange == null) {
                    userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                    userVintageQueryBuilder.where(QueryConditions.forUser(UserVintageDao.Properties.User_id),
                            new WhereCondition[0]);
                    userVintageQueryBuilder.join(UserVintageDao.Properties.Local_label_id,
                            LabelScan.class).where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched),
                            new WhereCondition[0]);
                    userVintageQueryBuilder.orderDesc(UserVintageDao.Properties.Id);
                    userVintageQueryBuilder.limit(5);

                    priceRange = computePriceRange(userVintageQueryBuilder.list());
                }
            }

            boolean loadedWineStyles = false;
            // Styles are tried in shuffled order. The loop stops at the first style whose search
            // returns a non-null vintage list, even if that list is empty.
            for (long styleId : styleIds) {

                QueryBuilder<WineStyle> wineStyleQueryBuilder = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                wineStyleQueryBuilder.where(WineStyleDao.Properties.Id.eq(styleId),
                        new WhereCondition[0]);
                WineStyle wineStyle = wineStyleQueryBuilder.unique();
                Long localStyleId = null;
                // Cleared on every attempt so that a style missing from the local table leaves no
                // stale name; localStyleId also stays null in that case.
                styleName = null;
                if (wineStyle != null) {
                    localStyleId = styleId;
                    styleName = wineStyle.getName();
                }

                // The search is filtered by the style id alone; the price window is applied only
                // when one was found.
                WineExploreTask wineExploreTask = new WineExploreTask(null, styleId, null, null);
                wineExploreTask.setPaging(0, 50, 5, true);
                if (priceRange != null) {
                    wineExploreTask.applyPriceDefaults(priceRange);
                }
                try {
                    wineExploreTask.onRun();
                    if (wineExploreTask.getVintages() != null) {
                        final List<Vintage> vintages = wineExploreTask.getVintages();
                        Long styleId2 = null;

                        // Finds the user's best-rated style among the styles related to this one.
                        // A style needs more than three ratings, and only the top row by average
                        // rating is kept.
                        String sql = "SELECT USER_WINE_STYLE.* FROM USER_WINE_STYLE " +
                                "WHERE " + UserWineStyleDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() + " " +
                                "AND " + UserWineStyleDao.Properties.Ratings_count.columnName + " > " + 3 + " " +
                                "AND " + UserWineStyleDao.Properties.Style_id.columnName + " " +
                                "IN (SELECT WINE_STYLE_RELATED." + WineStyleRelatedDao.Properties.Related_id.columnName + " " +
                                "FROM WINE_STYLE_RELATED " +
                                "WHERE " + WineStyleRelatedDao.Properties.Style_id.columnName + " = " + styleId + ") " +
                                "ORDER BY " + UserWineStyleDao.Properties.Ratings_average.columnName + " DESC " +
                                "LIMIT 1";

                        Cursor cursor = WineDatabaseHelper.query(sql);
                        try {
                            try {
                                // A failure in the cursor or the deep load is logged; styleId2
                                // then stays null and likedWineName keeps its earlier value.
                                cursor.moveToFirst();
                                List<UserWineStyle> userWineStyles =
                                        WineDatabaseHelper.getUserWineStyleDao().loadAllDeepFromCursor(cursor);

                                if (!userWineStyles.isEmpty()) {
                                    UserWineStyle userWineStyle = userWineStyles.get(0);
                                    if (userWineStyle != null) {
                                        // The field is overwritten only when a related style is
                                        // found, so a value from an earlier load can remain when
                                        // there is no match.
                                        this.likedWineName = userWineStyle.getWineStyle().getName();
                                        styleId2 = userWineStyle.getStyle_id();
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("j.v.b.f.c0.v", "Exception: " + e);
                            }
                        } finally {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }

                        // getStyleId comes from the subclass, while localStyleId is set only when
                        // the style exists in the local table.
                        final PerfectBottleAdapter wineListAdapter =
                                new PerfectBottleAdapter(
                                        this.activity,
                                        trackingSource,
                                        getMarketType(), false, activity.getSupportFragmentManager());
                        wineListAdapter.addVintages(vintages);
                        wineListAdapter.bandName = getBandName();
                        wineListAdapter.styleId = getStyleId();
                        wineListAdapter.showRatings = true;
                        wineListAdapter.showPrices = true;
                        wineListAdapter.localStyleId = localStyleId;
                        // styleId2, the related liked style and not the loaded one, becomes the
                        // item's styleId and later the tracked Style_id.
                        callback.execute(new StyleCarouselItem(wineListAdapter, styleId2));
                        loadedWineStyles = true;
                        break;
                    }
                } catch (IOException ignored) {
                    // Try the next style
                }
            }
            if (!loadedWineStyles) {
                callback.onError();
            }
        } else {
            callback.onError();
        }
    }

    /**
     * Takes the median of the positive median prices in the vintages' price data and returns a
     * window from half to one and a half times that value, truncated to ints. Returns null when
     * the list is null or empty or has no usable price. Example: 20, 10, 40, 30 sort to 10, 20,
     * 30, 40 and n is 2, so the median is (30 + 20) / 2 = 25, giving 12 to 37. With 10, 20, 30 the
     * median is 20, giving 10 to 30.
     */
    public static PriceRange computePriceRange(List<UserVintage> userVintageList) {
        PriceRange priceRange = null;
        //Show wines around the mid-price of user's recent ratings
        if (userVintageList != null && !userVintageList.isEmpty()) {
            List<Float> prices = new ArrayList<>();
            for (UserVintage userVintage : userVintageList) {
                Vintage vintage = userVintage.getLocal_vintage();
                if (vintage != null && vintage.getPriceAvailability() != null &&
                        vintage.getPriceAvailability().getMedian() != null &&
                        vintage.getPriceAvailability().getMedian().getAmount() > 0) {
                    prices.add(vintage.getPriceAvailability().getMedian().getAmount());
                }
            }

            if (!prices.isEmpty()) {
                float avg = 0f;
                Collections.sort(prices);
                int n = prices.size() / 2;
                if (prices.size() % 2 == 0) {
                    avg = (prices.get(n) + prices.get(n - 1)) / 2;
                } else {
                    avg = prices.get(n);
                }

                priceRange = new PriceRange();
                priceRange.defaults = new Range();
                // The int casts truncate toward zero, so a median below 2 gives a minimum of 0.
                priceRange.defaults.minimum = (int) (avg - (0.5f * avg));
                priceRange.defaults.maximum = (int) (avg + (0.5f * avg));
            }
        }

        return priceRange;
    }

    /**
     * Expects the item at this position to be a StyleCarouselItem made by loadWineStyles. Each
     * bind adds a new VintageScrollListener built from that item's own adapter and vintages.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BestOfStyleViewHolder styleViewHolder = (BestOfStyleViewHolder) holder;

        // Setup recycler view
        final StyleCarouselItem carouselItem = (StyleCarouselItem) getItem(position);
        styleViewHolder.wines.setAdapter(carouselItem.wineAdapter);
        final List<Vintage> vintages = carouselItem.wineAdapter.getVintages();
        final RecyclerView.OnScrollListener listener = new VintageScrollListener(this, carouselItem.wineAdapter, vintages, null);
        styleViewHolder.wines.addOnScrollListener(listener);
        splitVintagesByPrice(0,
                3,
                carouselItem.wineAdapter,
                vintages,
                null);

        // carouselItem.styleId is null when no related liked style was found.
        trackBandShown(position, getBandName(), "Style_id", carouselItem.styleId,
                "Layout", "Perfect Bottles");
    }

    public static String getTag() {
        return "v";
    }

    /**
     * Carries the loaded wine adapter and the related liked style id from loadWineStyles to
     * onBindViewHolder.
     */
    public static class StyleCarouselItem {
        public final PerfectBottleAdapter wineAdapter;
        public Long styleId;

        public StyleCarouselItem(PerfectBottleAdapter wineAdapter,
                Long styleId) {
            this.wineAdapter = wineAdapter;
            this.styleId = styleId;
        }
    }

    /**
     * Holds the header image, heading, sub-heading and inner wine list of the row layout.
     */
    public static class BestOfStyleViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView heading;

        public TextView subHeading;

        public RecyclerView wines;

        public BestOfStyleViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.heading = (TextView) itemView.findViewById(R.id.heading);
            this.subHeading = (TextView) itemView.findViewById(R.id.sub_heading);
            this.wines = (RecyclerView) itemView.findViewById(R.id.wines);
        }
    }
}
