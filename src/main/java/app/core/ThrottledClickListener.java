/*
 * Forwards a click to onDebouncedClick only when more than minIntervalMillis has passed since the
 * previous click. Subclasses put their handling there.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

abstract public class ThrottledClickListener implements View.OnClickListener {
    public final long minIntervalMillis;
    public long lastClickTime;

    public ThrottledClickListener(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long intervalMs = now - lastClickTime;
        // The time is stored even for dropped clicks, so steady tapping stays suppressed. With 500
        // ms, clicks at 1000, 1300 and 1900 pass, drop and pass (1000, 300 and 600 ms gaps).
        lastClickTime = now;
        if (intervalMs <= minIntervalMillis) {
            return;
        }
        onDebouncedClick(v);
    }

    abstract public void onDebouncedClick(View v);
}
