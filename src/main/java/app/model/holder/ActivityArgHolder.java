/*
 * Stateless type whose constructor takes a vintage log list type and keeps nothing.
 */
package app.model.holder;

import com.android.vivino.activities.VintageDetailsActivity;

public class ActivityArgHolder {
    public ActivityArgHolder(VintageDetailsActivity.LogListType logs) {

    }
}
