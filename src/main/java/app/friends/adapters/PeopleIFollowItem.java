/*
 * Renders one row for a followed or suggested user and handles that row's follow button. getView
 * fills a recycled or newly inflated row from the shared UsersFbFriends object. It chooses a
 * badge, a singular or plural ratings-and-followers line, a circular avatar and a follow-button
 * state from the object's flags. onClick is reached through listeners that getView points at this
 * item, and it follows, unfollows or sends a request. It restyles the button at once, changes the
 * same user object so the next bind agrees, adjusts the stored total_followings count, queues a
 * FollowUserJob and writes an OtherFollowers row. Taps on the left area go to the FriendActionHost
 * instead.
 */
package app.friends.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.FollowersType;
import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.soltator.android.CoreApplication;

import app.auth.ModelConverter;

import app.web.urls.UrlUtils;
import app.helpers.CommonHelpers;
import app.account.helpers.AccountHelper;
import app.callbacks2.FriendActionHost;
import app.jobs.FollowUserJob;
import j.c.c.w.topLists.ListRowItem;
import app.db.WineDatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.scroll.ImageUtils;

import soltator.web.app.R;

/**
 * The item is its own click listener, so a row's clicks act on whichever item bound that row most
 * recently.
 */
public class PeopleIFollowItem implements ListRowItem, View.OnClickListener {
    public final String logTag = PeopleIFollowItem.class.getSimpleName();

    public Context context;
    public UsersFbFriends user;

    public FriendActionHost listener;
    /**
     * Read once when the item is built and compared with the row's friend id to hide the follow
     * button on the user's own row; it is not refreshed if the signed-in user changes later.
     */
    public long userId = CoreApplication.getCurrentUserId();

    /**
     * 10 dp converted to pixels. It is set again as horizontal padding after every button restyle,
     * because setBackgroundResource can replace a view's padding with the padding of the new
     * drawable.
     */
    public int padding;

