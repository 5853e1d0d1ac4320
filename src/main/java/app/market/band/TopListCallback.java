/*
 * Handles the response for one level's top list. It saves the list and each item's vintage in a
 * single database transaction, then builds a new PerfectBottleAdapter on the binder from the saved
 * vintages and sets it on the holder's wines list. It also starts loading prices and reviews.
 * After a successful response the level buttons stay disabled until PriceAvailabilityCallback
 * runs.
 */
package app.market.band;

import android.widget.RadioGroup;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;

import g.b0.j_2;

import app.db.WineDatabaseHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.VintageUtils;
import app.review.repository.ReviewRepository;
import app.explore.results.PerfectBottleAdapter;
import app.orders.MarketSettingsManager;
import app.tracking.EventTracker;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of vintages once we have received a response from the backend for the top list level
 */
public class TopListCallback implements Callback<TopListBackend> {
    public final LevelChangeListener levelChangeListener;
    /**
     * The index actually shown, after LevelChangeListener's fallback; PriceAvailabilityCallback
     * marks this index in expandedLevels.
     */
    public final int levelIndex;
    public final RadioGroup group;

    public TopListCallback(LevelChangeListener levelChangeListener, int levelIndex, RadioGroup group) {

        this.levelChangeListener = levelChangeListener;
        this.levelIndex = levelIndex;
        this.group = group;
    }

    @Override
    public void onFailure(Call<TopListBackend> call, Throwable t) {
        // Re-enable the level buttons
        ComputationalTopListBinder.setGroupEnabledFor(levelChangeListener.topListAdapter,group, true);
    }

    @Override
    public void onResponse(Call<TopListBackend> call, Response<TopListBackend> apiResponse) {
        // A response that is not successful re-enables the radio group here, like the
        // failure path and the price callback do.
        if (apiResponse.isSuccessful()) {
            TopListBackend response = apiResponse.body();
            j_2.saveTopList(response);


            // Ids are collected in response order; 50 is only the initial capacity.
            List<Long> vintageIdList = new ArrayList<>(50);

            // All vintages are saved in one transaction so they commit together. If any save
            // throws, markTransactionSuccessful is skipped and endTransaction in the finally block
            // rolls the whole batch back.
            WineDatabaseHelper.beginTransaction();
            try {
                for (TopListItem topListItem : response.items) {
                    VintageUtils.saveVintageBackend(topListItem.getVintage());
                    vintageIdList.add(topListItem.getVintage().getId());
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }

            ComputationalTopListBinder topListAdapter = levelChangeListener.topListAdapter;
            topListAdapter.bandLoaded = true;
            // A fresh adapter replaces any earlier one on each load, so vintages from a previously
            // shown level are not carried over.
            topListAdapter.bandAdapter = new PerfectBottleAdapter(topListAdapter.activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, topListAdapter.getMarketSection(), topListAdapter.bandLoaded, null, null);

            QueryBuilder<Vintage> vintageQueryBuilder = WineDatabaseHelper.getVintageDao().queryBuilder();
            // Without an ORDER BY, the IN query returns rows in database order, which is not
            // necessarily the order of the top list.
            vintageQueryBuilder.where(VintageDao.Properties.Id.in(vintageIdList));
            List<Vintage> vintage = vintageQueryBuilder.list();
            topListAdapter.bandAdapter.addVintages(vintage);
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", topListAdapter.getBandName(), "Position of the band", topListAdapter.getBandPosition(), "Layout", "Perfect Bottles");
            topListAdapter.bandAdapter.bandType = topListAdapter.getBandName();
            topListAdapter.bandAdapter.hideMissingPrice = MarketSettingsManager.hasDealsWithoutVc();
            topListAdapter.bandAdapter.notifyDataSetChanged();
            // Price availability is fetched for the same ids. Its callback re-enables the level
            // buttons, so they stay disabled until prices arrive.
            CheckoutPriceMapper.fetchPriceAvailabilityAsync(vintageIdList, new PriceAvailabilityCallback(this));
            ReviewRepository.fetchReviewsForVintages(topListAdapter.bandAdapter, topListAdapter.bandAdapter.getVintages());
            // set the top list to the correct recycler view
            levelChangeListener.holder.winesList.setAdapter(topListAdapter.bandAdapter);
            levelChangeListener.holder.winesList.setNestedScrollingEnabled(false);
            levelChangeListener.holder.winesList.setHasFixedSize(true);
        } else {
            // Re-enable the level buttons
            ComputationalTopListBinder.setGroupEnabledFor(levelChangeListener.topListAdapter, group, true);
        }
    }
}
