/*
 * Handles a click on a recently scanned wine row. It records an analytics event and opens the
 * vintage at the row's position, passing the row's wine image and the recent scans tracking
 * source.
 */
package app.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.android.CoreApplication;

import app.account.helpers.TrackingSource;
import app.core.ThrottledClickListener;
import app.tracking.EventTracker;

import java.io.Serializable;

public class RecentScanClickListener extends ThrottledClickListener {
    public final RecentlyScannedWinesAdapter.ScannedWineItemAdapter.ScannedWineHolder holder;
    public final RecentlyScannedWinesAdapter.ScannedWineItemAdapter owner;

    public RecentScanClickListener(RecentlyScannedWinesAdapter.ScannedWineItemAdapter owner,
                                   RecentlyScannedWinesAdapter.ScannedWineItemAdapter.ScannedWineHolder holder) {
        // Passes 1000 to ThrottledClickListener as its throttle value.
        super(1000L);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A negative position means the holder is not bound to a row, so the click is ignored and
        // nothing is tracked.
        if (position >= 0) {
            // The event details are alternating name and value strings.
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION,
                    new Serializable[]{"Band type", "Recently scanned",
                            "Action", "Open wine"});

            // The adapter position indexes the outer adapter's vintages list directly.
            UserVintage vintage = this.owner.outer.vintages.get(position);
            this.owner.openVintage(this.owner.outer.activity,
                    vintage,
                    this.holder.wineImage,
                    TrackingSource.PROFILE_RECENT_SCANS);
        }
    }
}
