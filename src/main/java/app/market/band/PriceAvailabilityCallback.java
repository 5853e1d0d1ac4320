/*
 * Receives the price availability for a loaded level. On the UI thread it marks that level as
 * expanded, refreshes and redraws the band's vintage adapter, and re-enables the level buttons. It
 * reaches the binder and the views through the TopListCallback that created it.
 */
package app.market.band;

import android.app.Activity;
import android.widget.RadioGroup;

import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.account.helpers.CheckoutPriceMapper;

public class PriceAvailabilityCallback implements CheckoutPriceMapper.PriceAvailabilityCallback {
    public final TopListCallback topListCallback;

    public PriceAvailabilityCallback(TopListCallback topListCallback) {
        this.topListCallback = topListCallback;
    }

    @Override
    public void onPriceAvailability(PriceAvailabilityResponse availabilityResponse) {
        Activity activity = topListCallback.levelChangeListener.topListAdapter.activity;

        final int levelIndex = topListCallback.levelIndex;
        final RadioGroup group = topListCallback.group;

        activity.runOnUiThread(() ->  {

            // Any exception while refreshing is swallowed, so the buttons are still re-enabled
            // below.
            try {
                topListCallback.levelChangeListener.topListAdapter.expandedLevels.put(levelIndex, true);
                topListCallback.levelChangeListener.topListAdapter.bandAdapter.refreshVintages();

                topListCallback.levelChangeListener.topListAdapter.bandAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }

            ComputationalTopListBinder.setGroupEnabledFor(topListCallback.levelChangeListener.topListAdapter, group, true);
        });
    }
}
