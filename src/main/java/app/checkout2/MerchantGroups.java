/*
 * Sorts a response's merchants into two lists by status, so that status-3 merchants are kept apart
 * from the rest.
 */
package app.checkout2;

import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;

import java.util.ArrayList;

public class MerchantGroups {

    /**
     * A list of merchants that have status 3
     */

    public ArrayList<MerchantWithCheckoutPrices> primaryMerchants = new ArrayList<>();

    /**
     * List of all other merchants
     */
    public ArrayList<MerchantWithCheckoutPrices> otherMerchants = new ArrayList<>();

    /**
     * Splits the merchants that have a country in 2 groups
     */
    public void splitMerchants(MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability) {
        // On null input or a null merchant list, both lists keep their previous contents.
        // Otherwise both are replaced by new lists, so references taken earlier still hold the old
        // entries.
        if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
            primaryMerchants = new ArrayList<>();
            otherMerchants = new ArrayList<>();
            for (MerchantWithCheckoutPrices temp : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                // An entry with no merchant or no country goes into neither list.
                if(temp.merchant != null && temp.merchant.getCountry() != null) {
                    if(temp.merchant.getStatus() != null && temp.merchant.getStatus() == 3) {
                        primaryMerchants.add(temp);
                    } else {
                        otherMerchants.add(temp);
                    }
                }
            }
        }
    }
}
