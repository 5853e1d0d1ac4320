/*
 * Callback for a feed that refreshes, pages in more activity items and shows its loading and
 * refreshing states.
 */
package app.callbacks2;

import com.android.vivino.jsonModels.ActivityItem;

import java.util.List;

public interface ActivityFeedListener {
    void onRefresh();

    void onItemsLoaded(List<ActivityItem> activities);

    void setLoading(boolean progress);

    void onLoadMore();

    void setRefreshing(boolean progress);
}
