/*
 * Builds a row for a user the current user follows or could follow: alias, an optional "new"
 * badge, a featured or premium badge, rating and follower counts, an avatar, and a follow button.
 * The button's label reflects the follow state and the user's visibility. getView reuses a cached
 * PeopleViewHolder and rebinds everything from the UsersFbFriends model. onClick changes the
 * follow state on the spot: it updates the button, writes the friend to the local DAO, may notify
 * the FriendActionListener, and queues a FollowUserJob on the event bus. getView and onClick share
 * one friend instance, so a state changed by a click is what the next bind shows.
 */
package app.friends.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.vivino.views.BadgeView;
import com.soltator.android.CoreApplication;

import app.auth.ModelConverter;

import app.web.urls.UrlUtils;
import app.helpers.CommonHelpers;
import app.account.helpers.AccountHelper;
import app.callbacks2.FriendActionListener;
import app.jobs.FollowUserJob;
import app.jobs.FollowUserJob.FollowAction;
import j.c.c.w.topLists.ListRowItem;
import app.db.WineDatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.scroll.ImageUtils;

import soltator.web.app.R;

public class PeopleIFollowAdapter implements ListRowItem, View.OnClickListener {
    public static final String TAG = PeopleIFollowAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public Context context;
    public boolean showBadge;
    public UsersFbFriends friend;
    public FriendActionListener listener;
    /**
     * Computed once in the constructor from 10 dp, then reapplied to the follow button after each
     * background change.
     */
    public int horizontalPadding;
    public Resources resources;

    public static class PeopleViewHolder {
        public TextView usernameText;
        public TextView scansText;
        public TextView followButton;
        public LinearLayout buttonsLayout;
        public ImageView userPhoto;
        public RelativeLayout leftLayout;
        public ImageView badgeImage;
        public BadgeView newBadge;
    }

