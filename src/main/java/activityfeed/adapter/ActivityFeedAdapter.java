/*
 * Drives the friends feed RecyclerView over the items list inherited from BaseContext.
 * getItemViewType maps each item's object type to a TYPE_ value. The header and text cards are
 * created and bound here. Stories, rating rows, top stories and other activities go to four
 * binders that receive this adapter as their context and read the same list, so a position means
 * the same item everywhere. ActivityRowBinder extends the base binder of the same simple name in
 * activityfeed.adapters. Methods that edit the list without a notify call leave the redraw to the
 * caller.
 */
package activityfeed.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.ActivityItemBase;
import com.android.vivino.jsonModels.GroupedActivities;
import com.soltator.activityfeed.R;

import activityfeed.adapters.FeedViewHolder;
import activityfeed.adapters.StoryFeedAdapter;
import activityfeed.adapters.TopStoriesAdapter;
import activityfeed.adapters.UserRatedFeedAdapter;
import activityfeed.ui.StoryPickerActivity;
import app.db.WineDatabaseHelper;
import app.list.sections.BaseContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends feed list: a header that starts a new story, the slot-1 card (top stories,
 * onboarding or register prompt) and the activities (stories, ratings, other rows), each kind bound
 * by its own row binder.
 */
public class ActivityFeedAdapter extends BaseContext {
    /**
     * Each constant equals the ordinal of the FeedItemType entry of the same name, HEADER 0
     * through TOP_STORIES 5; YOUR_FRIENDS_WINES (6) has no constant and getItemViewType never
     * returns it.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_STORY = 2;
    public static final int TYPE_ACTIVITY = 3;
    public static final int TYPE_USER_RATED = 4;
    public static final int TYPE_TOP_STORIES = 5;

    /** The row kinds by ordinal (the TYPE_ values above, then the cards that draw themselves). */
    public enum FeedItemType { HEADER, CARD, STORY, ACTIVITY, USER_RATED, TOP_STORIES, YOUR_FRIENDS_WINES }

    public final FeedActionListener listener;
    public final FragmentActivity activity;
    public final StoryFeedAdapter storyBinder;
    public final ActivityRowBinder activityBinder;
    public final UserRatedFeedAdapter userRatedBinder;
    public final TopStoriesAdapter topStoriesBinder;

    /**
     * Each binder is built once here and reused for every row of its kind, sharing this adapter's
     * items list through its BaseContext.
     */
    public ActivityFeedAdapter(FeedActionListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
        storyBinder = new StoryFeedAdapter(this, activity);
        activityBinder = new ActivityRowBinder(this, activity);
        userRatedBinder = new UserRatedFeedAdapter(this, activity);
        topStoriesBinder = new TopStoriesAdapter(this, activity);
    }

    /**
     * This method and the next two change only the list; the RecyclerView redraws once the caller
     * notifies it.
     */
    public void addItem(ActivityItem item) {
        items.add(item);
    }

