/*
 * Callback for app start and stop, each given the reporting context.
 */
package j.i.lifecycle;

import android.content.Context;

public interface LifecycleListener {
    void onStart(Context context);
    void onStop(Context context);
}
