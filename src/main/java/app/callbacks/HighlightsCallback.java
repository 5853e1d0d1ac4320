/*
 * Receives wine highlights for a BuyingOptionsActivity and passes control on to its price request
 * for the same wine and vintage ids. Prices are therefore requested whether or not the highlights
 * call succeeds.
 */
package app.callbacks;

import com.android.vivino.activities.BuyingOptionsActivity;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HighlightsCallback implements Callback<List<WineHighlightBackend>> {
    public final BuyingOptionsActivity activity;
    public final long wineId;
    public final long vintageId;

    public HighlightsCallback(BuyingOptionsActivity activity, long wineId, long vintageId) {
        this.activity = activity;
        this.wineId = wineId;
        this.vintageId = vintageId;
    }

    /**
     * A network failure still moves on to the price request, with no highlights.
     */
    @Override public void onFailure(Call<List<WineHighlightBackend>> call, Throwable t) {
        BuyingOptionsActivity.requestPrices(activity, wineId, vintageId, null);
    }

    @Override
    public void onResponse(Call<List<WineHighlightBackend>> call, Response<List<WineHighlightBackend>> response) {
        // An HTTP error response is treated like a failure, and null highlights are passed on.
        List<WineHighlightBackend> result = response.isSuccessful() ? response.body() : null;
        BuyingOptionsActivity.requestPrices(activity, wineId, vintageId, result);
    }
}
