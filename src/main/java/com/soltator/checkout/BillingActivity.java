/*
 * Billing screen that, once billing is ready, wires address autofill for the cart's shipping
 * country into the address form.
 */
package com.soltator.checkout;

import app.util.address.NetworkUtils;

public class BillingActivity extends BillingBaseActivity {

    @Override
    public void onBillingReady() {
        super.onBillingReady();
        NetworkUtils.setupAutofill( addressForm, cart.shipping_country, progressBarContainer );
    }

}
