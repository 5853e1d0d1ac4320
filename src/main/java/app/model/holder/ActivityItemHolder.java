/*
 * Wraps one activity item in a single public field that can be reassigned.
 */
package app.model.holder;

import com.android.vivino.jsonModels.ActivityItem;

public class ActivityItemHolder {
    public ActivityItem item;

    public ActivityItemHolder(ActivityItem item) {
        this.item = item;
    }
}
