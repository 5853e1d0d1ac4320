/*
 * Shows one feed row holding a nested RecyclerView of top stories, with a badge counting stories
 * that are new since the last visit. viewedIndex holds that count: it is null until the first
 * bind, which counts stories newer than the stored "pref_viewed_friends_section" time and then
 * stores the current time. Touching the list, or the delegate's callback, sets the count to 0 and
 * redraws the badge. Holders are built by onCreateViewHolder.
 */
package activityfeed.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.jsonModels.TopStory;
import com.soltator.activityfeed.R;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.account.helpers.BadgeUpdater;
import activityfeed.adapter.TopStoriesDelegate;
import app.list.sections.BaseContext;

import java.util.ArrayList;
import java.util.List;

public class TopStoriesAdapter extends ActivityFeedAdapter<FeedViewHolder> {
    /**
     * Null means the count has not been computed yet; because it lives on the adapter, it is
     * computed once per adapter and shared by every bind after that.
     */
    public Integer viewedIndex;

    public TopStoriesAdapter(BaseContext context, FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        bindTopStories((TopStoriesViewHolder) holder, position);
    }

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent, View itemView) {
        return null;
    }

    @Override
    public TopStoriesViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_top_story, parent, false);
        final TopStoriesViewHolder holder = new TopStoriesViewHolder(itemView);

        // Any touch on the list clears the badge; returning false leaves the event to the list, so
        // scrolling still works.
        holder.topStories.setOnTouchListener((v, event) -> {
            viewedIndex = 0;
            BadgeUpdater.showBadgeCount(viewedIndex, holder.itemView, false);
            return false;
        });

        return holder;
    }

    /**
     * Counts stories whose first activity item was created after the stored time, e.g. stored 1000
     * with first items at 900, 1500 and 2000 gives 2. With no stored time (0 or less) every story
     * counts as new. Each story needs at least one activity item.
     */
    public static int countNewStories(List<TopStory> stories) {
        long lastViewed = CoreApplication.getPreferences().getLong("pref_viewed_friends_section", 0);
        if(lastViewed > 0){
            int count = 0;
            for (TopStory s: stories) {
                if(s.activityItems.get(0).getCreated_at().getTime() > lastViewed){
                    count++;
                }
            }
            return count;
        } else {
            return stories.size();
        }
    }

    public void bindTopStories(TopStoriesViewHolder holder, int position) {
        // The row's object must be an ArrayList of TopStory.
        List<TopStory> stories = (ArrayList<TopStory>) items.get(position).getObject();
        if (viewedIndex == null) {
            // The current time is saved right after counting, so the next adapter counts only
            // stories created after this visit.
            viewedIndex = countNewStories(stories);
            MainApplication.getPreferences().edit().putLong("pref_viewed_friends_section", System.currentTimeMillis()).apply();
        }
        CommonHelpers.newBuilderWith("# stories: ").append(stories.size()).toString();
        BadgeUpdater.showBadgeCount(viewedIndex, holder.itemView, false);

        // A new delegate is made on each bind; its callback zeroes the badge the same way a touch
        // does.
        TopStoriesDelegate mTopStoriesDelegate = new TopStoriesDelegate(hostActivity, stories,
            () -> {
                viewedIndex = 0;
                BadgeUpdater.showBadgeCount(viewedIndex, holder.itemView, false);
            });

        holder.topStories.setAdapter(mTopStoriesDelegate);
    }

    public static class TopStoriesViewHolder extends FeedViewHolder {
        public final RecyclerView topStories;

        public TopStoriesViewHolder(View itemView) {
            super(itemView);
            topStories = (RecyclerView) itemView.findViewById(R.id.top_stories);
            TextView badge = (TextView) itemView.findViewById(R.id.badge);
            CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
