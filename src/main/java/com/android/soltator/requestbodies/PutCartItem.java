/*
 * Holds only the bottle count; with no constructor, it starts at 0 until assigned.
 */
package com.android.soltator.requestbodies;

/**
 * Body of changing a cart item.
 */
public class PutCartItem {
    public int bottle_count;
}
