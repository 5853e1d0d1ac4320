/*
 * A base for the feed's row binders, which are not RecyclerView adapters themselves: the owning
 * BaseContext adapter calls their onCreateViewHolder and onBindViewHolder. Items are read from the
 * owner's own list, so positions match. Like counts, comment counts and the liked state come from
 * the activity stored in the local database when there is one, otherwise from what the item
 * carried. Likes go through background jobs, and the counts are rebound in place right after.
 */
package activityfeed.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.ActivityItem;
import com.soltator.activityfeed.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.db.WineDatabaseHelper;
import app.jobs.LikeEvent;
import app.jobs.UnlikeEvent;
import app.list.sections.BaseContext;
import app.ui.activityfeed.feed.ActivityFeedHost;

/**
 * Binds one kind of feed row inside the shared card: the like and comment buttons with the counts
 * stored for the activity. Subclasses add their own views through createViewHolder.
 */
public abstract class ActivityFeedAdapter<VH extends FeedViewHolder> {
    public final BaseContext baseAdapter;
    public final FragmentActivity hostActivity;
    public final List<ActivityItem> items;
    /** The host that shows a single activity (its ActivityFeedCallback), or null in the feed. */
    public Object itemMarker;
    public boolean expanded;
    public boolean expandedNotes;

    public ActivityFeedAdapter(BaseContext context, FragmentActivity activity) {
        this.baseAdapter = context;
        this.hostActivity = activity;
        // This is the owner's list object itself, not a copy, so adds and removals made there are
        // seen here.
        this.items = context.items;
        // When the host implements ActivityFeedCallback (the single-activity screen), rows start
        // expanded with their notes; in the feed both flags stay false.
        if (activity instanceof ActivityFeedHost.ActivityFeedCallback) {
            itemMarker = activity;
            expanded = true;
            expandedNotes = true;
        }
    }

    /**
     * The parent is the card's content area to fill. itemView is the whole card, which the holder
     * should wrap so the like and comment views can be found.
     */
    public abstract FeedViewHolder createViewHolder(ViewGroup parent, View itemView);

    public FeedViewHolder onCreateViewHolder(ViewGroup parent) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_card, parent, false);
        FeedViewHolder holder = createViewHolder((ViewGroup) card.findViewById(R.id.card_content), card);
        // Click listeners are set once per holder and resolve the position at tap time; a comment
        // tap with a negative index such as NO_POSITION does nothing.
        holder.likeButton.setOnClickListener(v -> toggleLike(holder));
        holder.commentView.setOnClickListener(v -> {
            int index = toItemIndex(holder.getAdapterPosition());
            if (index >= 0) {
                openComments(v.getContext(), getItem(index).id);
            }
        });
        return holder;
    }

    public void onBindViewHolder(VH holder, int position) {
        bindCounts(holder, items.get(position));
    }

    public ActivityItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Returns the position unchanged here. A subclass whose adapter positions differ from list
     * indexes overrides this, and every lookup goes through it.
     */
    public int toItemIndex(int adapterPosition) {
        return adapterPosition;
    }

    /** Likes or unlikes the row's activity; the job changes the stored counts at once. */
    public final void toggleLike(FeedViewHolder holder) {
        int index = toItemIndex(holder.getAdapterPosition());
        ActivityItem item = getItem(index);
        if (item == null) {
            return;
        }
        // The job is chosen from the current liked state, then the counts are rebound at once from
        // the stored values.
        if (isLiked(item)) {
            MainApplication.eventBus.addJobInBackground(new UnlikeEvent(item));
        } else {
            MainApplication.eventBus.addJobInBackground(new LikeEvent(item));
        }
        bindCounts(holder, item);
    }

    /**
     * A like id of null or 0 counts as not liked, and so does an activity with no user context.
     */
    public static boolean isLiked(ActivityItem item) {
        UserContext context = userContext(item);
        return context != null && context.getLike_id() != null && context.getLike_id() != 0;
    }

    /**
     * Missing statistics show 0 likes and 0 comments; the liked flag picks both the selected state
     * and the count string.
     */
    public final void bindCounts(FeedViewHolder holder, ActivityItem item) {
        ActivityStatistics stats = statistics(item);
        int likes = stats != null ? stats.getLikes_count() : 0;
        int comments = stats != null ? stats.getComments_count() : 0;
        holder.likeButton.setSelected(isLiked(item));
        holder.likeButton.setText(hostActivity.getString(isLiked(item) ? R.string.feed_liked_count : R.string.feed_like_count, likes));
        holder.commentView.setText(hostActivity.getString(R.string.feed_comment_count, comments));
    }

    /** The stored statistics win over the ones the item came with, as likes change them locally. */
    public static ActivityStatistics statistics(ActivityItem item) {
        Activity activity = WineDatabaseHelper.getActivityDao().load(item.id);
        if (activity != null && activity.getActivityStatistics() != null) {
            return activity.getActivityStatistics();
        }
        return item.statistics;
    }

    public static UserContext userContext(ActivityItem item) {
        Activity activity = WineDatabaseHelper.getActivityDao().load(item.id);
        // Unlike statistics, this uses a stored activity even when its user context is null; the
        // item's context is read only when no row exists.
        return activity != null ? activity.getUserContext() : item.user_context;
    }

    public void openComments(Context context, long activityId) {
        Intent intent = new Intent(context, ActivityFeedHost.class);
        intent.putExtra(ActivityFeedHost.ARG_ACTIVITY_ID, activityId);
        context.startActivity(intent);
    }

    public void bindUserAvatar(FragmentActivity activity, User user, UserVintage userVintage, ImageView featured, ImageView userImage) {
        // The placeholder is set before any load, so a reused view never shows the previous user's
        // picture; the featured badge appears only for featured users.
        featured.setVisibility(user != null && user.getIs_featured() ? View.VISIBLE : View.GONE);
        userImage.setImageResource(R.drawable.ic_user_placeholder_round);
        if (user != null && user.getWineImage() != null && user.getWineImage().getLocation() != null) {
            Picasso.get().load(app.media.images.ImageUrls.toUrl(user.getWineImage().getLocation())).placeholder(R.drawable.ic_user_placeholder_round).into(userImage);
        }
    }

    public void openUserProfile(FragmentActivity activity, long userId) {
        Intent intent = new Intent();
        // The profile screen is named by a class string, so the resolveActivity check makes the
        // tap do nothing when no such screen exists.
        intent.setClassName(activity, "com.android.vivino.profile.UserProfileActivity");
        intent.putExtra("arg_user_id", userId);
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivity(intent);
        }
    }
}