    public PeopleIFollowItem(Context context, UsersFbFriends user, FriendActionHost listener) {
        this.context = context;
        this.user = user;
        this.listener = listener;
        padding = (int) AccountHelper.dpToPixelsNew(context, 10);
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // The holder is reused only when the recycled view carries a tag; otherwise the layout is
        // inflated and the child lookups are cached in the tag, so later binds skip findViewById.
        if (null != rowView && null != rowView.getTag()) {
            viewHolder = (ViewHolder) rowView.getTag();
        } else {
            rowView = inflater.inflate(R.layout.people_i_follow_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.buttonsLayout = (LinearLayout) rowView.findViewById(R.id.buttons_layout);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.txtUserName);
            viewHolder.followView = (TextView) rowView.findViewById(R.id.txtFollow);
            viewHolder.scansView = (TextView) rowView.findViewById(R.id.txtScans);
            viewHolder.photoView = (ImageView) rowView.findViewById(R.id.imgUserPhoto);
            // The placeholder is set only when the row is first inflated; on later binds the
            // Picasso request below drives the image.
            viewHolder.photoView.setImageDrawable(ImageUtils.placeholderDrawable());
            viewHolder.typeBadge = (ImageView) rowView.findViewById(R.id.userType_ImageView);
            viewHolder.leftLayout = (RelativeLayout) rowView.findViewById(R.id.leftlayout);

            rowView.setTag(viewHolder);
        }

        // Listeners are pointed at this item on every bind because a recycled row may last have
        // been bound to another item.
        viewHolder.buttonsLayout.setOnClickListener(this);
        viewHolder.leftLayout.setOnClickListener(this);

        // Reset the badge and button to the plain follow look so nothing from a previously bound
        // user carries over; the branches below override these defaults.
        viewHolder.typeBadge.setVisibility(View.GONE);
        viewHolder.followView.setBackgroundResource(R.drawable.follow_hollow_button);
        viewHolder.followView.setText(context.getString(R.string.follow));
        viewHolder.followView.setTextColor(context.getResources().getColor(R.color.green_text));

        UsersFbFriends followUser = user;
        viewHolder.nameView.setText(followUser.getAlias());

        viewHolder.scansView.setVisibility(View.VISIBLE);
        viewHolder.typeBadge.setVisibility(View.GONE);

        // Featured takes priority over premium. The premium badge needs the shop to be launched in
        // the country and a subscription of exactly Premium or Premium_Trial; any other
        // subscription name leaves the badge hidden.
        if (followUser.getFeatured()) {
            viewHolder.typeBadge.setVisibility(View.VISIBLE);
            viewHolder.typeBadge.setBackgroundResource(R.drawable.badge_small_featured);
        } else if (MainApplication.isShopLaunchedInCountry() && followUser.getPremium_name() != null) {
            if (followUser.getPremium_name() == SubscriptionName.Premium || followUser.getPremium_name() == SubscriptionName.Premium_Trial) {
                viewHolder.typeBadge.setVisibility(View.VISIBLE);
                viewHolder.typeBadge.setBackgroundResource(R.drawable.badge_small_premium);
            }
        }

        int followingCount = 0;
        try {
            // Any exception from this getter leaves the count at 0 without logging, while the
            // rating count below logs its exception.
            followingCount = followUser.getNo_of_followers();
        } catch (Exception e) {
            // Keep 0 when the count is unavailable.
        }

        int scanCount = 0;
        try {
            scanCount = followUser.getWine_rating();
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }

        // Chooses one of four format strings, with 0 and anything above 1 treated as plural. For
        // example, 1 rating and 5 followers fails this outer test and takes the first inner
        // branch, wine_rating_followers. 3 ratings and 0 followers goes straight to the else,
        // wine_ratings_followers. A negative count matches no branch, so the text stays as it was.
        if (!((scanCount > 1 || scanCount == 0) && (followingCount > 1 || followingCount == 0))) {
            if (scanCount == 1 && (followingCount > 1 || followingCount == 0)) {
                viewHolder.scansView.setText(String.format(context.getString(R.string.wine_rating_followers), scanCount, followingCount));
            } else if ((scanCount > 1 || scanCount == 0) && followingCount == 1) {
                viewHolder.scansView.setText(String.format(context.getString(R.string.wine_ratings_follower), scanCount, followingCount));
            } else if (scanCount == 1 && followingCount == 1) {
                viewHolder.scansView.setText(String.format(context.getString(R.string.wine_rating_follower), scanCount, followingCount));
            }
        } else {
            viewHolder.scansView.setText(String.format(context.getString(R.string.wine_ratings_followers), scanCount, followingCount));
        }

        String screenImageFile = followUser.getIcon_url();

        // The icon URL is converted by UrlUtils.toUri, fitted to the view, configured by the
        // shared helper and cropped to a circle, then loaded with no callback.
        RequestCreator imageRequest = Picasso.get().load(UrlUtils.toUri(screenImageFile));
        imageRequest.fit();
        CommonHelpers.configureRequest(imageRequest);
        imageRequest.transform(ImageUtils.circleCrop);
        imageRequest.into(viewHolder.photoView, null);

        // Button priority: already following, then a pending or ignored request (both shown as
        // requested), then an authorised-only profile that needs a request, else the plain follow
        // button.
        if (followUser.getIs_following()) {
            viewHolder.followView.setText(context.getString(R.string.following));
            viewHolder.followView.setTextColor(context.getResources().getColor(R.color.white_text));
            viewHolder.followView.setBackgroundResource(R.drawable.follow_button);
        } else if (RequestStatusType.pending.equals(followUser.getRequest_status())
                || RequestStatusType.ignored.equals(followUser.getRequest_status())) {
            viewHolder.followView.setText(context.getString(R.string.requested_with_ellipsis));
            viewHolder.followView.setBackgroundResource(R.drawable.white_background);
            viewHolder.followView.setTextColor(context.getResources().getColor(R.color.gray_text));
        } else if (UserVisibility.authorized.equals(followUser.getVisibility())) {
            viewHolder.followView.setText(context.getString(R.string.request));
            viewHolder.followView.setBackgroundResource(R.drawable.follow_grey_hollow_button);
            viewHolder.followView.setTextColor(context.getResources().getColor(R.color.gray_text));

        } else {
            viewHolder.followView.setText(context.getString(R.string.follow));
            viewHolder.followView.setTextColor(context.getResources().getColor(R.color.green_text));
        }

        // If this item is yourself, hide the follow button.
        if (userId == followUser.getFriend_soltatorId().longValue()) {
            // The test above unboxes the friend id with longValue, so the id must be non-null for
            // any row.
            viewHolder.followView.setVisibility(View.GONE);
        } else {
            viewHolder.followView.setVisibility(View.VISIBLE);
        }

        // Every state above may have replaced the padding through setBackgroundResource, so it is
        // restored last.
        viewHolder.followView.setPadding(padding, 0, padding, 0);

        return rowView;
    }

    /**
     * Child views cached in the row's tag by getView.
     */
    public static class ViewHolder {
        public LinearLayout buttonsLayout;
        public TextView nameView;
        public TextView followView;
        public TextView scansView;
        public ImageView photoView;
        public ImageView typeBadge;
        public RelativeLayout leftLayout;
    }

