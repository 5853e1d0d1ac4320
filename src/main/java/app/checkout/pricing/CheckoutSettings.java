/*
 * Immutable bundle of checkout parameters, all set once through the constructor, with a nested
 * Size that pairs a fixed width and height with a mutable viewId.
 */
package app.checkout.pricing;

import app.wine.model.AddressField;

public class CheckoutSettings {
    public final Size dimensions;
    public final int maxCount;
    public final float scale;
    /**
     * Boxed, so unlike count and maxCount it may be null.
     */
    public final Integer limit;
    public final int count;
    public final AddressField order;
    public final boolean taxable;
    public final boolean express;

    /**
     * Arguments arrive in a different order from the field declarations, and count/maxCount and
     * taxable/express share types, so swapped arguments compile without any error.
     */
    public CheckoutSettings(AddressField order, int count, boolean taxable, boolean express, Size dimensions, int maxCount, Integer limit, float scale) {
        this.order = order;
        this.count = count;
        this.taxable = taxable;
        this.express = express;
        this.dimensions = dimensions;
        this.maxCount = maxCount;
        this.limit = limit;
        this.scale = scale;
    }

    public static class Size {
        public final int height;
        public final int width;
        /** The TextInputLayout of the field in the address form. */
        public int viewId;

        public Size(int width, int height){
            this.width = width;
            this.height = height;
        }
    }
}
