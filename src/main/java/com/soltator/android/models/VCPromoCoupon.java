package com.soltator.android.models;

import java.io.Serializable;

/**
 * A promotion coupon handed to the wine page as an intent extra.
 */
public class VCPromoCoupon implements Serializable {
    public String coupon_code;
    public String coupon_discount;
}
