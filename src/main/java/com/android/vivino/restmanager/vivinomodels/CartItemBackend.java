/*
 * Holds one cart line: its price id and vintage, how many bottles, whether it can be ordered, and
 * its checkout price.
 */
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
    /** The label image the user saw when adding the item, when there was one. */
    public String seen_image;
    public CheckoutPrice price;
}
