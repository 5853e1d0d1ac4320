/*
 * Shows a band of recommended merchants. handleError fetches merchants from the REST API for the
 * stored country and state, replaces the local merchant table with them and hands a new
 * MerchantAdapter to the callback. That adapter is also kept in merchantsAdapter, which
 * onCreateViewHolder attaches to the inner list. handleError must therefore succeed before rows
 * are created, or the list gets a null adapter. The show-all button counts stored merchants, not
 * the adapter's items.
 */
package app.market.band;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.databasemanager.othermodels.Address;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.AllMerchantsActivity;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.MerchantAdapter;
import app.market.bands.VintageListAdapter;
import app.tracking.EventTracker;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import helpers.model.ModelConverter;
import retrofit2.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class MerchantsAdapter extends VintageListAdapter {

    @Override public String getBandName() {
        return "Recommended merchants";
    }

    @Override public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.MERCHANT;
    }

    /**
     * Set by handleError and read by onCreateViewHolder; it holds the most recently built adapter.
     */
    public MerchantAdapter merchantsAdapter;

    public final FragmentActivity activity;

    public MerchantsAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final MerchantsViewHolder holder =
                new MerchantsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.market_merchants, parent, false));
        holder.recyclerView.setAdapter(this.merchantsAdapter);
        holder.showAllButton.setVisibility(View.GONE);
        // The button is hidden first and shown only when more than five merchants are stored. For
        // example, six stored rows show it and five do not.
        if (WineDatabaseHelper.getMerchantDao().count() > 5) {
            holder.showAllButton.setVisibility(View.VISIBLE);
            holder.showAllButton.setOnClickListener((v) -> {
                // The position is read when the button is clicked, so it reflects where the band
                // sits at that moment.
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                        new Serializable[]{"Band type", "Recommended merchants",
                        "Action", "Show all merchants",
                        "Position of the band", holder.getAdapterPosition()});
                this.activity.startActivity(new Intent(this.activity, AllMerchantsActivity.class));
            });
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MerchantsViewHolder merchantsViewHolder = (MerchantsViewHolder) holder;
        // The item is the MerchantAdapter passed to callback.execute, so its item count is what
        // gets tracked.
        Object merchant = getItem(position);
        MerchantAdapter merchantAdapter = (MerchantAdapter) merchant;
        trackBandShown(position, "Number of merchants", merchantAdapter.getItemCount());
    }

    @Override public synchronized void handleError(LoadCallback callback) throws IOException {
        long merchantFlag =
                RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.shop_recommended_merchants);
        // A remote value of 0 turns the band off before any request is made.
        if (merchantFlag == 0) {
            callback.onError();
            return;
        }

        // Requests 50 merchants with a start of 0, filtered by the stored country code and a state
        // code derived from the stored state. execute blocks the calling thread.
        final Response apiResponse =
                ApiClient.getInstance().getGoRestInterface().getMerchants(null, 0, 50,
                        ApiClient.getInstance()
                                .getPreferences()
                                .getString("pref_key_country", null),
                        Address.getStateCode(
                                ApiClient.getInstance()
                                        .getPreferences()
                                        .getString("pref_key_state", null), this.activity))
                        .execute();

        if (apiResponse.isSuccessful()) {
            List merchants = (List) apiResponse.body();
            // Success is marked only after the delete and the save have both finished, and
            // endTransaction runs in every case. A null or empty body still clears the table.
            WineDatabaseHelper.beginTransaction();
            try {
                // Clear the previous merchants
                WineDatabaseHelper.getMerchantDao().deleteAll();

                if (merchants != null && !merchants.isEmpty()) {
                    // Save the merchants
                    ModelConverter.saveMerchants(merchants);
                }

                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }

            // A new adapter is built only after a successful response.
            this.merchantsAdapter = new MerchantAdapter(this.activity);
            callback.execute(this.merchantsAdapter);
        } else {
            callback.onError();
        }
    }

    public static class MerchantsViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public View showAllButton;

        public MerchantsViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            this.showAllButton = itemView.findViewById(R.id.show_all_merchants);
        }
    }
}
