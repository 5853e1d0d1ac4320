/*
 * Fetches deal data for the vintages at given adapter positions and redraws those rows when the
 * data arrives. dealsPositions maps adapter positions to price ids, and only ids not yet in
 * VintageListAdapter.dealCache are requested, in one call for the stored country. The state code
 * is added only for "us". Each returned deal that has a price is cached under its price id, its
 * vintages go through VintageUtils.toVintages, and every listed position is redrawn. Failed
 * requests change nothing.
 */
package app.orders;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.DealResponse;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.marketsection.R;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.account.helpers.VintageUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DealsLoader {

    public static final int[] gradientColors = {
            R.drawable.deals_gradient_with_transparency_1,
            R.drawable.deals_gradient_with_transparency_2,
            R.drawable.deals_gradient_with_transparency_3,
            R.drawable.deals_gradient_with_transparency_4,
            R.drawable.deals_gradient_with_transparency_5
    };

    public static void loadDeals(final RecyclerView.Adapter adapter, androidx.collection.SparseArrayCompat<Long> dealsPositions) {
        SharedPreferences preferences = MainApplication.getPreferences();
        // Empty when no country is stored; the value is sent in two parameters, and only "us" also
        // sends the stored state code.
        final String country = preferences.getString("pref_key_country", "");

        List<Integer> positions = new ArrayList<>();
        List<Long> dealsToFetch = new ArrayList<>();

        // Every position is kept for the redraw, but only price ids missing from the cache are
        // fetched, so cached deals are not requested again.
        for (int i = 0; i < dealsPositions.size(); i++) {
            positions.add(dealsPositions.keyAt(i));
            if (!app.callbacks.VintageListAdapter.dealCache.containsKey(dealsPositions.valueAt(i))) {
                dealsToFetch.add(dealsPositions.valueAt(i));
            }
        }
        // Nothing is sent when every deal is already cached or there is no adapter; in that case
        // no row is redrawn either.
        if (!dealsToFetch.isEmpty() && adapter != null) {
            Call<List<DealResponse>> dealsRequest = ApiClient.getInstance().getGoRestInterface()
                    .getDeals(country, country, "us".equals(country) ? CommonHelpers.getStringPref("pref_key_state", null) : null, 0, dealsToFetch);
            dealsRequest.enqueue(new retrofit2.Callback<List<DealResponse>>() {
                @Override
                public void onResponse(Call<List<DealResponse>> call, Response<List<DealResponse>> response) {
                    if (response.isSuccessful()) {
                        List<DealResponse> dealResponses = response.body();
                        final List<VintageBackend> vintageBackends = new ArrayList<>(dealResponses.size());
                        for (DealResponse dealResponse : dealResponses) {
                            // A deal without a price is skipped because the cache key is its price
                            // id.
                            if (dealResponse != null && dealResponse.price != null) {
                                CheckoutPrice price = dealResponse.price;
                                app.callbacks.VintageListAdapter.dealCache.put(price.id, dealResponse);
                                if (dealResponse.vintage != null) {
                                    vintageBackends.add(dealResponse.vintage);
                                }
                            }
                        }
                        // The returned vintages go through VintageUtils.toVintages before any row
                        // is redrawn.
                        VintageUtils.toVintages(vintageBackends);
                        // Redraws every position given, including rows whose deals were already
                        // cached or did not come back in the response.
                        for (Integer pos : positions) {
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }

                // On failure the cache and the rows stay as they were.
                @Override
                public void
                onFailure(Call<List<DealResponse>> call, Throwable t) {
                }
            });
        }
    }
}