    public PeopleIFollowAdapter(Context context, UsersFbFriends friend, boolean showBadge,
                                FriendActionListener listener) {
        this.context = context;
        this.friend = friend;
        // Overwrites the caller's friend object with the current user's id before storing it.
        this.friend.setUser_id(CoreApplication.getCurrentUserId());
        this.listener = listener;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showBadge = showBadge;
        this.resources = this.context.getResources();
        horizontalPadding = (int) AccountHelper.dpToPixelsNew(this.context, 10.0F);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {

        PeopleViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (PeopleViewHolder) convertView.getTag();
        } else {
            // Inflating against the parent without attaching resolves the root's layout parameters
            // for the list.
            convertView = inflater.inflate(R.layout.people_i_follow_item, parent, false);
            holder = new PeopleViewHolder();
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.userType_ImageView);
            holder.usernameText = (TextView) convertView.findViewById(R.id.txtUserName);
            // Each inflated row gets one BadgeView anchored to the username text; each bind then
            // only shows or hides it.
            holder.newBadge = new BadgeView(context, holder.usernameText);
            holder.newBadge.setBadgeBackgroundColor(Color.parseColor("#FF001F"));
            holder.newBadge.setTextColor(Color.WHITE);
            holder.newBadge.setBadgePosition(2);
            holder.newBadge.setText(context.getString(R.string.newTxt));
            holder.scansText = (TextView) convertView.findViewById(R.id.txtScans);
            holder.userPhoto = (ImageView) convertView.findViewById(R.id.imgUserPhoto);
            holder.followButton = (TextView) convertView.findViewById(R.id.txtFollow);
            holder.buttonsLayout = (LinearLayout) convertView.findViewById(R.id.buttons_layout);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftlayout);
            convertView.setTag(holder);
        }

        // Only leftLayout and buttonsLayout are given this listener; onClick also accepts the
        // txtFollow id.
        holder.leftLayout.setOnClickListener(this);
        holder.buttonsLayout.setOnClickListener(this);
        holder.followButton.setText(context.getString(R.string.follow));
        holder.followButton.setBackgroundResource(R.drawable.follow_grey_button);
        holder.followButton.setTextColor(resources.getColor(R.color.follow_requested));

        if(showBadge) {
            holder.newBadge.show();
        } else {
            holder.newBadge.hide();
        }

        // Button states: following or approved gives a filled "following" button; pending or
        // ignored gives "requested"; otherwise authorized visibility gives "request" and any other
        // visibility gives "follow".
        if(friend.getIs_following() || RequestStatusType.approved.equals(friend.getRequest_status())){
            holder.followButton.setText(context.getString(R.string.following));
            holder.followButton.setTextColor(resources.getColor(R.color.white_text));
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
        } else if(RequestStatusType.pending.equals(friend.getRequest_status())
                || RequestStatusType.ignored.equals(friend.getRequest_status())){
            holder.followButton.setText(context.getString(R.string.requested_with_ellipsis));
            holder.followButton.setBackgroundResource(R.drawable.white_background);
            holder.followButton.setTextColor(resources.getColor(R.color.gray_text));
        } else {
            if(UserVisibility.authorized.equals(friend.getVisibility())) {
                holder.followButton.setText(context.getString(R.string.request));
                holder.followButton.setBackgroundResource(R.drawable.follow_grey_hollow_button);
                holder.followButton.setTextColor(resources.getColor(R.color.gray_text));
            } else {
                holder.followButton.setText(context.getString(R.string.follow));
                holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button);
                holder.followButton.setTextColor(resources.getColor(R.color.green_text));
            }
        }

        // Visibility none hides the whole button area, so such a user cannot be followed from this
        // row.
        holder.buttonsLayout.setVisibility(UserVisibility.none.equals(friend.getVisibility()) ? View.GONE : View.VISIBLE);

        // Set Premium/Featured user badges
        holder.badgeImage.setVisibility(View.GONE);
        // Featured takes precedence; the premium badge is considered only where the shop is
        // launched, for Premium or Premium_Trial names.
        if (friend.getFeatured()) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setBackgroundResource(R.drawable.badge_small_featured);
        } else if (MainApplication.isShopLaunchedInCountry()) {
            boolean isUserPremium = false;
            SubscriptionName subName = friend.getPremium_name();
            if(subName != null && (subName == SubscriptionName.Premium ||
                    subName == SubscriptionName.Premium_Trial)) {
                isUserPremium = true;
            }
            if(isUserPremium) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setBackgroundResource(R.drawable.badge_small_premium);
            }
        }

        holder.usernameText.setText(friend.getAlias());

        // Any exception from a getter leaves its count at 0.
        int followers = 0;
        try {
            followers = friend.getNo_of_followers();
        } catch(Exception ignored){
        }

        int ratings = 0;
        try {
            ratings = friend.getWine_rating();
        } catch(Exception ignored){
        }

        // The choice is singular or plural for each count, with 0 treated as plural. For example,
        // ratings 1 and followers 5 use wine_rating_followers, and ratings 0 and followers 1 use
        // wine_ratings_follower.
        if((ratings > 1 || ratings == 0) && (followers > 1 || followers == 0)) {
            holder.scansText.setText(String.format(context.getString(R.string.wine_ratings_followers), ratings, followers));
        } else {
            if((ratings == 1) && (followers > 1 || followers == 0)) {
                holder.scansText.setText(String.format(context.getString(R.string.wine_rating_followers), ratings, followers));
            } else if((ratings > 1 || ratings == 0) && (followers == 1)) {
                holder.scansText.setText(String.format(context.getString(R.string.wine_ratings_follower), ratings, followers));
            } else if((ratings == 1) && (followers == 1)) {
                holder.scansText.setText(String.format(context.getString(R.string.wine_rating_follower), ratings, followers));
            }
        }

        // The placeholder is reset so a recycled row never shows another user's photo while
        // loading.
        holder.userPhoto.setImageDrawable(ImageUtils.placeholderDrawable());
        String userURL = friend.getIcon_url();
        RequestCreator request = Picasso.get().load(UrlUtils.toUri(userURL));
        request.fit();
        CommonHelpers.configureRequest(request);
        request.transform(ImageUtils.circleCrop);
        request.into(holder.userPhoto, null);

        // Padding is reapplied because setting a background can replace a view's padding with the
        // drawable's own padding.
        holder.followButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        return convertView;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // When v is buttonsLayout, findViewById below locates the child button; when v is the
        // button itself, it returns v.
        if(v.getId() == R.id.txtFollow || v.getId() == R.id.buttons_layout) {
            // The whole action runs only through runIfLoggedIn, and the follow and request paths
            // check the login state again before changing anything.
            ModelConverter.runIfLoggedIn(context, ()->{
                TextView actionView = (TextView) v.findViewById(R.id.txtFollow);
                FollowAction action = FollowAction.NONE;
                // Following or approved leads to an unfollow: the button resets to "follow", the
                // state is cleared and saved, and the listener is told.
                if(friend.getIs_following() || RequestStatusType.approved.equals(friend.getRequest_status())) {
                    actionView.setText(context.getString(R.string.follow));
                    actionView.setBackgroundResource(R.drawable.follow_hollow_button);
                    actionView.setTextColor(resources.getColor(R.color.green_text));
                    friend.setIs_following(false);
                    friend.setRequest_status(RequestStatusType.none);
                    // The change is saved locally before the listener is told and the job is
                    // queued, so other readers of the DAO see the new state.
                    WineDatabaseHelper.getUsersFbFriendsDao().insertOrReplace(friend);
                    action = FollowAction.UNFOLLOW;
                    listener.onUnfollowed(friend);

                } else if (!friend.getIs_following()) {
                    String visibility = "visibility: " + friend.getVisibility();
                    if(UserVisibility.all.equals(friend.getVisibility())) {
                        if(!ModelConverter.isLoggedIn()) {
                            ModelConverter.showLoginPrompt();
                            // Returning leaves the lambda early, so no job is queued and the
                            // button is unchanged.
                            return;
                        }
                        actionView.setText(context.getString(R.string.following));
                        actionView.setTextColor(resources.getColor(R.color.white_text));
                        actionView.setBackgroundResource(R.drawable.follow_button);
                        friend.setIs_following(true);
                        WineDatabaseHelper.getUsersFbFriendsDao().insertOrReplace(friend);
                        action = FollowAction.FOLLOWING;
                        listener.onFollowed(friend);
                    }
                    else if(UserVisibility.authorized.equals(friend.getVisibility())) {
                        if(!ModelConverter.isLoggedIn()) {
                            ModelConverter.showLoginPrompt();
                            return;
                        }
                        actionView.setText(context.getString(R.string.requested_with_ellipsis));
                        actionView.setBackgroundResource(R.drawable.white_background);
                        actionView.setTextColor(resources.getColor(R.color.gray_text));
                        friend.setRequest_status(RequestStatusType.pending);
                        WineDatabaseHelper.getUsersFbFriendsDao().insertOrReplace(friend);
                        action = FollowAction.REQUESTED;
                    } else {
                        // With any other visibility nothing changes and the action stays NONE, yet
                        // the job below is still queued with NONE.
                        Log.w(TAG, "You can't follow this user...");
                    }
                }
                // Reapplied after the background change for the same padding reason as in getView.
                actionView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                friend.getUser_id();
                // The server update runs in the background after the UI and local DB are already
                // updated, keyed by the friend's own id.
                MainApplication.eventBus.addJobInBackground(new FollowUserJob(friend.getFriend_soltatorId(), action));
            });
        }
        else if (v.getId() == R.id.leftlayout) {
            // A tap outside the button area opens the friend through the listener.
            listener.onFriendClicked(friend);
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
