/*
 * Shows a merchandising band: a background image and a foreground image over a horizontal list of
 * wines from an explore query. The static loadWineBand runs the MarketEditorial's explore query
 * synchronously, saves each match inside one database transaction, and stores the reloaded
 * vintages on item.loadedVintages. onBindViewHolder builds the wines list only once that field is
 * set, so loading has to happen before binding for wines to appear.
 */
package app.market.band;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.marketsection.R;

import app.api.ApiClient;
import app.account.helpers.ExploreFilters;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;
import app.account.helpers.CheckoutPriceMapper;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.model.ModelConverter;
import app.tracking.EventTracker.AnalyticsEvent;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchandiseWineBandAdapter extends VintageListAdapter {
    /**
     * Passed to each PerfectBottleAdapter that onBindViewHolder creates.
     */
    public final FragmentActivity activity;

    public static class WineBandViewHolder extends RecyclerView.ViewHolder {
        public final ImageView backgroundImage;
        public final ImageView foregroundImage;
        public final RecyclerView winesList;

        public WineBandViewHolder(View v) {
            super(v);
            this.backgroundImage = (ImageView) v.findViewById(R.id.background);
            this.foregroundImage = (ImageView) v.findViewById(R.id.foreground);
            this.winesList = (RecyclerView) v.findViewById(R.id.wines);
        }
    }

    public MerchandiseWineBandAdapter(EnumMapBindAdapter params, FragmentActivity activity) {
        super(params);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        return new WineBandViewHolder(LayoutInflater.from(context).inflate(R.layout.explore_band, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        WineBandViewHolder vh = (WineBandViewHolder) viewHolder;
        // Every item is expected to be a MarketEditorial.
        MarketEditorial item = (MarketEditorial) getItem(pos);
        com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(item.card_background_image);
        backgroundRequest.fit();
        backgroundRequest.into(vh.backgroundImage, null);
        com.squareup.picasso.RequestCreator foregroundRequest = com.squareup.picasso.Picasso.get().load(item.card_foreground_image);
        foregroundRequest.fit();
        foregroundRequest.into(vh.foregroundImage, null);
        // While loadedVintages is null, no wines adapter is set on this bind and no band-shown
        // event is tracked.
        if (item.loadedVintages != null) {
            // The "Id" key and the editorial id go as extra values to both the wines adapter and
            // trackBandShown. A new adapter is built on each bind.
            Serializable[] more = new Serializable[]{"Id", item.id};
            app.callbacks.VintageListAdapter adapter = new PerfectBottleAdapter(this.activity, AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MERCH_WINE_BAND, false, null, more);
            adapter.bandType = "Merchandizing wine band";
            adapter.addVintages(item.loadedVintages);
            vh.winesList.setAdapter(adapter);
            trackBandShown(pos, more);
        }
    }

    @Override
    public BandType getBandType() {
        return BandType.EXPLORE;
    }

    @Override
    public String getBandName() {
        return "Merchandizing wine band";
    }

    /**
     * Blocks on the network. An IOException is caught and ignored, which leaves loadedVintages
     * unchanged, as does an unsuccessful response.
     */
    public static void loadWineBand(MarketEditorial item) {
        String url = ExploreFilters.buildExploreUrl(item.explore_query);
        try {
            PriceRange priceRange = ModelConverter.getPriceRange(true);
            // The plain query is used when the user has no price range or the URL already contains
            // "price_range". Otherwise the range bounds are cast to int, so a minimum of 12.99
            // becomes 12. Both calls pass 20.
            retrofit2.Response response = (priceRange == null || priceRange.price_range == null || url.contains("price_range")) ? ApiClient.getInstance().getGoRestInterface().explore(url, 20).execute() : ApiClient.getInstance().getGoRestInterface().explore(url, (int) priceRange.price_range.minimum, (int) priceRange.price_range.maximum, 20).execute();
            if (response.isSuccessful()) {
                ExploreResult result = (ExploreResult) response.body();
                List<Vintage> vintages = new ArrayList();
                // A successful response with no result or no matches still sets loadedVintages, to
                // an empty list.
                if (!(result == null || result.matches == null)) {
                    // Each match is saved, its price availability fetched, and the row reloaded
                    // from the DAO, all inside one transaction. endTransaction runs in finally, so
                    // the transaction is closed even when a step throws.
                    WineDatabaseHelper.beginTransaction();
                    try {
                        for (MatchBackend match : result.matches) {
                            VintageUtils.saveVintageBackend(match.vintage);
                            CheckoutPriceMapper.fetchPriceAvailability(match.vintage.getId());
                            vintages.add(WineDatabaseHelper.getVintageDao().load(Long.valueOf(match.vintage.getId())));
                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                }
                item.loadedVintages = vintages;
            }
        } catch (IOException e) {
        }
    }
}
