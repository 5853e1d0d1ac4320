/*
 * Counts the activities between start and stop and turns that count into app-wide foreground and
 * background calls to the registered listeners. The first start fires onForeground, and the stop
 * that brings the count back to zero fires onBackground. With manual tracking no callbacks are
 * registered, so the count moves only if something else calls them.
 */
package lib.support.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the app comes to the foreground and goes to the background, counting the
 * started activities (unless the host tracks this itself).
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleTracker instance = new LifecycleTracker();
    public final List<Listener> listeners = new ArrayList<>();
    public boolean manual;
    public int started;

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static LifecycleTracker getInstance() {
        return instance;
    }

    public void init(Application application, boolean manualTracking) {
        manual = manualTracking;
        if (!manualTracking) {
            // Unregistering first means repeated init calls leave a single registration; two
            // registrations would count every start twice.
            application.unregisterActivityLifecycleCallbacks(this);
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void registerListener(Listener listener) {
        // Duplicates, compared with equals, are ignored, so each listener is called once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count: the first start goes from 0 to 1 and fires, and a
        // second goes from 1 to 2 silently.
        if (started++ == 0) {
            // Iterates over a copy, so a listener may register another one during the callback
            // without a ConcurrentModificationException.
            for (Listener l : new ArrayList<>(listeners)) {
                l.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives without a
        // counted start; a stop from 2 to 1 is silent, and one from 1 to 0 fires.
        if (started > 0 && --started == 0) {
            for (Listener l : new ArrayList<>(listeners)) {
                l.onBackground();
            }
        }
    }

    public void onActivityCreated(Activity activity, Bundle state) {}

    public void onActivityResumed(Activity activity) {}

    public void onActivityPaused(Activity activity) {}

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

    public void onActivityDestroyed(Activity activity) {}
}
