/*
 * Wraps a FragmentActivity in one mutable public field so it can be passed as a single object.
 */
package app.model.holder;

import androidx.fragment.app.FragmentActivity;

public class ActivityHolder {
    public FragmentActivity activity;

    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
    }
}
