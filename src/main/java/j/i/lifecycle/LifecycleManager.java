/*
 * Process-wide hub for app start and stop events. init installs one tracker, chosen by the flag,
 * and makes this manager its listener. Each event the tracker reports is posted through the main
 * dispatcher's handler and then delivered to every listener registered with addListener.
 */
package j.i.lifecycle;

import android.app.Application;
import android.content.Context;

import app.sdk.util.dispatch.Dispatchers;
import app.sdk.util.dispatch.MainDispatcher;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager implements LifecycleListener {
    public LifecycleBase tracker;

    public List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    public static final Object LOCK = new Object();

    public static LifecycleManager INSTANCE = new LifecycleManager();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, boolean processLifecycle) {
        // Only the first call installs a tracker; later calls keep it, whatever flag they pass.
        if (tracker != null)
            return;

        if (processLifecycle) {
            tracker = new ProcessLifecycle(application);
        } else {
            tracker = new ActivityTracker(application);
        }

        tracker.listener = this;
    }

    public void addListener(LifecycleListener listener) {
        synchronized (LOCK) {
            listeners.add(listener);
        }
    }

    @Override
    public void onStart(final Context context) {
        ((MainDispatcher) Dispatchers.main).handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // The list is read when the posted task runs, so a listener added after the
                    // event was posted still receives it. Listeners run while LOCK is held, so a
                    // callback must not call addListener, because adding during the loop breaks
                    // the iteration.
                    for (LifecycleListener listener : listeners) {
                        listener.onStart(context);
                    }
                }
            }
        });
    }

    @Override
    public void onStop(final Context context) {
        ((MainDispatcher) Dispatchers.main).handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    for (LifecycleListener listener : listeners) {
                        listener.onStop(context);
                    }
                }
            }
        });
    }
}
