/*
 * Builds a feed card for one friend, showing the friend's name, last-active time and wine image, a
 * horizontal list of vintages, a follow button and a close button. The feed calls getView, which
 * inflates the layout or reuses a recycled one through its tagged ViewHolder, then rebinds every
 * listener and value for this card. Closing the card hands it to the CardRemovalListener and sets
 * a boolean preference. Tapping a vintage starts the add-to-cart flow, and the follow button
 * follows or unfollows the friend through background jobs. bind does nothing and getActivityItem
 * returns null, so getView does all the work.
 */
package app.feed.items;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.jsonModels.LastActivity;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import activityfeed.adapter.ActivityFeedAdapter;
import app.callbacks.SimilarWineAdapter;
import app.callbacks.WineItemViewHolder;
import app.feed.CardRemovalListener;
import app.helpers.CommonHelpers;
import app.jobs.FollowUserJob;
import app.jobs.UnfollowUserJob;
import app.tracking.EventTracker;
import app.ui.navigation.ActivityLauncher;
import app.ui.scroll.ImageUtils;
import app.auth.ModelConverter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import soltator.web.app.R;

public class FriendsWinesCard implements FeedItem {
    public CardRemovalListener dismissListener;
    public final FragmentActivity activity;
    public LastActivity lastActivity;
    public final User user;
    public List<Vintage> vintages;

    public static String getTag() {
        return "d0";
    }

    @Override // app.feed.items.FeedItem
    public boolean isEnabled() {
        return false;
    }

