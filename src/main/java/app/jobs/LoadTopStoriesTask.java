/*
 * Walks a remotely configured number of activity pages and saves every activity fetched. It then
 * hands the whole list to TopStoriesFetcher and posts any stories found as a FeedHolder whose
 * second argument is null.
 */
package app.jobs;

import com.android.soltator.jsonModels.TopStory;
import com.android.vivino.jsonModels.ActivityItem;

import app.account.helpers.ActivityStore;
import app.account.helpers.TopStoriesFetcher;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.model.holder.FeedHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Picks the top stories from the first feed pages of the activity API and posts them for the
 * feed's top row. The refresh that queues it deletes the stored feed links first, so the pages are
 * asked here, as the feed asks them (each from the id of the last activity of the one before).
 */
public class LoadTopStoriesTask extends AppJob {

    public LoadTopStoriesTask() {
        super(LoadTopStoriesTask.class.getSimpleName(), 1);
    }

    @Override
    public void onRun() throws Throwable {
        long pageSize = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_page_size);
        long pages = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_pages_with_top_stories);
        List<ActivityItem> items = new ArrayList<>();
        // Zero asks for the first page, and each later page starts from the id of the last item
        // collected so far. For example, with a page size of 20, page two starts from the id of
        // the twentieth item.
        long startFrom = 0;
        for (int page = 0; page < pages; page++) {
            Response<List<ActivityItem>> response = getGoRestInterface().getActivities(startFrom, pageSize).execute();
            // A failed response or an empty page stops paging early. Activities already collected
            // are still saved and passed to the fetcher.
            if (!response.isSuccessful() || response.body().isEmpty()) {
                break;
            }
            items.addAll(response.body());
            startFrom = items.get(items.size() - 1).id;
        }
        // Stored without a feed link (the feed stores its own pages): the fetcher reads each
        // activity and its counts from the store.
        ActivityStore.saveActivityItems(items, null);
        List<TopStory> topStories = TopStoriesFetcher.create().getTopStories(items);
        // When the fetcher finds no top stories, nothing is posted.
        if (!topStories.isEmpty()) {
            postEvent(new FeedHolder(topStories, null));
        }
    }
}
