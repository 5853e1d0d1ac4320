/*
 * Loads the market's VC-specific top lists and shows each one as a titled band that holds its own
 * inner list of wines. The loader, handleError, fetches every list from the API and stores it,
 * then builds one PerfectBottleAdapter per list and hands both to the callback as a TopListResult.
 * onBindViewHolder reads that result back: it picks the list at the bound position and attaches
 * the inner adapter registered under that list's id. onCreateViewHolder prepares the nested
 * RecyclerView that receives the inner adapter.
 */
package app.market.band;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.review.repository.ReviewRepository;
import com.squareup.picasso.Picasso;
import app.cart.fragments.LoadCallback;
import app.explore.results.PerfectBottleAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.market.bands.VintageListAdapter;
import app.orders.MarketSettingsManager;
import app.tracking.EventTracker.AnalyticsEvent;
import data.convert.ModelConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopListAdapter extends VintageListAdapter {

    public int selectedPosition = 0;
    /**
     * Every inner PerfectBottleAdapter built while loading gets this activity and its support
     * fragment manager.
     */
    public final FragmentActivity activity;

    public TopListAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    public static String getTag() {
        return "p1";
    }

    /**
     * Matches the bandType string given to each inner adapter during loading.
     */
    @Override
    public String getBandName() {
        return "VC specific";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The same position selects both the band item and the list inside that item's topLists,
        // so band n shows the nth sorted list.
        TopListViewHolder holder = (TopListViewHolder) viewHolder;
        TopListResult result = (TopListResult) getItem(position);
        TopListBackend topList = result.topLists.get(position);
        // If a list was skipped while loading, it has no entry here, so LongSparseArray.get
        // returns null and the inner RecyclerView gets no adapter.
        app.callbacks.VintageListAdapter vla = result.adapters.get(topList.getId());

        // This runs on every bind, so a recycled holder that is bound again reports the band
        // again.
        trackBandShown(position, "Name", topList.getName(), "Layout", "Perfect Bottles");
        holder.winesList.setAdapter(vla);

        // Set content.
        holder.titleView.setText(topList.getName());
        // When no adaptive variation URI exists, the image view is left as it was.
        if (VintageUtils.getAdaptiveVariationUri(topList.image.variations) != null) {
            Picasso.get()
                    .load(VintageUtils.getAdaptiveVariationUri(topList.image.variations))
                    .into(holder.imageView, null);
        }
    }

    @Override
    public BandType getBandType() {
        return BandType.SOLTATOR_CHECKOUT_SPECIFIC_TOP_LISTS;
    }

    @Override
    public void handleError(LoadCallback listLoadCallback) throws IOException {

        // Only one load per adapter instance runs at a time, and the lock is held across every
        // network and database step.
        synchronized (this) {
            LongSparseArray<app.callbacks.VintageListAdapter> topListAdapters = new LongSparseArray<>();
            // The request sends the current user id, "vc", the saved country (default "us"), the
            // saved state (default null) and false.
            final retrofit2.Response<List<TopListBackend>> topListsResponse = ApiClient.getInstance()
                    .getGoRestInterface()
                    .getTopLists(CoreApplication.getCurrentUserId(), "vc",
                            ApiClient.getInstance().getPreferences()
                                    .getString("pref_key_country", "us"),
                            ApiClient.getInstance().getPreferences()
                                    .getString("pref_key_state", null), false)
                    .execute();
            if (topListsResponse.isSuccessful()) {
                List<TopListBackend> topLists = topListsResponse.body();
                // An empty list is reported through onError, and no result is delivered.
                if (topLists.isEmpty()) {
                    listLoadCallback.onError();
                } else {
                    // Sort the top lists.
                    Collections.sort(topLists, new TopListLevelComparator(this));

                    // Lists are fetched one at a time, so three lists cost four requests in total.
                    for (int i = 0; i < topLists.size(); i++) {
                        // Fetch the full top list.
                        retrofit2.Response<TopListBackend> topListResponse = ApiClient.getInstance()
                                .getGoRestInterface()
                                .getTopList(topLists.get(i).getId().toString())
                                .execute();
                        if (topListsResponse.isSuccessful()) {
                            TopListBackend topList = topListResponse.body();
                            // A list whose body is null gets no adapter but stays in topLists.
                            if (topList == null) {
                                continue;
                            }

                            // The list and the vintages it ranks are stored, so the region lookups below find their wines.
                            data.converters.ModelConverter.saveTopList(topList);
                            common.util.ModelConverter.storeItems(topList.items, topList.getId());
                            // The transaction covers the region lookups, adapter setup and the
                            // price and review fetches. endTransaction in the finally block closes
                            // it even when a step throws, and in that case
                            // markTransactionSuccessful is never reached.
                            WineDatabaseHelper.beginTransaction();
                            try {
                                List<Vintage> topListVintages = new ArrayList<>();
                                for (TopListItem topListItem : topList.items) {
                                    // The return value is discarded; only the call's side effect
                                    // is used.
                                    VintageUtils.getVintageRegion(topListItem.getVintage());
                                    topListVintages.add(topListItem.getVintage());
                                }

                                PerfectBottleAdapter topListAdapter = new PerfectBottleAdapter(
                                        activity, AnalyticsEvent.MARKET_ACTION_BAND,
                                        TrackingSource.MARKET_VC_SPECIFIC, false,
                                        activity.getSupportFragmentManager());
                                topListAdapter.bandType = "VC specific";
                                List<Vintage> adapterVintages = topListAdapter.vintages;
                                // Vintages are appended only when the new adapter already holds a
                                // list.
                                if (adapterVintages != null) {
                                    adapterVintages.addAll(topListVintages);
                                    topListAdapter.notifyDataSetChanged();
                                }
                                topListAdapter.showReviews = true;
                                // Comes from the market settings rather than from the list itself.
                                topListAdapter.hideMissingPrice = MarketSettingsManager.hasDealsWithoutVc();
                                // The list id is the key that onBindViewHolder uses to find this
                                // adapter.
                                topListAdapters.put(topList.getId(), topListAdapter);

                                // With no vintages there are no ids, so the price request is
                                // skipped.
                                if (!topListVintages.isEmpty()) {
                                    List<Long> vintageIds = new ArrayList<>();
                                    for (Vintage vintage : topListVintages) {
                                        vintageIds.add(vintage.getId());
                                    }
                                    CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                                }

                                // Runs even for an empty vintage list and blocks until it returns.
                                ReviewRepository.fetchReviewsForVintagesSync(topListVintages);

                                WineDatabaseHelper.markTransactionSuccessful();

                            } finally {
                                WineDatabaseHelper.endTransaction();
                            }
                        }
                    }

                    // The result carries every sorted list, including any that were skipped and so
                    // have no adapter.
                    listLoadCallback.execute(new TopListResult(topListAdapters, topLists));
                }
            } else {
                // A failed request for the lists ends in onError, the same as an empty response.
                listLoadCallback.onError();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_vc_top_list, parent, false);

        TopListViewHolder topListViewHolder = new TopListViewHolder(root);
        // With nested scrolling off, the inner list does not feed its scrolling to the parent. A
        // fixed size lets RecyclerView skip re-measuring when the inner items change.
        topListViewHolder.winesList.setNestedScrollingEnabled(false);
        topListViewHolder.winesList.setHasFixedSize(true);
        // The listener receives both this adapter and the holder it is attached to.
        topListViewHolder.winesList.addOnScrollListener(new PageScrollListener(this, topListViewHolder));
        return topListViewHolder;
    }

    /**
     * The three child views are looked up once, when the holder is created.
     */
    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public RecyclerView winesList;

        public TopListViewHolder(View root) {
            super(root);
            titleView = root.findViewById(R.id.title);
            imageView = root.findViewById(R.id.image);
            winesList = root.findViewById(R.id.wines);
        }
    }

    /**
     * Pairs the sorted lists with their adapters keyed by list id; topLists is indexed by bind
     * position and adapters by id.
     */
    public static class TopListResult {
        public final LongSparseArray<app.callbacks.VintageListAdapter> adapters;
        public final List<TopListBackend> topLists;

        public TopListResult(LongSparseArray<app.callbacks.VintageListAdapter> adapters,
                             List<TopListBackend> topLists) {
            this.adapters = adapters;
            this.topLists = topLists;
        }
    }

}
