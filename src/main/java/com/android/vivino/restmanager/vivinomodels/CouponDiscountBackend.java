/*
 * Carries the coupon part of a cart; both amounts are boxed Floats, so either can be absent.
 */
package com.android.vivino.restmanager.vivinomodels;

/**
 * The coupon on a cart: an accepted code with the amounts it takes off, or (empty code) the
 * server's message why the code was refused.
 */
public class CouponDiscountBackend {
    public String code;
    public String message;
    public Float subtotal_amount;
    public Float shipping_amount;
}
