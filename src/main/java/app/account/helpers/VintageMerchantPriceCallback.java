/*
 * Handles the asynchronous reply to a merchant checkout-prices request for one vintage. It records
 * how many qualifying merchants sell that vintage in a map shared with the caller and keyed by
 * vintage id. A successful response writes the count and notifies resultSink, while a failure or
 * an unsuccessful response removes the vintage's entry and notifies nobody.
 */
package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageMerchantPriceCallback implements Callback<MerchantCheckoutPricesAndAvailability> {
    /**
     * Shared with the caller and changed here by put and remove; as a raw HashMap, its key and
     * value types are not checked by the compiler.
     */
    public final HashMap merchantCountsByVintageId;
    public final Vintage vintage;
    public final MerchantCountsOwner resultSink;

    public VintageMerchantPriceCallback(HashMap merchantCountsByVintageId, Vintage vintage, MerchantCountsOwner resultSink) {
        this.merchantCountsByVintageId = merchantCountsByVintageId;
        this.vintage = vintage;
        this.resultSink = resultSink;
    }

    @Override
    public void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable t) {
        // Removing the entry instead of storing zero keeps a failed request distinguishable from a
        // vintage that has no merchants.
        this.merchantCountsByVintageId.remove(Long.valueOf(this.vintage.getId()));
    }

    @Override
    public void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
        if (response.isSuccessful()) {
            MerchantCheckoutPricesAndAvailability checkoutBody = response.body();
            // Count merchants with status 3 that offer at least one checkout price
            int merchantCount = 0;
            // A null body or a null merchant list still records a count of 0 and notifies the
            // sink.
            if (checkoutBody != null) {
                List<MerchantWithCheckoutPrices> merchantsWithCheckoutPrices = checkoutBody.merchants_with_prices;
                if (merchantsWithCheckoutPrices != null) {
                    for (MerchantWithCheckoutPrices merchantWithPrices : merchantsWithCheckoutPrices) {
                        Merchant merchant = merchantWithPrices.merchant;
                        // A merchant counts only with status 3 and a non-empty price list; a
                        // merchant with a null status is skipped.
                        if (merchant != null && merchant.getStatus() != null && merchant.getStatus().intValue() == 3) {
                            ArrayList<CheckoutPrice> tmpCheckoutPrices = merchantWithPrices.prices;
                            if (tmpCheckoutPrices != null && !tmpCheckoutPrices.isEmpty()) {
                                ++merchantCount;
                            }
                        }
                    }
                }
            }
            // For example, merchants with status 3 and two prices, status 3 and no prices, and
            // status 2 with prices give a count of 1, which replaces any earlier value for this
            // vintage.
            this.merchantCountsByVintageId.put(this.vintage.getId(), merchantCount);
            // The sink is called only after the map holds the new count, so it can read the value
            // at once.
            this.resultSink.onMerchantCountsUpdated();
        } else {
            // An HTTP error response is handled the same way as onFailure.
            this.merchantCountsByVintageId.remove(Long.valueOf(this.vintage.getId()));
        }
    }
}
