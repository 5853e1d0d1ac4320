/*
 * Tracker variant that keeps the given context and registers no callbacks.
 */
package j.i.lifecycle;

import android.content.Context;

public class ProcessLifecycle extends LifecycleBase {
    public ProcessLifecycle(Context context) {
        super(context);
    }
}
