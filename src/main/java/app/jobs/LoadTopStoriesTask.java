package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.android.soltator.jsonModels.TopStory;
import com.android.vivino.jsonModels.ActivityItem;

import app.account.helpers.ActivityStore;
import app.account.helpers.TopStoriesFetcher;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.model.holder.FeedHolder;

import java.util.List;

/**
 * Picks the top stories from the stored feed pages and posts them for the feed's top row.
 */
public class LoadTopStoriesTask extends AppJob {

    public LoadTopStoriesTask() {
        super(LoadTopStoriesTask.class.getSimpleName(), 1);
    }

    @Override
    public void onRun() throws Throwable {
        long pageSize = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_page_size);
        long limit = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_pages_with_top_stories) * pageSize;
        List<Activity> activities = ActivityStore.loadFeedActivities(ViewToActivity.ViewType.FEED, (int) limit);
        List<ActivityItem> items = ActivityStore.toActivityItems(activities);
        List<TopStory> topStories = TopStoriesFetcher.create().getTopStories(items);
        if (!topStories.isEmpty()) {
            postEvent(new FeedHolder(topStories, null));
        }
    }
}
