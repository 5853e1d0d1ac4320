/*
 * For each purchase item, asks the API which merchants sell its vintage, and if the requested
 * merchant has prices, asks for a price calculation on its first price and records a checkout
 * offer. Items that yield no offer stay in a not-available list. The run ends by posting one
 * event: a CheckoutResult when at least one offer was made, otherwise an AvailabilityResult
 * carrying requestId and whether any merchant checked had status 3. All requests run
 * synchronously, one item after another.
 */
package app.vintage.task;

import android.content.SharedPreferences;
import android.net.Uri;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.vivino.jsonModels.PurchaseItem;
import com.android.soltator.jsonModels.VCPriceCalculation;
import com.android.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.jobs.Job;
import app.orders.OrderHistoryUtils;
import app.vintage.task.result.AvailabilityResult;
import app.vintage.task.result.CheckoutResult;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Task for fetching checkout prices from the API.
 */
public class FetchCheckoutPricesTask extends Job {

    /**
     * Passed back only in an AvailabilityResult; a CheckoutResult does not carry it.
     */
    public final String requestId;
    public final List<PurchaseItem> purchaseItems;
    public final Long merchantId;

    public FetchCheckoutPricesTask(String requestId, List<PurchaseItem> purchaseItems, Long merchantId) {
        super(2, FetchCheckoutPricesTask.class.getSimpleName());
        this.requestId = requestId;
        this.purchaseItems = purchaseItems;
        this.merchantId = merchantId;
    }

    @Override
    public void onRun() throws Throwable {

        // The country defaults to an empty string; the merchant lookup gets the stored encoded
        // state, while the price calculation gets the state code derived from it.
        SharedPreferences preferences = MainApplication.getPreferences();
        String countryCode = preferences.getString("pref_key_country", "");
        String htmlEncodedState = CommonHelpers.getStringPref("pref_key_state", null);
        String stateCode = Address.getStateCode(htmlEncodedState, CoreApplication.instance);

        // Null or empty items, or a null merchantId, end the run with a not-available event whose
        // premium flag is false.
        if (purchaseItems == null || purchaseItems.isEmpty() || merchantId == null) {
            postEvent(new AvailabilityResult(requestId, false));
            return;
        }

        // Set when any merchant checked, for any item, has status 3; merchants after the break are
        // not checked, and neither is the merchant that led to the break.
        boolean premimumUser = false;

        ArrayList<CheckoutResult.CheckoutOffer> checkoutOffers = new ArrayList<>();
        // Each item with a vintage is added first and removed at the end if it produced an offer;
        // items without a vintage appear in neither list.
        ArrayList<Long> vintagesNotAvailable = new ArrayList<>();

        SoltatorGoRestInterface goRestInterface;
        // Loop through all purchase items
        for (PurchaseItem purchaseItem : purchaseItems) {
            if (purchaseItem.vintage != null) {
                vintagesNotAvailable.add(purchaseItem.vintage.getId());
                // An IOException from either request drops only this item, which stays not
                // available; any other exception ends the run with no event posted.
                try {
                    Response<MerchantCheckoutPricesAndAvailability> checkoutPriceApiResponse
                            = ApiClient.getInstance()
                                    .getGoRestInterface()
                                    .getMerchantCheckoutPricesAndAvailability(purchaseItem.vintage.getId(), countryCode, htmlEncodedState)
                                    .execute();

                    // A failed response or a missing or empty merchant list leaves the item in the
                    // not-available list.
                    if (checkoutPriceApiResponse.isSuccessful()
                            && checkoutPriceApiResponse.body().merchants_with_prices != null
                            && !checkoutPriceApiResponse.body().merchants_with_prices.isEmpty()) {
                        // Loop through checkout prices
                        for (MerchantWithCheckoutPrices merchantWithCheckoutPrices
                                : checkoutPriceApiResponse.body().merchants_with_prices) {
                            if (merchantWithCheckoutPrices.merchant != null) {
                                if (this.merchantId.equals(merchantWithCheckoutPrices.merchant.getId())) {

                                    // A matching merchant without prices does not break, so the
                                    // scan goes on and later merchants' status is still checked.
                                    if (merchantWithCheckoutPrices.prices != null && !merchantWithCheckoutPrices.prices.isEmpty()) {

                                        // Only the first price of the matching merchant is used
                                        // for the calculation and for the offer.
                                        goRestInterface = ApiClient.getInstance()
                                                .getGoRestInterface();

                                        boolean assumePremiumTmp =
                                                ApiClient.getInstance().getPreferences().getBoolean("assume_premium", false);

                                        // Get the VCPriceCalculation
                                        Response<VCPriceCalculation> vcPriceCalculationApiResponse =
                                                goRestInterface.calculatePrice(merchantWithCheckoutPrices.prices.get(0).id, null,
                                                        null, countryCode, stateCode, assumePremiumTmp)
                                                        .execute();

                                        // A failed calculation adds no offer, yet the break below
                                        // still ends the scan, so the item stays not available.
                                        if (vcPriceCalculationApiResponse.isSuccessful()) {
                                            VCPriceCalculation vcPriceCalculation =
                                                    vcPriceCalculationApiResponse.body();

                                            // A null image URI is stored as a null url.
                                            Uri uri = OrderHistoryUtils.getBottleImageUri(purchaseItem);
                                            checkoutOffers.add(new CheckoutResult.CheckoutOffer(purchaseItem.vintage.getId(),
                                                    merchantWithCheckoutPrices.prices.get(0).id,
                                                    vcPriceCalculation.quantity,
                                                    uri != null ? uri.toString() : null));
                                        }

                                        // The requested merchant has been handled, skip the remaining merchants.
                                        break;
                                    }
                                }

                                // Example: merchants [A with status 3, B the requested one with
                                // prices] set the flag from A, then handle B and break; in the
                                // order [B, A], A is never reached.
                                if (merchantWithCheckoutPrices.merchant.getStatus() != null && merchantWithCheckoutPrices.merchant.getStatus() == 3) {
                                    premimumUser = true;
                                }
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }

        if (!checkoutOffers.isEmpty()) {
            for (CheckoutResult.CheckoutOffer checkoutOffer : checkoutOffers) {
                // vintageId is a Long, so this is ArrayList.remove(Object), dropping the first
                // equal id rather than an index; items 10, 20 and 30 with offers for 10 and 30
                // post the offers plus [20].
                vintagesNotAvailable.remove(checkoutOffer.vintageId);
            }

            // We found some items ready for checkout.
            postEvent(new CheckoutResult(checkoutOffers, vintagesNotAvailable));
        } else {
            // All items are either missing a price or merchant - we return not available.
            postEvent(new AvailabilityResult(requestId, premimumUser));
        }
    }
}
