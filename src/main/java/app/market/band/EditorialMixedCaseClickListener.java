/*
 * Bound to one editorial of a mixed-case band. On a click it logs a band action event, then starts
 * MixedCaseActivity from the adapter's activity. The loaded case, its background image and the
 * tracking source label are passed as extras.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.account.helpers.TrackingSource;
import app.core.ThrottledClickListener;
import app.tracking.EventTracker;

import java.io.Serializable;

/**
 * Opens the mixed case screen. The 1000 ms throttle keeps a double tap from starting it twice.
 */
public class EditorialMixedCaseClickListener extends ThrottledClickListener {
    public final MixedCaseAdapter adapter;
    public final MarketEditorial editorial;

    public EditorialMixedCaseClickListener(MixedCaseAdapter adapter, MarketEditorial editorial) {
        // Clicks within 1000 ms of the previous one are ignored.
        super(1000L);
        this.adapter = adapter;
        this.editorial = editorial;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Tracking runs before the screen starts. The array alternates names and values: band type
        // from the adapter, action Open, and the editorial id.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Serializable[]{"Band type",
                this.adapter.getBandName(), "Action", "Open", "Id", this.editorial.id});
        Intent intent = new Intent(this.adapter.activity, MixedCaseActivity.class);
        // The adapter attaches this listener only when loadedMixedCase is non-null, so a loaded
        // case is always passed.
        intent.putExtra("mixed_case", this.editorial.loadedMixedCase);
        intent.putExtra("mixed_case_background", this.editorial.case_background_image);
        // The source is passed as the label string of MERCH_MIXED_CASE, not the enum constant
        // itself.
        intent.putExtra("mixed_case_source", TrackingSource.MERCH_MIXED_CASE.label);
        this.adapter.activity.startActivity(intent);
    }
}
