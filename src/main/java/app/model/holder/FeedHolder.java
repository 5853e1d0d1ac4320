/*
 * Bundles top stories with activity items in two public, reassignable fields; both lists are
 * stored by reference, not copied.
 */
package app.model.holder;

import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.jsonModels.TopStory;

import java.util.List;

public class FeedHolder {
    public List<TopStory> topStories;
    public List<ActivityItem> activities;

    public FeedHolder(List<TopStory> topStories, List<ActivityItem> activities) {
        this.topStories = topStories;
        this.activities = activities;
    }
}
