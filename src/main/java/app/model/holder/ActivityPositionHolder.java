/*
 * Pairs a FragmentActivity with an int position in two mutable public fields.
 */
package app.model.holder;

import androidx.fragment.app.FragmentActivity;

public class ActivityPositionHolder {
    public FragmentActivity activity;
    public int position;

    public ActivityPositionHolder(FragmentActivity activity, int pos) {
        this.activity = activity;
        this.position = pos;
    }
}
