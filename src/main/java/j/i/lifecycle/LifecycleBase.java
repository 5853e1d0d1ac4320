/*
 * Holds the context and the listener that a lifecycle tracker reports start and stop to.
 */
package j.i.lifecycle;

import android.content.Context;

public abstract class LifecycleBase {
    public LifecycleListener listener;

    public Context context;
    public LifecycleBase(Context context) {
        this.context = context;
    }
}
