/*
 * Shows the top band: one randomly chosen "editorial_marketing" top list with a title, subtitle,
 * image and horizontal wines list. A single PerfectBottleAdapter is created in the constructor and
 * shared by every holder. handleError stores the chosen list in topList and adds its priced
 * vintages to that adapter on the main thread. onCreateViewHolder reads topList for the title and
 * subtitle, and TopBandScrollListener uses the shared adapter's item count and scrollOffset to
 * react when the wines list is scrolled to its end.
 */
package app.market.band;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;
import app.account.helpers.CheckoutPriceMapper;
import app.cart.fragments.LoadCallback;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.model.ModelConverter;
import app.orders.MarketSettingsManager;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker.AnalyticsEvent;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TopBandAdapter extends VintageListAdapter {
    /**
     * Shared by every holder. hideMissingPrice is read once, at construction.
     */
    public final PerfectBottleAdapter adapter;
    /**
     * Takes the values 0, 1 and 2, set by TopBandScrollListener to count stops at the end of the
     * wines list.
     */
    public int scrollOffset = 0;
    /**
     * Null until handleError picks a list. It stays set even when that call then ends in onError
     * because too few vintages had prices.
     */
    public TopList topList;

    public static class TopBandViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView subtitle;
        public TextView title;
        public RecyclerView winesList;

        public TopBandViewHolder(View v) {
            super(v);
            this.title = (TextView) v.findViewById(R.id.title);
            this.subtitle = (TextView) v.findViewById(R.id.subtitle);
            this.winesList = (RecyclerView) v.findViewById(R.id.wines);
            this.image = (ImageView) v.findViewById(R.id.image);
        }
    }

    public TopBandAdapter(EnumMapBindAdapter params, FragmentActivity activity) {
        super(params);
        this.adapter = new PerfectBottleAdapter(activity, AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_TOP_BAND, false, activity.getSupportFragmentManager());
        this.adapter.bandType = "Top band";
        this.adapter.hideMissingPrice = MarketSettingsManager.hasDealsWithoutVc();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The title and subtitle are set only here, not on bind, so a holder created before
        // handleError sets topList shows empty text. A null or empty short description gives an
        // empty subtitle.
        TopBandViewHolder holder = new TopBandViewHolder(createItemView(R.layout.market_top_band, parent));
        holder.winesList.setAdapter(this.adapter);
        holder.winesList.addOnScrollListener(new TopBandScrollListener(this, holder));
        holder.title.setText(this.topList != null ? this.topList.getName() : "");
        holder.subtitle.setText((this.topList == null || this.topList.getShort_description() == null || TextUtils.isEmpty(this.topList.getShort_description())) ? "" : this.topList.getShort_description());
        holder.winesList.setNestedScrollingEnabled(false);
        holder.winesList.setHasFixedSize(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopBandViewHolder holder = (TopBandViewHolder) viewHolder;
        // The screen-sized image URI is preferred. If it is null or empty, the image's raw
        // location is used, and if that is empty too, no image is loaded.
        TopList topList = (TopList) getItem(position);
        if (topList.getWineImage() != null) {
            Uri uri = VintageUtils.getScreenImageUri(topList.getWineImage());
            String imageUrl;
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                imageUrl = TextUtils.isEmpty(topList.getWineImage().getLocation()) ? null : topList.getWineImage().getLocation();
            } else {
                imageUrl = uri.toString();
            }
            if (imageUrl != null) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
                request.fit();
                request.centerCrop();
                request.into(holder.image, null);
            }
        }
        // Tracked with the list name and a fixed "Perfect Bottles" layout value.
        trackBandShown(position, "Name", topList.getName(), "Layout", "Perfect Bottles");
    }

    @Override
    public BandType getBandType() {
        return BandType.TOP_BAND;
    }

    @Override
    public String getBandName() {
        return "Top band";
    }

    /**
     * execute() blocks, and an IOException reaches the caller. Unlike the editorial band, the
     * country falls back to an empty string, and the last argument is true.
     */
    @Override
    public synchronized void handleError(LoadCallback cb) throws IOException {
        String countryCode = ApiClient.getInstance().getPreferences().getString("pref_key_country", "");
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getTopLists(CoreApplication.getCurrentUserId(), "editorial_marketing", countryCode, ApiClient.getInstance().getPreferences().getString("pref_key_state", null), true).execute();
        if (response.isSuccessful()) {
            List<TopListBackend> topLists = (List) response.body();
            if (topLists != null) {
                if (!topLists.isEmpty()) {
                    Random r = new Random();
                    // A uniform random pick; with 4 lists, nextInt(4) returns an index from 0 to
                    // 3.
                    TopListBackend topListBackend = topLists.get(r.nextInt(topLists.size()));
                    this.topList = ModelConverter.toTopList(topListBackend);
                    List<TopListItem> items = topListBackend.items;
                    // 50 is only the initial capacity; every item of the chosen list is added.
                    List<Long> ids = new ArrayList(50);
                    WineDatabaseHelper.beginTransaction();
                    try {
                        // All vintages are saved in one transaction, and endTransaction in finally
                        // closes it even if a save throws.
                        for (TopListItem item : items) {
                            VintageUtils.saveVintageBackend(item.getVintage());
                            ids.add(Long.valueOf(item.getVintage().getId()));
                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    PriceAvailabilityResponse priceAvailabilityResponse = CheckoutPriceMapper.fetchPriceAvailabilities(ids);
                    List<Vintage> vintages = new ArrayList();
                    if (priceAvailabilityResponse != null) {
                        // Keep only vintages of this top list that have a positive price.
                        for (Map.Entry<Long, PriceAvailabilityBackend> entry : priceAvailabilityResponse.vintages.entrySet()) {
                            // A vintage is kept only if its price is above zero, its id belongs to
                            // this list, and the DAO returns a row for it. Example: ids {10, 11,
                            // 12} with prices 9.5, 0 and a null entry keep only 10.
                            if (entry.getValue() != null && CheckoutPriceMapper.getBackendPriceAmount(entry.getValue()) > 0.0f) {
                                long vintageId = entry.getValue().vintage.id;
                                if (ids.contains(Long.valueOf(vintageId))) {
                                    Vintage v = WineDatabaseHelper.getVintageDao().load(Long.valueOf(vintageId));
                                    if (v != null) {
                                        vintages.add(v);
                                    }
                                }
                            }
                        }
                    }
                    // At least two priced vintages are needed. In the example above only one
                    // remains, so the call ends in onError.
                    if (vintages.size() > 1) {
                        ReviewRepository.fetchReviewsForVintagesSync(vintages);
                        if (this.adapter.vintages != null) {
                            // Vintages accumulate across successful loads; removeDuplicateVintages
                            // drops repeats. The list backs the shown wines, so it changes on the
                            // main thread, ahead of the callback's rows, and the wines are told.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                this.adapter.vintages.addAll(vintages);
                                this.adapter.removeDuplicateVintages();
                                this.adapter.notifyDataSetChanged();
                            });
                        }
                        cb.execute(this.topList);
                        return;
                    }
                }
            }
        }
        cb.onError();
    }
}
