package app.orders;

import android.content.Context;
import android.view.View;

import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

/**
 * Every click sends the carts overview event first, then opens order history as a new task with
 * everything above it cleared.
 */
public final class CartsOverviewClickListener implements View.OnClickListener {

    public final Context context;

    // Creates a new CartsOverviewClickListener instance.
    public CartsOverviewClickListener(Context context) {
        this.context = context;
    }

    // Tracks the click - and opens the order history screen.
    @Override
    public void onClick(View view) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ORDER_HISTORY_CARTS_OVERVIEW);
        OrderHistoryUtils.openOrderHistory(context);
    }
}
