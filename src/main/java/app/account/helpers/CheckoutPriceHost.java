/*
 * Lets hosted views read per-merchant checkout prices and the current user id.
 */
package app.account.helpers;

import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;

import java.util.Map;

public interface CheckoutPriceHost {
    Map<Long, MerchantCheckoutPricesAndAvailability> getMerchantPrices();

    long getCurrentUserId();

}
