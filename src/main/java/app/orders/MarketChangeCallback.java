/*
 * A single-method listener for a change of market, with no arguments.
 */
package app.orders;

public interface MarketChangeCallback {
    void onMarketChanged();
}
