/*
 * Publishes a price and its type as a PriceValue event on the default EventBus for any subscriber.
 */
package app.checkout2;

import app.model.holder.PriceValue;
import app.tracking.EventTracker;

import org.greenrobot.eventbus.EventBus;

public class AnalyticsPriceTracker  extends EventTracker {

    public static void postPriceEvent(String priceType, double price) {
        EventBus.getDefault().post(new PriceValue(priceType, price));
    }
}
