/*
 * Receives the tapped grouped activity item from the feed's row binder.
 */
package activityfeed.adapter;

import com.android.vivino.jsonModels.ActivityItem;

/**
 * Told when the user opens a collapsed group of activities.
 */
public interface FeedActionListener {
    void onActivityAction(ActivityItem item);
}
