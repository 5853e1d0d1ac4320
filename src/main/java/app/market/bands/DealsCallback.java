/*
 * Retrofit callback for a deals request. On a successful response it caches each priced deal in
 * VintageListAdapter.dealCache by price id, passes the deals' vintages to VintageUtils.toVintages,
 * then refreshes every adapter position given at construction. An unsuccessful response changes
 * nothing.
 */
package app.market.bands;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.jsonModels.DealResponse;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.callbacks.VintageListAdapter;
import app.account.helpers.VintageUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealsCallback implements Callback<List<DealResponse>> {
    /**
     * Raw list of adapter positions to refresh; each element must be an Integer, since onResponse
     * casts the list to List<Integer>.
     */
    public final List positions;
    public final RecyclerView.Adapter adapter;

    public DealsCallback(MarketBandAdapter marketBand, List positions, RecyclerView.Adapter adapter) {
        this.positions = positions;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<List<DealResponse>> call, Response<List<DealResponse>> response) {
        if (response.isSuccessful()) {
            final List<DealResponse> dealResponses = response.body();
            final List<VintageBackend> deals = new ArrayList<>(dealResponses.size());

            for (DealResponse dealResponse : dealResponses) {
                // A deal without a price is neither cached nor listed. A later deal with the same
                // price id replaces the earlier cache entry.
                if (dealResponse != null && dealResponse.price != null) {
                    VintageListAdapter.dealCache.put(dealResponse.price.id, dealResponse);
                    if (dealResponse.vintage != null) {
                        deals.add(dealResponse.vintage);
                    }
                }
            }

            VintageUtils.toVintages(deals);

            for (Integer position : (List<Integer>)positions) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onFailure(Call<List<DealResponse>> call, Throwable t) {

    }
}
