/*
 * Handles a click on the last card's show-me view: posts an IntBox(1) to the default EventBus for
 * any subscriber, then records an analytics action with the band position read from the owning
 * LastCardAdapter.
 */
package app.market.bands;

import android.view.View;

import com.soltator.android.CoreApplication;

import app.model.values.IntBox;
import app.tracking.EventTracker;

import org.greenrobot.eventbus.EventBus;

public class ShowMeClickListener implements View.OnClickListener {

    public final LastCardAdapter parent;

    public ShowMeClickListener(LastCardAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new IntBox(1));
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", parent.getBandPosition());
    }
}
