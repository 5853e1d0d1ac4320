/*
 * Wraps a single Price, set once in the constructor.
 */
package com.android.vivino.requestbodies;

/**
 * Body of setting the price of a user vintage; a null price clears it.
 */
public class AddPriceUserVintageBody {
    public Price price;

    public AddPriceUserVintageBody(Price price) {
        this.price = price;
    }
}