    @Override
    public boolean isEnabled() {
        // Unlike the top-list rows, which return false, this row reports itself as enabled.
        return true;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Follow clicks come from the button or its surrounding layout, and the action is passed
        // as a lambda to ModelConverter.runIfLoggedIn.
        if (v.getId() == R.id.txtFollow || v.getId() == R.id.buttons_layout) {
            ModelConverter.runIfLoggedIn(context, () -> {
                // findViewById on the clicked view finds the button inside the layout, or returns
                // the view itself when the button was tapped.
                TextView txtFollow = (TextView) v.findViewById(R.id.txtFollow);

                UsersFbFriends friendToFollow = user;

                UserBackend userBack = AccountHelper.toUserBackend(friendToFollow);

                // Unfollow: restyle the button, then clear the flag on the shared user object so
                // the next getView shows follow. It then lowers total_followings by one, queues an
                // UNFOLLOW job and stores the state locally. The flag changes before the
                // OtherFollowers record is built, so is_follow is saved as false. A user who is
                // not followed and whose visibility is neither all nor authorized changes nothing
                // but the padding.
                if (friendToFollow.getIs_following()) {
                    txtFollow.setText(context.getString(R.string.follow));
                    txtFollow.setBackgroundResource(R.drawable.follow_hollow_button);
                    txtFollow.setTextColor(context.getResources().getColor(R.color.green_text));

                    friendToFollow.setIs_following(false);
                    int followingCount = MainApplication.getPreferences().getInt("total_followings", 0);
                    MainApplication.getPreferences().edit().putInt("total_followings", --followingCount).apply();

                    CoreApplication.getCurrentUserId();
                    MainApplication.jobManager.addJobInBackground(new FollowUserJob(friendToFollow.getFriend_soltatorId(), FollowUserJob.FollowAction.UNFOLLOW));

                    // The record is built from the backend form of the user and tied to the
                    // current user as a following. A null request status is stored as none, and
                    // insertOrReplace overwrites any existing row for that key.
                    OtherFollowers follow = AccountHelper.toFollower(userBack, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    follow.setIs_follow(friendToFollow.getIs_following());
                    if (friendToFollow.getRequest_status() != null) {
                        follow.setRequest_status(friendToFollow.getRequest_status());
                    } else {
                        follow.setRequest_status(RequestStatusType.none);
                    }
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(follow);

                } else if (UserVisibility.all.equals(friendToFollow.getVisibility())) {
                    // Public profile, the mirror of the unfollow branch: with no login it shows
                    // the prompt and returns before changing anything, which also skips the
                    // padding reset. Otherwise it sets is_following, raises total_followings by
                    // one and queues a FOLLOWING job.
                    if (!ModelConverter.isLoggedIn()) {
                        ModelConverter.showLoginPrompt();
                        return;
                    }
                    txtFollow.setText(context.getString(R.string.following));
                    txtFollow.setBackgroundResource(R.drawable.follow_button);
                    txtFollow.setTextColor(context.getResources().getColor(R.color.white_text));

                    friendToFollow.setIs_following(true);
                    int followingCount = MainApplication.getPreferences().getInt("total_followings", 0);
                    MainApplication.getPreferences().edit().putInt("total_followings", ++followingCount).apply();

                    CoreApplication.getCurrentUserId();
                    MainApplication.jobManager.addJobInBackground(new FollowUserJob(friendToFollow.getFriend_soltatorId(), FollowUserJob.FollowAction.FOLLOWING));

                    OtherFollowers follow = AccountHelper.toFollower(userBack, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    follow.setIs_follow(friendToFollow.getIs_following());
                    if (friendToFollow.getRequest_status() != null) {
                        follow.setRequest_status(friendToFollow.getRequest_status());
                    } else {
                        follow.setRequest_status(RequestStatusType.none);
                    }
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(follow);

                } else if (UserVisibility.authorized.equals(user.getVisibility())) {
                    // Authorised-only profile: a request is sent instead of a follow. is_following
                    // stays false and total_followings is untouched. request_status becomes
                    // pending, so the stored record and the next bind both show the requested
                    // state.
                    if (!ModelConverter.isLoggedIn()) {
                        ModelConverter.showLoginPrompt();
                        return;
                    }
                    txtFollow.setText(context.getString(R.string.requested_with_ellipsis));
                    txtFollow.setBackgroundResource(R.drawable.white_background);
                    txtFollow.setTextColor(context.getResources().getColor(R.color.gray_text));

                    friendToFollow.setRequest_status(RequestStatusType.pending);

                    CoreApplication.getCurrentUserId();
                    MainApplication.jobManager.addJobInBackground(new FollowUserJob(friendToFollow.getFriend_soltatorId(), FollowUserJob.FollowAction.REQUESTED));

                    OtherFollowers follow = AccountHelper.toFollower(userBack, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    follow.setIs_follow(friendToFollow.getIs_following());
                    if (friendToFollow.getRequest_status() != null) {
                        follow.setRequest_status(friendToFollow.getRequest_status());
                    } else {
                        follow.setRequest_status(RequestStatusType.none);
                    }
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(follow);

                }

                // Restores the padding after any restyle above, as getView does.
                txtFollow.setPadding(padding, 0, padding, 0);
            });
        } else if (v.getId() == R.id.leftlayout) {
            // Taps on the left area pass the whole user object to the host instead of changing
            // follow state.
            listener.onFbFriendSelected(user);
        }
    }
}
