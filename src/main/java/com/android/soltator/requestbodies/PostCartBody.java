/*
 * Holds the price id and quantity given to its constructor, in public snake_case fields.
 */
package com.android.soltator.requestbodies;

/**
 * Body of adding a price to the cart.
 */
public class PostCartBody {
    public long price_id;
    public int quantity;

    public PostCartBody(long price_id, int quantity) {
        this.price_id = price_id;
        this.quantity = quantity;
    }
}
