/*
 * A one-method contract that top list cards call to bind their buy buttons; implementations decide
 * how the price and the tracking are shown.
 */
package app.vintage;

import android.view.View;

import app.account.helpers.TrackingSource;
import app.analytics.AnalyticsTracker;

/**
 * Binds a buy button to the vintage tagged on it (R.id.vintage_id): the top list cards hand their
 * buy buttons to it with the anchor and source the purchase is tracked under.
 */
public interface VintagePriceBinder {
    void bind(View buyButton, AnalyticsTracker.AnchorType anchorType, boolean showPrice, TrackingSource source);
}
