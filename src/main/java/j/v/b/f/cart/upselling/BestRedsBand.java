/*
 * Gives the inherited wine-type band the best-reds-for-you title string and passes every other
 * constructor argument to WineTypeBand unchanged; all loading and display behaviour comes from
 * WineTypeBand.
 */
package j.v.b.f.cart.upselling;

import androidx.fragment.app.FragmentActivity;

import com.soltator.android.marketsection.R;

import app.account.helpers.TrackingSource;
import app.tracking.EventTracker;
import ui.sections.BaseContext;

public class BestRedsBand extends WineTypeBand {
    public BestRedsBand(BaseContext baseContext, FragmentActivity fragmentActivity, androidx.fragment.app.FragmentManager fragmentManager, long userId, EventTracker.AnalyticsEvent analyticsEvent, TrackingSource trackingSource) {
        super(baseContext, fragmentActivity, fragmentManager, userId, R.string.best_reds_for_you, analyticsEvent, trackingSource);
    }
}
