/*
 * Turns activity start and stop callbacks into app-level start and stop events for one listener.
 * onStart fires when an activity starts while none were running, and onStop fires when the stopped
 * count catches up with the started count. A stop caused by a configuration change, and the
 * restart that follows it, are both suppressed.
 */
package j.i.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker extends LifecycleBase implements Application.ActivityLifecycleCallbacks {
    public int startedCount;
    public int stoppedCount;
    public boolean changingConfigurations = false;
    public boolean notified;

    public ActivityTracker(Application application) {
        super(application);
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedCount++;
        // A restart after a configuration change is not reported as a new start
        if (!this.changingConfigurations) {
            // notified suppresses repeated starts: A starts at counts (1,0) and notifies, then B
            // starts at (2,0) and does not.
            if (!this.notified) {
                LifecycleListener listener = this.listener;
                if (listener != null) {
                    listener.onStart(this.context);
                }
            }
            this.notified = true;
        }
        this.changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.stoppedCount++;
        // Remembered for the next start. After a rotation, the stop gives counts (1,1) with the
        // flag set, so there is no onStop, and the restart at (2,1) sends no onStart.
        this.changingConfigurations = activity != null && activity.isChangingConfigurations();
        // Stopped once every started activity has stopped
        if (!this.changingConfigurations && this.startedCount == this.stoppedCount) {
            this.notified = false;
            LifecycleListener listener = this.listener;
            if (listener != null) {
                listener.onStop(this.context);
            }
        }
    }
}
