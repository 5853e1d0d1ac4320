/*
 * Registered as app-wide activity lifecycle callbacks, it writes the simple class name of each
 * newly created activity to the Crashlytics log, then sets that activity's orientation. Video
 * playback may follow the sensor, and every other activity is held in portrait. None of the other
 * callbacks records anything.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.android.vivino.activities.VideoPlayActivity;
import com.crashlytics.android.Crashlytics;

/**
 * Logs each created activity to Crashlytics and sets its requested orientation.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass().getSimpleName();
        // The simple class name is logged before the orientation is set, so the breadcrumb is
        // written even if the orientation call throws.
        Crashlytics.log(activity.getClass().getSimpleName());
        try {
            // SCREEN_ORIENTATION_FULL_SENSOR allows all four rotations for video. Any other
            // activity is locked to portrait.
            if (activity instanceof VideoPlayActivity) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignored) {
            // Failures to set the orientation are ignored.
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass().getSimpleName();
    }
}
