/*
 * Holds a cart as the server sends it: merchant, currency, totals, shipping address, items,
 * coupon, ice pack and carrier choices. Its helper methods walk nested fields and turn any missing
 * link into false or null, so callers need no null checks of their own.
 */
package com.android.vivino.restmanager.vivinomodels;

import java.util.ArrayList;
import java.util.List;

/**
 * Server form of a shopping cart.
 */
public class CartBackend {
    public long id;
    public long merchant_id;
    public MerchantBackend merchant;
    public java.util.Currency currency;
    public int total_bottle_count;
    public float subtotal_amount;
    public float shipping_amount;
    public float tax_amount;
    public float total_amount;
    public String shipping_country;
    public String shipping_state;
    public String shipping_zip;
    public boolean valid;
    public ArrayList<CartItemBackend> items;
    public CouponDiscountBackend coupon_discount;
    public boolean ice_pack;
    public Float ice_pack_option_amount;
    public IcePacksBackend ice_packs;
    public String shipping_message;
    public String invalid_message;
    public String carrier_service_system_id;
    public ArrayList<CarrierService> carrier_service_details;
    public OptionBackend delivery_instructions;
    /** The same cart's prices for a premium member. */
    public CartBackend price_with_premium;

    /** Whether any item of the cart is valid (can be ordered). */
    public boolean hasAtLeastOneValidItem() {
        // A null or empty items list gives false; the loop stops at the first valid item.
        if (items != null) {
            for (CartItemBackend item : items) {
                if (item.valid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean supportsIcePack() {
        // True only for FREE or PAID; a missing ice_packs object or NONE gives false.
        // getIcePackSupportValue is called twice, and both calls read the same field.
        return getIcePackSupportValue() != null && getIcePackSupportValue() != IcePacksBackend.Support.NONE;
    }

    /** The delivery instruction the server keeps for this cart, or null. */
    public OptionBackend getPreviouslyStoredDeliveryInstructions() {
        return delivery_instructions;
    }

    /** A merchant with delivery instruction support 2 has the buyer pick one of its options before shipping. */
    public boolean isShippingOptionRequired() {
        // Any missing link from merchant down to support gives false; Integer.valueOf(2).equals
        // avoids unboxing a null support.
        return merchant != null && merchant.shipping_options != null && merchant.shipping_options.instructions != null
                && Integer.valueOf(2).equals(merchant.shipping_options.instructions.support);
    }

    public IcePacksBackend.Support getIcePackSupportValue() {
        // Null when the server sent no ice_packs object, which supportsIcePack counts as no
        // support.
        return ice_packs != null ? ice_packs.support : null;
    }
}
