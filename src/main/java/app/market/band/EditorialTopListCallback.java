/*
 * Handles the answer for one band of EditorialTopListsAdapter. On success it stores the top list
 * and its items and caches the items in the adapter's static cache. It then builds a
 * PerfectBottleAdapter from the owner's activity, starts review fetching for the vintages, and
 * sets that adapter on the holder's list. A background thread started with the vintage ids later
 * refreshes that list.
 */
package app.market.band;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;

import app.explore.results.PerfectBottleAdapter;
import app.tracking.EventTracker;

import common.util.ModelConverter;

import app.callbacks.VintageListAdapter;
import app.callbacks.WineHeaderViewHolder;
import app.db.WineDatabaseHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.review.repository.ReviewRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one top list band from the network response, stores it and attaches a new inner adapter.
 */
public class EditorialTopListCallback implements Callback<TopListBackend> {
    /**
     * Supplies the activity used to build the inner adapter and the fragment manager passed to it.
     */
    public final EditorialTopListsAdapter owner;
    /**
     * The view holder of the band being filled; its winesList receives the new adapter.
     */
    public final EditorialTopListsAdapter.TopListViewHolder holder;

    public EditorialTopListCallback(EditorialTopListsAdapter owner, EditorialTopListsAdapter.TopListViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<TopListBackend> call, Response<TopListBackend> response) {
        // Failed responses leave the band as it is; onFailure only calls getTag.
        if (response.isSuccessful()) {
            TopListBackend topListBackend = response.body();
            // The list itself is stored first, outside the transaction that stores its items.
            ModelConverter.store(topListBackend);
            List<Vintage> vintages = new ArrayList<>();
            // Items are stored in one database transaction; endTransaction in finally ends it even
            // when storing throws.
            WineDatabaseHelper.beginTransaction();
            try {
                // Called before the emptiness check, with the list's own id.
                ModelConverter.storeItems(topListBackend.items, topListBackend.getId());
                // Only non-empty lists are cached by top list id, so an empty response adds no
                // cache entry.
                if (topListBackend.items != null && !topListBackend.items.isEmpty()) {
                    EditorialTopListsAdapter.topListCache.put(topListBackend.getId(), topListBackend.items);
                    for (TopListItem item : topListBackend.items) {
                        // The return value is unused; the call runs only for what it does to the
                        // vintage.
                        VintageUtils.getVintageRegion(item.getVintage());
                        // vintages keeps the response order and is later handed to the review
                        // fetch.
                        vintages.add(item.getVintage());
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
            // A new adapter is built on every successful response; a previous adapter of the band
            // is never reused.
            VintageListAdapter<WineHeaderViewHolder> adapter = new PerfectBottleAdapter(owner.activity,
                    EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_EDITORIAL, false,
                    owner.activity.getSupportFragmentManager());
            ReviewRepository.fetchReviewsForVintages(adapter, vintages);
            List<Long> vintageIds = new ArrayList<>();
            // Ids are read back from the adapter rather than from the local list, so they reflect
            // what the adapter holds after fetchReviewsForVintages returns. A null list gives an
            // empty id list.
            List<Vintage> adapterVintages = adapter.getVintages();
            if (adapterVintages != null) {
                for (Vintage vintage : adapterVintages) {
                    vintageIds.add(vintage.getId());
                }
            }
            // Prices are prefetched on a background thread, which then posts a refresh of the
            // adapter set just below.
            Thread thread = new Thread(new NotifyAdapterRunnable(vintageIds, holder.winesList, adapter));
            thread.start();
            holder.winesList.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(Call<TopListBackend> call, Throwable t) {
        EditorialTopListsAdapter.getTag();
    }
}
