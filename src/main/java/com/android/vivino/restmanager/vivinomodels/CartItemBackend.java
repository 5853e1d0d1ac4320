package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.jsonModels.CheckoutPrice;

/**
 * Server form of one line of a shopping cart.
 */
public class CartItemBackend {
    public long id;
    public long price_id;
    public int bottle_count;
    public boolean valid;
    public VintageBackend vintage;
    public CheckoutPrice price;
}
