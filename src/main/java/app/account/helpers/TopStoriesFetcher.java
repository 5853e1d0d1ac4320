/*
 * Walks the feed items in order and keeps those whose activity is stored locally and that qualify,
 * wrapping each in a TopStory of the matching type.
 */
package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.jsonModels.TopStory;
import com.android.vivino.databasemanager.othermodels.ActivityContextType;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.jsonModels.ActivityItem;

import app.db.WineDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the friends' top stories out of the recent feed activities: milestones, and posts that
 * drew at least POPULAR likes and comments together.
 */
public class TopStoriesFetcher {
    public static final int POPULAR = 3;

    public static TopStoriesFetcher create() {
        return new TopStoriesFetcher();
    }

    public List<TopStory> getTopStories(List<ActivityItem> items) {
        List<TopStory> stories = new ArrayList<>();
        for (ActivityItem item : items) {
            Activity activity = WineDatabaseHelper.getActivityDao().load(item.id);
            if (activity == null) {
                // Items with no stored activity are dropped, whatever their type.
                continue;
            }
            // A milestone context qualifies regardless of likes or comments.
            if (item.context != null && ActivityContextType.milestone.equals(item.context.type)) {
                stories.add(new TopStory(TopStory.Type.CELEBRATE_USER, activity));
            } else if (!ActivityObjectType.header.equals(item.object_type)) {
                ActivityStatistics stats = activity.getActivityStatistics();
                // Likes and comments are summed, so 2 likes plus 1 comment reach POPULAR while 2
                // likes alone do not; missing statistics never qualify.
                if (stats != null && stats.getLikes_count() + stats.getComments_count() >= POPULAR) {
                    stories.add(new TopStory(TopStory.Type.POPULAR_REVIEW, activity));
                }
            }
        }
        return stories;
    }
}
