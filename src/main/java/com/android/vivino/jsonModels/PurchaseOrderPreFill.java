package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Shipping;

import java.io.Serializable;

/**
 * Shipping and billing used to prefill checkout.
 */
public class PurchaseOrderPreFill implements Serializable {
    // details about where to ship wine
    public Shipping shipping;

    // details about who to bill
    public Billing billing;
}