    public FriendsWinesCard(FragmentActivity activity, User user, LastActivity lastActivity, List<Vintage> vintages, CardRemovalListener dismissListener) {
        this.user = user;
        this.lastActivity = lastActivity;
        this.vintages = vintages;
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    @Override // app.feed.items.FeedItem
    public int getViewType() {
        // The view type is the ordinal of YOUR_FRIENDS_WINES in the adapter's item-type enum, so
        // reordering that enum changes this value.
        return ActivityFeedAdapter.FeedItemType.YOUR_FRIENDS_WINES.ordinal();
    }

    @Override // app.feed.items.FeedItem
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a new view the child views are looked up once and cached in a ViewHolder stored as
        // the view's tag. A recycled convertView must come from this same card type, otherwise
        // casting its tag to ViewHolder throws.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_your_friends_wines_layout, parent, false);
            holder = new ViewHolder();
            holder.vintageList = (RecyclerView) convertView.findViewById(R.id.vintages);
            holder.followButton = (Button) convertView.findViewById(R.id.follow);
            holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
            holder.friendActive = (TextView) convertView.findViewById(R.id.friend_active);
            holder.friendImage = (ImageView) convertView.findViewById(R.id.friend_image);
            holder.closeButton = (ImageView) convertView.findViewById(R.id.close);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are created on each getView call and replace any left on a recycled view, so
        // they always refer to this card's user and activity.
        View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openUserProfile(activity, user.getId().longValue());
            }
        };
        // The avatar and the name share one listener, so tapping either opens the same profile.
        holder.friendImage.setOnClickListener(profileClickListener);
        holder.friendName.setOnClickListener(profileClickListener);
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = FriendsWinesCard.getTag();
                // dismissListener must be non-null here. The card is removed through it first, and
                // the boolean preference is then set so the dismissal is remembered beyond this
                // view.
                dismissListener.onCardRemoved(FriendsWinesCard.this);
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "One possible friend in Newsfeed", "Action", "Dismiss");
                CommonHelpers.putBooleanPref("dismissed_cards_wines", true);
            }
        });
        // A new adapter is created on every bind, so the nested list never shows vintages from the
        // card that used this view before.
        holder.vintageList.setAdapter(new FriendsWinesAdapter(this.vintages));
        holder.friendName.setText(this.user.getAlias());
        StringBuilder sb = new StringBuilder();
        sb.append("lastActivity.occurred_at: ");
        sb.append(this.lastActivity.occurred_at);
        // The timestamp is formatted by TextUtils.getTime with the app's default locale;
        // lastActivity must be non-null or this line throws.
        String activeTime = TextUtils.getTime(this.lastActivity.occurred_at, MainApplication.defaultLocale, CoreApplication.instance);
        holder.friendActive.setText(activeTime);
        // Without a wine image the avatar is reset to the placeholder.
        if (this.user.getWineImage() != null) {
            // The small square variation is preferred; when it is null, the image's location
            // string is parsed into a URI instead.
            Uri wineImageUrl = this.user.getWineImage().getVariation_small_square() != null ? this.user.getWineImage().getVariation_small_square() : Uri.parse(this.user.getWineImage().getLocation());
            // Load the friend's wine image into the avatar slot, low priority with rounded corners
            RequestCreator bindLoader = Picasso.get().load(wineImageUrl);
            bindLoader.placeholder(R.drawable.thumbnail_placeholder_square);
            bindLoader.priority(Picasso.Priority.LOW);
            bindLoader.fit();
            bindLoader.centerCrop();
            bindLoader.transform(ImageUtils.roundedCorners);
            bindLoader.into(holder.friendImage, null);
        } else {
            // Cancelling matters on recycled views: a load started for an earlier user could
            // otherwise finish later and overwrite the placeholder set next.
            Picasso.get().cancelRequest(holder.friendImage);
            holder.friendImage.setImageResource(R.drawable.thumbnail_placeholder_square);
        }
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = FriendsWinesCard.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("isFollowedByMe: ");
                sb.append(user.getUserRelationship().getIs_followed_by_me());
                String followStateLog = sb.toString();
                // Follows the same branching as the carousel follow listener, but logs under the
                // one-friend card type; the follow state is read when the runnable executes.
                ModelConverter.runIfLoggedIn(activity, new Runnable() {
                    @Override
                    public void run() {
                        if (!user.getUserRelationship().getIs_followed_by_me()) {
                            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "One possible friend in Newsfeed", "Action", "Follow");
                            if (!ModelConverter.isLoggedIn()) {
                                ModelConverter.showLoginPrompt();
                                return;
                            }
                            MainApplication.eventBus.addJobInBackground(new FollowUserJob(user));
                            return;
                        }
                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "One possible friend in Newsfeed", "Action", "Unfollow");
                        MainApplication.eventBus.addJobInBackground(new UnfollowUserJob(user));
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Caches the card's child views so a recycled view skips the findViewById lookups.
     */
    public static class ViewHolder {
        public ImageView closeButton;
        public Button followButton;
        public ImageView friendImage;
        public TextView friendName;
        public TextView friendActive;
        public RecyclerView vintageList;
    }

    /**
     * An inner (non-static) class so it can read the enclosing card's activity.
     */
    public class FriendsWinesAdapter extends SimilarWineAdapter {
        public FriendsWinesAdapter(List<Vintage> vintages) {
            super(vintages, TrackingSource.YOUR_FRIENDS_WINES, null, true);
            // The context field is set to the card's activity after the superclass constructor has
            // run.
            this.context = activity;
        }

        @Override // app.callbacks.SimilarWineAdapter
        public void onBindViewHolder(final WineItemViewHolder holder, int position) {
            // The superclass binds the row first; this override only adds the tap handler, and
            // skips it when getItem returns null for the position.
            super.onBindViewHolder(holder, position);
            final Vintage vintage = getItem(position);
            if (vintage != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new AddToCartHelper for the vintage id, passes the
                        // wine image as the shared view and sets the source to NEWSFEED, which
                        // differs from the YOUR_FRIENDS_WINES source given to the adapter.
                        AddToCartHelper addToCartHelper = new AddToCartHelper(FriendsWinesAdapter.this.context);
                        addToCartHelper.setVintageId(vintage.getId());
                        addToCartHelper.sharedView = holder.wineImage;
                        addToCartHelper.trackingSource = TrackingSource.NEWSFEED;
                        addToCartHelper.start();
                    }
                });
            }
        }
    }

    @Override // app.feed.items.FeedItem
    public void bind(ActivityFeedAdapter adapter, int position, long itemId) {
    }

    @Override // app.feed.items.FeedItem
    public ActivityItem getActivityItem() {
        // No activity item backs this card, so callers get null.
        return null;
    }
}
