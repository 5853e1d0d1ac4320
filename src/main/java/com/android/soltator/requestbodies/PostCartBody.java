package com.android.soltator.requestbodies;

/**
 * Body of adding a price to the cart.
 */
public class PostCartBody {
}
