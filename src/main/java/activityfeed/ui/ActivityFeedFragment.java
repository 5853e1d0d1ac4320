/*
 * Shows a paged activity feed that first draws from a local cache and then from a remote paged
 * API. onCreateView fills the adapter from cached feed rows and fetches the newest page when the
 * device is online and the fragment is visible. Paging, pull-to-refresh, visibility changes and
 * StoryActivityLoadedEvent all pass through loadState, so only one fetch is queued at a time, and
 * both loadActivities callbacks reset it. Each fetched page goes to ActivityPrefetchTask, which
 * loads related entities and saves the page off the main thread, then appends grouped rows and
 * requests prices. Position 0 holds a header, and position 1 may hold top stories or a prompt.
 * EventBus events delivered between onStart and onStop add or remove rows.
 */
package activityfeed.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.ActivityItemBase;
import com.android.vivino.jsonModels.GroupedActivities;
import com.android.soltator.jsonModels.TopStory;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.activityfeed.R;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.PaginatedRecyclerView;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.LoadTopStoriesTask;
import app.model.holder.ActivityItemHolder;
import app.model.holder.EmptyResult;
import app.model.holder.FeedHolder;
import app.model.holder.IdListHolder;
import app.model.holder.StoriesUpdatedEvent;
import app.model.holder.StoryActivityLoadedEvent;
import app.account.helpers.ActivityStore;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.OneShotFlag;
import app.account.helpers.TopStoriesFetcher;
import activityfeed.adapter.ActivityFeedAdapter;
import activityfeed.adapter.FeedActionListener;
import app.activityfeed.grouping.ActivityGrouper;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.tracking.EventTracker.AnalyticsEvent;
import app.network.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeedFragment extends Fragment implements FeedActionListener {
    public static final String TAG = ActivityFeedFragment.class.getSimpleName();

    public SoltatorSwipeRefreshLayout refreshLayout;
    public PaginatedRecyclerView feedRecycler;
    public View newPostsView;
    public boolean userVisible;

    /**
     * Paging cursor: the id of the last item of the newest page, or of the cached rows, passed to
     * loadActivities for the next page. Zero asks for the first page.
     */
    public long latestActivityId = 0;
    /**
     * Consumed before each load and reset when a response arrives or the call fails.
     */
    public OneShotFlag loadState = new OneShotFlag();
    /**
     * Sent to the API as the page size and used as the limit for the cached featured stories.
     */
    public int pageSize = 25;
    /**
     * Highest first-visible position reported to analytics. Starting from 0, the event fires when
     * the position passes 5 (for example at 6), and the next one fires beyond 11.
     */
    public int lastScrollPosition = 0;

    public ActivityFeedAdapter adapter;

    public ActivityFeedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header is added here, before any view exists, so it sits at position 0.
        // resetFeedHeaders reads it back from there.
        adapter = new ActivityFeedAdapter(this, getActivity());
        ActivityItem headerAction = new ActivityItem();
        headerAction.object_type = ActivityObjectType.header;
        headerAction.id = Integer.MAX_VALUE;
        adapter.addItem(headerAction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);

        feedRecycler = (PaginatedRecyclerView) view.findViewById(R.id.feed);
        refreshLayout = (SoltatorSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        newPostsView = view.findViewById(R.id.new_posts);
        feedRecycler.setHasFixedSize(true);
        feedRecycler.setAdapter(adapter);
        feedRecycler.setHasFixedSize(true);
        // Load-more only fetches when no other load holds the flag, and it continues from
        // latestActivityId.
        feedRecycler.setLoadMoreListener(() -> {
            if (!loadState.tryConsume()) {
                return;
            }
            loadActivities(latestActivityId);
        });
        newPostsView.setOnClickListener(view1 -> {
            newPostsView.setVisibility(View.GONE);
            feedRecycler.smoothScrollToPosition(0);
        });
        feedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    // Position 1 is the first row under the header, so the user is back at the top
                    // and the new-posts banner is no longer needed.
                    if (firstItem == 1) {
                        newPostsView.setVisibility(View.GONE);
                    }
                    if (firstItem > lastScrollPosition + 5) {
                        lastScrollPosition = firstItem;
                        CoreApplication.instance.trackEvent(AnalyticsEvent.FRIENDS_FEED_SCROLLED, "Activities scrolled", lastScrollPosition);
                    }
                }
            }
        });

        // Pull-to-refresh clears the stored feed links and every row except the header and prompt,
        // re-checks top stories, and then fetches the first page with cursor 0.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh");
                if (!loadState.tryConsume()) {
                    Log.d(TAG, "skipping refresh, already doing it");
                    return;
                }

                resetFeedHeaders();
                checkFriendsTopStories();
                loadActivities(0L);
            }
        });

        // Users who modified their profile see onboarding only while they follow nobody. Signed-out
        // users see the register prompt.
        if (MainApplication.getPreferences().getBoolean("profile_modified", false)) {
            // The prompt is added only when the current user and their statistics are present and
            // the following count is exactly 0.
            if (MainApplication.getCurrentUser() != null && MainApplication.getCurrentUser().getUserStatistics() != null &&
                    MainApplication.getCurrentUser().getUserStatistics().getFollowings_count() == 0) {
                final ActivityItem onboardingItem = new ActivityItem();
                onboardingItem.object_type = ActivityObjectType.onboarding;
                adapter.addItem(onboardingItem);
            }
        } else if (!app.auth.ModelConverter.isLoggedIn()) {
            final ActivityItem onboardingItem = new ActivityItem();
            onboardingItem.object_type = ActivityObjectType.registerNow;
            adapter.addItem(onboardingItem);
        }

        // Reads up to 50 cached activities linked to the FEED view through ViewToActivity. The
        // last one's id becomes the cursor, so paging continues after the cached content.
        QueryBuilder<Activity> activityQuery = WineDatabaseHelper.getActivityDao().queryBuilder();
        Join<Activity, ViewToActivity> feedJoin = activityQuery.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId);
        feedJoin.where(ViewToActivityDao.Properties.View.eq(Integer.valueOf(ViewToActivity.ViewType.FEED.number())));
        activityQuery.limit(50);
        List<ActivityItem> cached = ActivityStore.toActivityItems(activityQuery.list());
        if (!cached.isEmpty()) {
            latestActivityId = cached.get(cached.size() - 1).id;
        }
        adapter.addItems(ActivityGrouper.collapseActivities(cached));

        // The featured page is read before resetFeedHeaders deletes the FEED link rows and clears
        // the adapter to the header and prompt. The adapter therefore ends with those rows
        // followed by featuredStoryItems.
        List<Activity> featuredStories = ActivityStore.loadFeedActivities(ViewToActivity.ViewType.FEED, pageSize);
        List<ActivityItem> featuredStoryItems = ActivityGrouper.collapseActivities(ActivityStore.toActivityItems(featuredStories));
        resetFeedHeaders();

        adapter.addItems(featuredStoryItems);
        adapter.notifyItemRangeInserted(adapter.getItemCount(), featuredStoryItems.size());

        // Top stories load only when the remote value is 1 and the flag observer reports true. The
        // task posts a FeedHolder, which onEventThread(FeedHolder) inserts at position 1.
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.friends_top_stories) == 1) {
            RemoteConfigManager.getInstance().observeFeatureFlag("friends_top_stories", enabled -> {
                if (enabled.equals(true)) {
                    new TopStoriesLoadTask().execute();
                }
            });
        }

        // If the fragment is not yet visible, no fetch is started here. setUserVisibleHint starts
        // it later, once the fragment is visible and the list is at the top.
        if (NetworkUtils.isConnected()) {
            refreshLayout.setInRefreshState(true);
            Log.d(TAG, "isVisibleToUser: " + userVisible);
            if (userVisible && loadState.tryConsume()) {
                loadActivities(0L);
            }
        }
        return view;
    }

    /**
     * Uses the same flag gate as onCreateView, but queues LoadTopStoriesTask on the job manager
     * instead of running the AsyncTask.
     */
    public final void checkFriendsTopStories() {
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.friends_top_stories) == 1) {
            RemoteConfigManager.getInstance().observeFeatureFlag("friends_top_stories", enabled -> {
                if (enabled.equals(true)) {
                    MainApplication.jobManager.addJobInBackground(new LoadTopStoriesTask());
                }
            });
        }
    }

    /**
     * Returns without doing anything before onCreateView has set the recycler. Otherwise it
     * scrolls after a 200 ms delay.
     */
    public void scrollToTop() {
        if (feedRecycler != null) {
            feedRecycler.postDelayed(() -> {
                feedRecycler.smoothScrollToPosition(0);
            }, 200);
        }
    }

    /**
     * Needs the header at position 0. Position 1 is kept only when it is top stories, onboarding
     * or registerNow; every other row is dropped.
     */
    public final void resetFeedHeaders() {
        WineDatabaseHelper.getViewToActivityDao().queryBuilder().where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())).buildDelete().executeDeleteWithoutDetachingEntities();
        ActivityItem headerAction = adapter.getItem(0);
        ActivityItem onboarding = null;
        if (adapter.getItemCount() > 1) {
            onboarding = adapter.getItem(1);
        }
        adapter.clearItems();
        adapter.addItem(headerAction);
        if (onboarding != null && (ActivityObjectType.topStories.equals(onboarding.object_type)
                || ActivityObjectType.onboarding.equals(onboarding.object_type)
                || ActivityObjectType.registerNow.equals(onboarding.object_type))) {
            adapter.addItem(onboarding);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the fragment. It reports back only through EventBus.
     */
    public static class TopStoriesLoadTask extends AsyncTask<Void, Void, List<TopStory>> {

        @Override
        public List<TopStory> doInBackground(Void... voids) {
            long pageSize = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_page_size);
            // The scan limit is the number of pages with top stories times the page size. For
            // example, 3 pages of 20 gives 60 activities, cast to int for the store query.
            long topStoriesLimit = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.activity_api_pages_with_top_stories) * pageSize;
            List<Activity> activities = ActivityStore.loadFeedActivities(ViewToActivity.ViewType.FEED, (int) topStoriesLimit);
            List<ActivityItem> items = ActivityStore.toActivityItems(activities);

            return TopStoriesFetcher.create().getTopStories(items);
        }

        /**
         * An empty result posts nothing, so no top-stories row is added.
         */
        @Override
        public void onPostExecute(List<TopStory> topStories) {
            //Add TopStories Header
            if (!topStories.isEmpty()) {
                EventBus.getDefault().post(new FeedHolder(topStories, null));
            }
        }
    }


    /**
     * Removes the onboarding prompt once the user follows at least one account. The removal runs
     * through the recycler's message queue.
     */
    public final void refreshUserFollowings() {
        if (adapter.hasOnboarding() && MainApplication.getCurrentUser() != null && MainApplication.getCurrentUser().getUserStatistics() != null
                && MainApplication.getCurrentUser().getUserStatistics().getFollowings_count() != 0) {
            feedRecycler.post(() -> {
                adapter.removeOnboarding();
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Static and tied to the adapter it was given. doInBackground does the database work, and
     * onPostExecute applies the result on the main thread.
     */
    public static class ActivityPrefetchTask extends AsyncTask<List<ActivityItem>, Void, List<ActivityItem>> {
        public ActivityFeedAdapter adapter;

        public ActivityPrefetchTask(ActivityFeedAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public List<ActivityItem> doInBackground(List<ActivityItem>... params) {
            List<ActivityItem> activities = params[0];
            // Images are preloaded before the per-item database reads and the save.
            preloadUserVintageImages(activities);
            // Load the related entities of each activity before saving the page
            for (ActivityItem item : activities) {
                WineDatabaseHelper.getUserDao().load(item.subject_id);
                WineDatabaseHelper.getUserContextDao().load(item.id);
                WineDatabaseHelper.getActivityStatisticsDao().load(item.id);

                if (item.context != null) {
                    // A level or style id of 0 means the context has none, so no lookup is made.
                    if (item.context.parameters.level_id != 0) {
                        WineDatabaseHelper.getWineStyleLevelDao().load(item.context.parameters.level_id);
                    }
                    if (item.context.parameters.style_id != 0) {
                        WineDatabaseHelper.getWineStyleDao().load(item.context.parameters.style_id);
                    }
                }
            }
            Log.d(TAG, "activity saving");
            // Saved under the FEED view, so the next onCreateView query can show this page from
            // the cache.
            ActivityStore.saveActivityItems(activities, ViewToActivity.ViewType.FEED);

            // The returned list may be shorter than the input because related activities are
            // grouped. onPostExecute works only with the grouped list.
            return ActivityGrouper.collapseActivities(activities);
        }

        private static void preloadUserVintageImages(List<ActivityItem> activities) {
            ActivityStore.preloadUserVintageImages(activities);
        }

        @Override
        public void onPostExecute(List<ActivityItem> collapsedActivities) {
            // Start is read before addItems, so it points at the first inserted row. The later price
            // refresh uses the same range.
            int start = adapter.getItemCount();
            adapter.addItems(collapsedActivities);
            int size = collapsedActivities.size();
            adapter.notifyItemRangeInserted(start, size);

            // Only user_vintage rows with a non-null object give a vintage id. For example, if 10
            // rows are already present and the page groups to 8, rows 10 to 17 are inserted, and
            // those same 8 are refreshed when prices arrive.
            List<Long> ids = new ArrayList<>(collapsedActivities.size());
            for (ActivityItem activityItem : collapsedActivities) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    UserVintageBackend ub = (UserVintageBackend) activityItem.getObject();
                    if (ub != null) {
                        ids.add(ub.vintage.getId());
                    }
                }
            }
            CheckoutPriceMapper.fetchPriceAvailabilityAsync(ids, response -> adapter.notifyItemRangeChanged(start, size));
        }
    }

    /**
     * A cursor of 0 fetches the newest page and replaces the rows below the headers. Any other
     * value appends older items. The call is asynchronous, so synchronized covers only the
     * enqueue.
     */
    public final synchronized void loadActivities(long lastActivityId) {
        Log.d(TAG, "loadData: " + lastActivityId);
        ApiClient.getInstance().getGoRestInterface().getActivities(lastActivityId, pageSize).enqueue(new Callback<List<ActivityItem>>() {
            @Override
            public void onFailure(Call<List<ActivityItem>> call, Throwable t) {
                Log.e(TAG, "getActivities onFailure: " + t);
                loadState.reset();
                refreshLayout.setInRefreshState(false);
            }

            @Override
            public void onResponse(Call<List<ActivityItem>> call, Response<List<ActivityItem>> response) {
                Log.d(TAG, "activity response");
                // The flag is reset before the body is checked, so a failed HTTP status still
                // allows the next load.
                loadState.reset();
                if (response.isSuccessful()) {
                    List<ActivityItem> activities = response.body();
                    // An empty page marks the end of paging. The refresh spinner is cleared before
                    // returning early.
                    if (activities.size() == 0) {
                        feedRecycler.setLastPage();
                        refreshLayout.setInRefreshState(false);
                        return;
                    }
                    if (!activities.isEmpty()) {
                        // Moves the cursor to the last raw item, before grouping, so the next page
                        // starts after it.
                        latestActivityId = activities.get(activities.size() - 1).id;
                    }
                    // For a first page, the adapter is cleared here, before the prefetch task
                    // appends, so the fresh page replaces the old rows instead of following them.
                    if (lastActivityId == 0) {
                        resetFeedHeaders();
                        adapter.notifyDataSetChanged();
                    }
                    new ActivityPrefetchTask(adapter).execute(activities);
                }
                // An unsuccessful response changes no rows and only clears the spinner.
                refreshLayout.setInRefreshState(false);
            }
        });
    }

    /**
     * A StoryActivityLoadedEvent triggers a full reload unless a load is already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(StoryActivityLoadedEvent storyActivityLoaded) {
        if (!loadState.tryConsume()) {
            return;
        }
        refreshLayout.setInRefreshState(true);
        resetFeedHeaders();
        checkFriendsTopStories();
        loadActivities(0L);
    }

    @Override
    public void onPause() {
        // Clears the spinner when paused, so it is not left showing after the fragment comes back.
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setInRefreshState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on resume and drops the onboarding prompt if the user has started
        // following someone.
        refreshUserFollowings();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        final boolean b = EventBus.getDefault().isRegistered(this);
        if (!b) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events stop while the fragment is stopped. Sticky ones posted in between arrive on the
        // next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // This can be called before onCreate or onCreateView. The flag is still stored, so
        // onCreateView can start the first load.
        if (isVisibleToUser && adapter != null && feedRecycler != null) {
            int offset = feedRecycler.computeVerticalScrollOffset();
            // At the very top the feed reloads fresh, unless a load is pending. Scrolled down, it
            // only rebinds so the position is kept.
            if (offset == 0 && loadState.tryConsume()) {
                loadActivities(0);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Expands a grouped row: it replaces the group with its child activities at the same index and
     * scrolls to the first child.
     */
    @Override
    public void onActivityAction(ActivityItem item) {
        Log.d(TAG, "Expand activity group: " + item);
        List<ActivityItemBase> prevItems = adapter.getCurrentItems();
        int index = prevItems.indexOf(item);

        List<ActivityItemBase> items = new ArrayList<>(prevItems);
        items.remove(item);
        List<ActivityItem> childActivities = ((GroupedActivities) item.getObject()).activityItems;
        items.addAll(index, childActivities);
        adapter.setItems(items);
        feedRecycler.scrollToPosition(index);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdListHolder postsRemovedHolder) {
        // The sticky event is removed first, so it is not delivered again on the next register. A
        // null id list removes nothing.
        EventBus.getDefault().removeStickyEvent(postsRemovedHolder);

        List<Long> ids = postsRemovedHolder.ids;
        if (ids != null) {
            for (Long id : ids) {
                adapter.removeByObjectId(id);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoriesUpdatedEvent storiesUpdated) {
        // Each id removes at most the first matching story row, as removeFirstStory is called once
        // per id.
        EventBus.getDefault().removeStickyEvent(storiesUpdated);

        List<Long> ids = storiesUpdated.ids;
        if (ids != null) {
            for (Long id : ids) {
                adapter.removeFirstStory(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FeedHolder feedHolder) {
        // Duplicate FeedHolder events are ignored while position 1 already holds top stories.
        if (adapter.getItemCount() > 1) {
            ActivityItemBase topStories = adapter.getItem(1);
            if (ActivityObjectType.topStories.equals(topStories.object_type)) {
                return;
            }
        }
        ActivityItem topStoriesActivity = new ActivityItem();
        // The row id is one below the header's Integer.MAX_VALUE, so the two rows never share an
        // id.
        topStoriesActivity.id = Integer.MAX_VALUE - 1;
        topStoriesActivity.object_type = ActivityObjectType.topStories;
        topStoriesActivity.setObject(feedHolder.topStories);
        adapter.insertItemByType(1, topStoriesActivity);
        adapter.notifyDataSetChanged();
        int offset = feedRecycler.computeVerticalScrollOffset();
        // The banner shows only when the list is scrolled more than 500 pixels, so the new row may
        // be off screen.
        if (offset > 500) {
            newPostsView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityItemHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);

        // A new item goes right after the header, or after the row at position 1 when that row is
        // top stories or a prompt.
        int position = 1;
        ActivityItemBase topStories = adapter.getItem(1);
        if (topStories != null && (ActivityObjectType.topStories.equals(topStories.object_type) || ActivityObjectType.onboarding.equals(topStories.object_type)
                || ActivityObjectType.registerNow.equals(topStories.object_type))) {
            position = 2;
        }
        adapter.insertItemByType(position, holder.item);
        adapter.notifyItemInserted(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyResult emptyResult) {
        // An EmptyResult re-runs the followings check, which may remove the onboarding prompt.
        refreshUserFollowings();
    }
}
