package app.checkout2;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;

import app.helpers.CommonHelpers;

import java.util.List;

public class CheckoutPriceChecks {

    /**
     * Checks if there are significant discounts for prices marked as not in the country
     *
     * @return True if there is a significant discount
     */
    public static boolean hasDiscountOutsideCountry(MerchantWithCheckoutPrices merchantWithCheckoutPrice) {
        if (merchantWithCheckoutPrice.merchant != null && merchantWithCheckoutPrice.merchant.getCountry() != null) {
            // The saved country preference falls back to "us" when it is not set.
            String saved = CommonHelpers.getStringPref("pref_key_country", "us");
            // This is the exact complement of the condition in hasDiscountInCountry, so at most
            // one of the two checks is true for a merchant.
            if ((merchantWithCheckoutPrice.merchant.getStatus() == null || merchantWithCheckoutPrice.merchant.getStatus() != 3 || !saved.equals(merchantWithCheckoutPrice.merchant.getCountry()))) {
                return hasSignificantDiscount(merchantWithCheckoutPrice.prices);
            }
        }
        return false;
    }

    /**
     * Checks if there are significant discounts for prices marked as in the country
     *
     * @return True if there is a significant discount
     *
     */
    public static boolean hasDiscountInCountry(MerchantWithCheckoutPrices merchantWithCheckoutPrice) {
        if (merchantWithCheckoutPrice.merchant != null && merchantWithCheckoutPrice.merchant.getCountry() != null) {
            String saved = CommonHelpers.getStringPref("pref_key_country", "us");
            if ((merchantWithCheckoutPrice.merchant.getStatus() != null && merchantWithCheckoutPrice.merchant.getStatus() == 3 && saved.equals(merchantWithCheckoutPrice.merchant.getCountry()))) {
                return hasSignificantDiscount(merchantWithCheckoutPrice.prices);
            }
        }
        return false;
    }

    /**
     * Checks if a discount is significant, enough to highlight to the user
     *
     * @param prices
     * @return True if there are sig. discounts in the checkout prices
     */
    public static boolean hasSignificantDiscount(List<CheckoutPrice> prices) {
        if (prices != null) {
            for (CheckoutPrice p : prices) {
                if (p.discount_from_price != null && p.discount_from_price > 0) {
                    // Percentage off the original price, rounded to a whole number. For example,
                    // 20 reduced to 18 gives 10.
                    long discount = Math.round(((p.discount_from_price - p.amount) / p.discount_from_price) * 100);
                    // Strictly more than 5 percent counts, so a discount of exactly 5 percent is
                    // not highlighted.
                    if (discount > 5) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