    public void addItems(List<ActivityItem> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
     * throwing.
     */
    public ActivityItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Returns a copy, so callers can change the returned list without touching the feed.
     */
    public List<ActivityItemBase> getCurrentItems() {
        return new ArrayList<>(items);
    }

    /**
     * Every element must be an ActivityItem, since each one is cast on the way in; the whole list
     * is redrawn afterwards.
     */
    public void setItems(List<? extends ActivityItemBase> newItems) {
        items.clear();
        for (ActivityItemBase item : newItems) {
            items.add((ActivityItem) item);
        }
        notifyDataSetChanged();
    }

    /**
     * The position is clamped to the list bounds: with three items, 10 appends at index 3 and -2
     * inserts at index 0.
     */
    public void insertItemByType(int position, ActivityItem item) {
        items.add(Math.min(Math.max(position, 0), items.size()), item);
    }

    public boolean hasOnboarding() {
        for (ActivityItem item : items) {
            if (ActivityObjectType.onboarding.equals(item.object_type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks backwards so a removal never shifts indexes still to be checked; no notify call is
     * made.
     */
    public void removeOnboarding() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (ActivityObjectType.onboarding.equals(items.get(i).object_type)) {
                items.remove(i);
            }
        }
    }

    /** Removes every row whose object has that id (a deleted story). */
    public void removeByObjectId(long objectId) {
        // Only story rows match, and several rows may go. Going from the end keeps each
        // notifyItemRemoved index correct, because a later removal never moves a row already
        // reported.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).object_id == objectId && ActivityObjectType.story.equals(items.get(i).object_type)) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** The first row showing that story is bound again from the stored story (its text changed). */
    public void removeFirstStory(long storyId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).object_id == storyId && ActivityObjectType.story.equals(items.get(i).object_type)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so the object type wins over getType: a story counts as a
        // story even if its type is USER_RATED_WINE.
        ActivityObjectType type = items.get(position).object_type;
        if (ActivityObjectType.header.equals(type)) {
            return TYPE_HEADER;
        } else if (ActivityObjectType.onboarding.equals(type) || ActivityObjectType.registerNow.equals(type)) {
            return TYPE_CARD;
        } else if (ActivityObjectType.topStories.equals(type)) {
            return TYPE_TOP_STORIES;
        } else if (ActivityObjectType.story.equals(type)) {
            return TYPE_STORY;
        } else if (items.get(position).getType() == ActivityItem.Type.USER_RATED_WINE) {
            return TYPE_USER_RATED;
        }
        return TYPE_ACTIVITY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_header, parent, false);
                // The post button opens the story picker; the listener is set once here because
                // the header needs no per-position binding.
                view.findViewById(R.id.post_story).setOnClickListener(v -> activity.startActivity(new Intent(activity, StoryPickerActivity.class)));
                // RecyclerView.ViewHolder is abstract, so the header and text cards use empty
                // anonymous subclasses.
                return new RecyclerView.ViewHolder(view) { };
            }
            case TYPE_CARD: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_text, parent, false);
                return new RecyclerView.ViewHolder(view) { };
            }
            case TYPE_STORY:
                return storyBinder.onCreateViewHolder(parent);
            case TYPE_USER_RATED:
                return userRatedBinder.onCreateViewHolder(parent);
            case TYPE_TOP_STORIES:
                return topStoriesBinder.onCreateViewHolder(parent);
            default:
                return activityBinder.onCreateViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityItem item = items.get(position);
        // The view type is recomputed for the same position, so each cast below matches the holder
        // created for that type; the default case covers TYPE_ACTIVITY.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                break;
            case TYPE_CARD: {
                TextView text = holder.itemView.findViewById(R.id.text);
                if (ActivityObjectType.onboarding.equals(item.object_type)) {
                    text.setText(R.string.feed_onboarding);
                } else {
                    text.setText(R.string.feed_register_now);
                }
                break;
            }
            case TYPE_STORY:
                storyBinder.onBindViewHolder((FeedViewHolder) holder, position);
                break;
            case TYPE_USER_RATED:
                userRatedBinder.onBindViewHolder((UserRatedFeedAdapter.UserRatedViewHolder) holder, position);
                break;
            case TYPE_TOP_STORIES:
                topStoriesBinder.onBindViewHolder((FeedViewHolder) holder, position);
                break;
            default:
                activityBinder.onBindViewHolder((ActivityRowBinder.RowHolder) holder, position);
        }
    }

    /**
     * Rows other than stories: who did what, with likes and comments; a collapsed group expands
     * on tap.
     */
    public class ActivityRowBinder extends activityfeed.adapters.ActivityFeedAdapter<ActivityRowBinder.RowHolder> {

        /**
         * As an inner class it uses the enclosing adapter's listener and activity, and items is
         * the same list that adapter holds.
         */
        public ActivityRowBinder(BaseContext context, FragmentActivity activity) {
            super(context, activity);
        }

        @Override
        public FeedViewHolder createViewHolder(ViewGroup parent, View itemView) {
            // The text layout is inflated straight into the card's content area (attachToRoot
            // true), and the holder wraps the whole card, so R.id.text is found inside it.
            LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_text, parent, true);
            RowHolder holder = new RowHolder(itemView);
            holder.text.setOnClickListener(v -> {
                // A recycled or removed holder reports NO_POSITION, which getItem turns into null;
                // only grouped rows reach the listener.
                ActivityItem item = getItem(toItemIndex(holder.getAdapterPosition()));
                if (item != null && ActivityObjectType.grouped.equals(item.object_type)) {
                    listener.onActivityAction(item);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            ActivityItem item = items.get(position);
            User user = WineDatabaseHelper.getUserDao().load(item.subject_id);
            // The alias comes from the stored user when there is one, then from the subject the
            // item carried, else it is an empty string.
            String alias = user != null ? user.getAlias() : item.subject != null ? item.subject.getAlias() : "";
            // A group shows the alias and how many activities it holds, with no like or comment
            // buttons. Both branches set visibility because holders are reused for either kind.
            if (ActivityObjectType.grouped.equals(item.object_type)) {
                GroupedActivities group = item.getObject();
                holder.text.setText(activity.getString(R.string.feed_grouped, alias, group.activityItems.size()));
                holder.likeButton.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            } else {
                holder.text.setText(activity.getString(R.string.feed_activity, alias,
                        item.verb != null ? item.verb.name() : "", item.object_type != null ? item.object_type.name() : ""));
                holder.likeButton.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                // The base binder binds like and comment counts, and only for single activities.
                super.onBindViewHolder(holder, position);
            }
        }

        /**
         * The like, comment and share views come from FeedViewHolder; this holder adds only the
         * row text.
         */
        public class RowHolder extends FeedViewHolder {
            public final TextView text;

            public RowHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);
            }
        }
    }
}
