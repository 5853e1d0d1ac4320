/*
 * Immutable holder that pairs a checkout price with a start time and an end time in milliseconds,
 * an id that may be null, and a text label.
 */
package app.checkout;

import com.android.vivino.jsonModels.CheckoutPrice;

public class PriceSnapshot {
    public final CheckoutPrice price;
    public final long startMillis;
    public final long endMillis;
    public final Long optionalId;
    public final String label;


    public PriceSnapshot(CheckoutPrice price, long startMillis, long endMillis, Long optionalId, String label) {
        this.price = price;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.optionalId = optionalId;
        this.label = label;
    }

}
