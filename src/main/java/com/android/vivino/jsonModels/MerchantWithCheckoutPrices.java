/*
 * Serializable pairing of a merchant with its list of checkout prices.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantWithCheckoutPrices implements Serializable {

    public MerchantBackend merchant;
    public ArrayList<CheckoutPrice> prices;
}
