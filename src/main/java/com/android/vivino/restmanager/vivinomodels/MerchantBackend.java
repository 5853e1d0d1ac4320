/*
 * Extends the stored Merchant with the fields that only the server sends: image, shipping options,
 * legal page links, a hidden flag, payment methods and a delivery estimate.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import java.io.Serializable;

/**
 * Server form of a merchant, with its image nested.
 */
public class MerchantBackend extends Merchant implements Serializable {
    public WineImageBackend image;
    /**
     * CartBackend.isShippingOptionRequired reads the instruction support level from here.
     */
    public ShippingOptionsBackend shipping_options;
    public String tos_url;
    public String impressum_url;
    public boolean hidden;
    public java.util.List<String> payment_methods;
    public String shipping_estimate;

    /**
     * Plain getter for the estimate text, which may be null.
     */
    public String getShipping_estimate() {
        return shipping_estimate;
    }
}
