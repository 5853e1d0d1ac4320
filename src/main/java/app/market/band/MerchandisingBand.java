/*
 * Shows an editorial merchandising band: a background image, a foreground image and a row of
 * wines. loadVintages runs beforehand and blocks. It fetches the editorial's vintages, up to its
 * first 50 ids, stores each one and keeps it only when a market price is available. It sets
 * loadedVintages only when at least three remain. Binding loads both images and, if loadedVintages
 * is set, builds a fresh PerfectBottleAdapter for it and reports the band as shown with the
 * editorial id.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.tracking.EventTracker;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.soltator.android.marketsection.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchandisingBand extends VintageListAdapter {
    public final FragmentActivity activity;

    public MerchandisingBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MerchandisingHolder merchandisingHolder = (MerchandisingHolder) holder;

        final MarketEditorial editorial = (MarketEditorial) getItem(position);
        // Both images are scaled with fit and centerInside, which waits for the ImageView's size
        // and keeps the whole image visible inside it.
        final com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(editorial.card_background_image);
        backgroundRequest.fit();
        backgroundRequest.centerInside();
        backgroundRequest.into(merchandisingHolder.background, null);

        final com.squareup.picasso.RequestCreator foregroundRequest = com.squareup.picasso.Picasso.get().load(editorial.card_foreground_image);
        foregroundRequest.fit();
        foregroundRequest.centerInside();
        foregroundRequest.into(merchandisingHolder.foreground, null);

        // Editorials whose wines were not loaded, or where fewer than three had a price, show only
        // the images and are not tracked as shown.
        if (editorial.loadedVintages != null) {
            // The same Id property goes into the adapter's tracking and into trackBandShown, so
            // wine clicks and the band impression carry the same editorial id.
            final Serializable[] bandProperties = {"Id", editorial.id};
            final PerfectBottleAdapter vintageListAdapter = new PerfectBottleAdapter(activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MERCH_WINE_BAND, false, null, bandProperties);
            vintageListAdapter.bandType = "Merchandizing wine band";

            vintageListAdapter.addVintages(editorial.loadedVintages);
            merchandisingHolder.wines.setAdapter(vintageListAdapter);

            trackBandShown(position, bandProperties);
        }
    }

    public static class MerchandisingHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView foreground;
        public final RecyclerView wines;

        public MerchandisingHolder(View itemView) {
            super(itemView);
            this.background = (ImageView) itemView.findViewById(R.id.background);
            this.foreground = (ImageView) itemView.findViewById(R.id.foreground);
            this.wines = (RecyclerView) itemView.findViewById(R.id.wines);
        }
    }

    @Override
    public BandType getBandType() {
        return BandType.VINTAGE_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_band, parent, false);
        return new MerchandisingHolder(itemView);
    }

    /**
     * Every network call here is synchronous, so this must run off the UI thread.
     */
    public static void loadVintages(MarketEditorial editorial) {
        List<Vintage> newVintagesList = null;

        if (editorial.vintages != null) {
            newVintagesList = new ArrayList<>();
            // Caps the work at 50 ids, so 80 ids give only the first 50.
            List<Long> vintageIds = editorial.vintages.subList(0, Math.min(editorial.vintages.size(), 50));
            // All saves share one transaction, which is closed in finally even if a save throws
            // something other than IOException.
            WineDatabaseHelper.beginTransaction();
            try {
                for (Long id : vintageIds) {
                    // An IOException for one vintage is swallowed so the remaining ids are still
                    // tried; an unsuccessful response is skipped the same way.
                    try {
                        // Passes the state stored under pref_key_state, or null when none is
                        // saved.
                        retrofit2.Call<VintageBackend> vintageCall = ApiClient.getInstance().getGoRestInterface().getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, ApiClient.getInstance().getPreferences().getString("pref_key_state", null));

                        retrofit2.Response<VintageBackend> response = vintageCall.execute();
                        if (response.isSuccessful()) {
                            VintageBackend backend = response.body();

                            VintageUtils.saveVintageBackend(backend);
                            // The vintage is reloaded from the DAO so the price check works on the
                            // stored Vintage.
                            Vintage v = WineDatabaseHelper.getVintageDao().load(id);
                            // Price availability is requested for this id just before the market
                            // price check.
                            CheckoutPriceMapper.fetchPriceAvailability(id);
                            if (CheckoutPriceMapper.hasAvailableMarketPrice(v)) {
                                newVintagesList.add(v);
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }

        // A band needs at least three wines with a market price
        if (newVintagesList != null && newVintagesList.size() >= 3) {
            // With fewer than three wines, loadedVintages is left as it was.
            editorial.loadedVintages = newVintagesList;
        }
    }

    @Override
    public String getBandName() {
        return "Merchandizing wine band";
    }
}
