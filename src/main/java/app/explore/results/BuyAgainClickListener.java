/*
 * Handles a tap on an item row's buy-again button. It logs an analytics event with the order id
 * and vintage id, then asks the owning CartItemSection to open buying options for that vintage and
 * its wine.
 */
package app.explore.results;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.vivino.jsonModels.PurchaseItem;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

public class BuyAgainClickListener implements View.OnClickListener {
    public final CartItemSection section;
    public final PurchaseItem item;

    public BuyAgainClickListener(@NonNull CartItemSection section, @NonNull PurchaseItem item) {
        this.section = section;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ORDER_HISTORY_BUY_AGAIN,
                "Order id", section.orderId,
                "Vintage id", item.vintage.getId());

        // CartItemSection attaches this listener only after checking that the vintage and its wine
        // exist, so both ids can be read here.
        section.openBuyingOptions(section.activity, item.vintage.getId(), item.vintage.wine.getId());
    }
}
