package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Status;
import com.android.soltator.jsonModels.Tokens;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * Full order view; inherits shipping and billing from the prefill class.
 */
public class PurchaseOrderFull extends PurchaseOrderPreFill implements Serializable {
    public String id;
    public Status status;
    public Currency currency_code;
    public String external_id;
    /**
     * Amounts are floats here, unlike BigDecimal in PurchaseOrder, so sums may carry rounding
     * error.
     */
    public float shipping_tax;                  // order shipping tax amount.
    public float items_total_sum;               // total sum of all order items prices.
    public float items_tax_sum;                 // total tax amount of all order items.
    public float items_shipping_sum;            // total shipping costs of all order items.
    public float coupon_discount_sum;           // the total coupon discount amount.
    public float coupon_discount_tax;              // the total coupon discount tax amount.
    public Date shipped_at;                     // order shipping date and time.
    public String note;                         // free text note shown to the user.
    public Date created_at;                     // the date and time when the order was created.
    public Date authorized_at;                  // the date when the payment was authorized.
    public Date confirmed_at;                   // the date when the payment was confirmed.
    public Tokens tokens;
    /**
     * Absent booleans read as false, meaning tax is treated as not included.
     */
    public boolean shipping_tax_included; // if true then the order shipping tax amounts are included in the shipping total sum.
    public boolean items_tax_included;    // if true then order items tax amounts are included in the order items_total_sum.
    /**
     * Null when the response has no items.
     */
    public List<PurchaseItem> items;                // purchase order items
    public String tracking_number;
    public String pay_confirm_url;
    public boolean allows_shipping_upgrade;

}
