/*
 * Binds a list of backend users into rows showing photo, alias, rating count, a featured or pro
 * badge and a follow control whose look depends on the user's visibility and relationship to the
 * viewer. getView draws each row from the user's relationship flags. onClick turns a tap on the
 * follow area into an unfollow, a follow or a follow request: it updates the button at once,
 * queues a FollowUserJob, stores an OtherFollowers row and writes the new flags back into the same
 * list so later redraws match. Taps on the left area hand the user to the host, which also hears
 * about follows, unfollows and batches of follows.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.account.helpers.AccountHelper;
import app.db.WineDatabaseHelper;
import app.jobs.FollowUserJob;
import app.callbacks2.FriendActionHost;
import app.helpers.CommonHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.ui.scroll.ImageUtils;

import base.collections.LruIdCache;
import app.auth.ModelConverter;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.FollowersType;
import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;

import soltator.web.app.R;

public class FriendListAdapter extends BaseAdapter implements View.OnClickListener {
	public final String tag = FriendListAdapter.class.getSimpleName();
    public FriendActionHost host;
	public LayoutInflater inflater;
	public ArrayList<UserBackend> users;
	public Context context;
	public int buttonPadding;
	/**
	 * Ids of users followed or requested through this adapter. Ids are added on follow or request
	 * and removed on unfollow, and the cache's size gates the batch callback in onClick.
	 */
	public LruIdCache<Integer> idCache = new LruIdCache<Integer>(10);

    /**
     * The host must be an AppCompatActivity, because it is cast to one to get the application
     * context; any other FriendActionHost fails here with a ClassCastException. The list is kept
     * by reference, and onClick changes its users' relationship flags in place. Button padding is
     * 10 dp converted to pixels for the current screen.
     */
    public FriendListAdapter(FriendActionHost host, ArrayList<UserBackend> users) {
		super();

        this.users = users;
        this.host = host;
		context = ((AppCompatActivity) host).getApplicationContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        buttonPadding = (int) AccountHelper.dpToPixelsNew(context, 10);
    }

    public int getCount() {
        return users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * Ids are just positions, so they do not follow a user when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call first resets every state-dependent part of the row to the plain Follow look, then
     * applies this user's data, so a recycled row never keeps the previous user's badges, colours
     * or listeners.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		// A view without a holder tag is treated as fresh and inflated; otherwise the tagged
		// holder is reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.socialmedia_friends_item, parent, false);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftlayout);
			holder.proBadge = (ImageView) convertView.findViewById(R.id.isPro_ImageView);
			holder.userName = (TextView) convertView.findViewById(R.id.txtFUserName);
			holder.followButton = (Button) convertView.findViewById(R.id.btnFollow);
			holder.description = (TextView) convertView.findViewById(R.id.txtDiscription);
			holder.userPhoto = (ImageView) convertView.findViewById(R.id.imgUserPhoto);
			holder.featuredBadge = (ImageView) convertView.findViewById(R.id.featured_ImageView);
			holder.followLayout = (LinearLayout) convertView.findViewById(R.id.followLayout);
			
			holder.leftLayout.setOnClickListener(this);

			convertView.setTag(holder);
        } else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.proBadge.setVisibility(View.GONE);
		holder.followButton.setEnabled(true);
		holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button);
		holder.followButton.setText(context.getString(R.string.follow));
        holder.followButton.setTextColor(context.getResources().getColor(R.color.green_text));
        // The placeholder goes in before the image request so that a recycled row does not show
        // the previous user's photo while the new one loads.
        holder.userPhoto.setImageDrawable(ImageUtils.placeholderDrawable());
		holder.featuredBadge.setVisibility(View.GONE);
		// Re-attached on every bind because the requested-state branch below removes it, and a
		// recycled row would otherwise stay unclickable.
		holder.followLayout.setOnClickListener(this);

		final UserBackend user = users.get(position);
		
		// Each clickable view carries its row position, which onClick reads to find the user. It
		// is rewritten on every bind because recycled views move between positions.
		holder.leftLayout.setTag(R.id.position, position);
		holder.followLayout.setTag(R.id.position, position);
		holder.followButton.setTag(R.id.position, position);

		holder.featuredBadge.setVisibility(View.GONE);
		holder.proBadge.setVisibility(View.GONE);

		// Featured takes precedence over pro: the pro badge is only considered when the user is
		// not featured. It also needs the shop to be launched in the country and a Premium or
		// Premium_Trial subscription.
		if (user.getIs_featured()) {
			holder.featuredBadge.setVisibility(View.VISIBLE);
		} else {
			// set pro subscription badge
			PremiumSubscription premiumSubscription = user.premium_subscription;

			if (MainApplication.isShopLaunchedInCountry() && premiumSubscription != null
					&& (premiumSubscription.getName() == SubscriptionName.Premium || premiumSubscription.getName() == SubscriptionName.Premium_Trial)) {
				holder.proBadge.setVisibility(View.VISIBLE);
			}
		}

        // Set name
        holder.userName.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		holder.description.setGravity(Gravity.TOP | Gravity.LEFT);

		holder.userName.setText(user.getAlias());
        holder.description.setText("");
		holder.description.setTextColor(context.getResources().getColor(R.color.light_text));

		// Exactly one rating uses the singular string. Every other count uses the plural one,
		// including zero and missing statistics, which are shown as 0. For example, 1 gives
		// wine_rating with 1, and 7 gives wine_ratings with 7.
		if (user.statistics != null && user.statistics.getRatings_count() == 1) {
			holder.description.setText(String.format(context.getString(R.string.wine_rating), user.statistics.getRatings_count()));
		} else {
			holder.description.setText(String.format(context.getString(R.string.wine_ratings),
					(user.statistics != null ? user.statistics.getRatings_count() : 0)));
		}

		// Set user image
		Uri url = null;

		// url stays null when the user has no image or the image has no variations.
		if (user.image != null && user.image.variations != null) {
            url = user.image.variations.small_square;
		}

		// The photo is fitted to the view and cropped to a circle, and the request passes through
		// CommonHelpers.configureRequest before it is sent.
		RequestCreator request = Picasso.get().load(url);
		request.fit();
		CommonHelpers.configureRequest(request);
		Transformation transformation = ImageUtils.circleCrop;

		request.transform(transformation);

		request.into(holder.userPhoto, null);

		// With no visibility, the button keeps the default Follow look set above. Otherwise three
		// states are drawn: followed shows a filled Following button; a pending request shows grey
		// Requested text with no background and no click handlers; and a user not yet requested
		// shows Request for private profiles or Follow for others. Private profiles also replace
		// the rating text with a green private-profile note.
		if (user.getVisibility() != null) {
			if (user.relationship.getIs_followed_by_me()) {
				holder.followButton.setText(context.getString(R.string.following));
                holder.followButton.setTextColor(context.getResources().getColor(R.color.white_text));
                holder.followButton.setBackgroundResource(R.drawable.follow_button);
                // Padding is set after the background because a background drawable can bring its
                // own padding and replace the view's.
                holder.followButton.setPadding(buttonPadding, 0, buttonPadding, 0);
            } else { //not following
				if (user.relationship.getFollow_requested()) {
					// Both handlers are removed so that a pending request cannot be sent again
					// from this row.
					holder.followButton.setOnClickListener(null);
					holder.followLayout.setOnClickListener(null);
					holder.followButton.setText(context.getString(R.string.requested_with_ellipsis));
					holder.followButton.setBackgroundResource(0);
                    holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_text));
                    holder.followButton.setPadding(buttonPadding, 0, buttonPadding, 0);

                    if (user.getVisibility() == UserVisibility.authorized) {
                        holder.description.setTextColor(context.getResources().getColor(R.color.green_text));
                        holder.description.setText(context.getResources().getString(R.string.private_profile));
                    }
				} else { //request not done
					if (user.getVisibility() == UserVisibility.authorized) {
						holder.followButton.setText(context.getString(R.string.request));
						holder.followButton.setBackgroundResource(R.drawable.follow_grey_hollow_button);
                        holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_text));
                        holder.followButton.setPadding(buttonPadding, 0, buttonPadding, 0);

                        holder.description.setTextColor(context.getResources().getColor(R.color.green_text));
						holder.description.setText(context.getResources().getString(R.string.private_profile));

					} else {
						holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button);
						holder.followButton.setText(context.getString(R.string.follow));
                        holder.followButton.setTextColor(context.getResources().getColor(R.color.green_text));
                        holder.followButton.setPadding(buttonPadding, 0, buttonPadding, 0);
                    }
				}
			}
		}

		holder.followButton.setEnabled(true);

		return convertView;
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.followLayout:
		case R.id.btnFollow:
            ModelConverter.runIfLoggedIn(context, () ->
            {
                final int postion = (Integer) v.getTag(R.id.position);
                final UserBackend user = users.get(postion);
                final long myId = CoreApplication.getCurrentUserId();
                // When v is the button itself, findViewById returns v; when v is the follow
                // layout, it finds the button inside it.
                final Button followButton = (Button) v.findViewById(R.id.btnFollow);

                // The branch is chosen from this converted record. Already following means
                // unfollow; otherwise visibility all means follow and authorized means request.
                // Any other visibility only resets the padding.
                final UsersFbFriends usersFbFriends = AccountHelper.toFbFriend(users.get(postion), CoreApplication.getCurrentUserId(), null);
                final UserBackend userBackend = users.get(postion);
                UserVisibility visibility = usersFbFriends.getVisibility();

                // Unfollow has no extra login check here. The button switches back at once, the
                // job is queued in the background, the host is told, and the id leaves idCache.
                if (usersFbFriends.getIs_following()) // Unfollow
                {
                    // call to unfollow user
                    usersFbFriends.setIs_following(false);
                    followButton.setText(context.getString(R.string.follow));
                    followButton.setBackgroundResource(R.drawable.follow_hollow_button);
                    followButton.setTextColor(context.getResources().getColor(R.color.green_text));
                    usersFbFriends.getUser_id();
                    MainApplication.eventBus.addJobInBackground(new FollowUserJob(usersFbFriends.getFriend_soltatorId(), FollowUserJob.FollowAction.UNFOLLOW));

                    host.onUnfollowed(usersFbFriends.getFriend_soltatorId());
                    idCache.remove(usersFbFriends.getFriend_soltatorId());

                    // The stored followings row is replaced with is_follow false and the current
                    // request status. Both in-memory relationship flags are then cleared so the
                    // next getView draws Follow.
                    OtherFollowers otherFollower = AccountHelper.toFollower(userBackend, myId, FollowersType.followings);
                    otherFollower.setIs_follow(usersFbFriends.getIs_following());
                    otherFollower.setRequest_status(usersFbFriends.getRequest_status());
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollower);

                    users.get(postion).relationship.setIs_followed_by_me(false);
                    users.get(postion).relationship.setFollow_requested(false);
                } else if (UserVisibility.all.equals(visibility)) { // Public
                    // Without a login, the prompt is shown and nothing is changed.
                    if (!ModelConverter.isLoggedIn()) {
                        ModelConverter.showLoginPrompt();
                        return;
                    }

                    // call to follow user
                    usersFbFriends.setIs_following(true);
                    followButton.setText(context.getString(R.string.following));
                    followButton.setBackgroundResource(R.drawable.follow_button);
                    followButton.setTextColor(context.getResources().getColor(R.color.white_text));

                    usersFbFriends.getUser_id();
                    MainApplication.eventBus.addJobInBackground(new FollowUserJob(usersFbFriends.getFriend_soltatorId(), FollowUserJob.FollowAction.FOLLOWING));
                    idCache.put(usersFbFriends.getFriend_soltatorId(), 1);

                    String message = "UsersFbFriends : " + user.toString();

                    host.onFollowed(usersFbFriends.getFriend_soltatorId());
                    // followCount is static, so it counts public follows across every instance of
                    // this adapter.
                    followCount++;

                    // The host hears about a batch once at least 4 follows have built up and
                    // idCache still holds at least 2 ids; the counter then restarts. For example,
                    // 4 follows with 4 cached ids calls onFriendCountChanged(4). If 3 of them were
                    // unfollowed first, leaving 1 id, nothing fires, and the next follow brings
                    // the cache to 2 and calls it with 5.
                    if (followCount >= 4 && 2 <= idCache.size()) {
                        host.onFriendCountChanged(followCount);
                        followCount = 0;
                    }

                    OtherFollowers otherFollower = AccountHelper.toFollower(userBackend, myId, FollowersType.followings);
                    otherFollower.setIs_follow(usersFbFriends.getIs_following());
                    otherFollower.setRequest_status(usersFbFriends.getRequest_status());
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollower);

                    // Updating the list keeps later redraws in step with the button change made
                    // above.
                    users.get(postion).relationship.setIs_followed_by_me(true);
                    users.get(postion).relationship.setFollow_requested(false);
                } else if (UserVisibility.authorized.equals(visibility)) // private
                {
                    if (!ModelConverter.isLoggedIn()) {
                        ModelConverter.showLoginPrompt();
                        return;
                    }

                    // call to request follow
                    followButton.setText(context.getString(R.string.requested_with_ellipsis));
                    followButton.setBackgroundResource(0);
                    followButton.setTextColor(context.getResources().getColor(R.color.gray_text));
                    // A request leaves is_following false and only sets the status to pending, so
                    // the stored row records a pending request that is not yet a follow.
                    usersFbFriends.setRequest_status(RequestStatusType.pending);

                    usersFbFriends.getUser_id();
                    MainApplication.eventBus.addJobInBackground(new FollowUserJob(usersFbFriends.getFriend_soltatorId(), FollowUserJob.FollowAction.REQUESTED));
                    idCache.put(usersFbFriends.getFriend_soltatorId(), 1);

                    OtherFollowers otherFollower = AccountHelper.toFollower(userBackend, myId, FollowersType.followings);
                    otherFollower.setIs_follow(usersFbFriends.getIs_following());
                    otherFollower.setRequest_status(usersFbFriends.getRequest_status());
                    WineDatabaseHelper.getOtherFollowersDao().insertOrReplace(otherFollower);

                    // Only follow_requested is set, so the next getView draws the Requested state
                    // and drops this row's follow handlers.
                    users.get(postion).relationship.setFollow_requested(true);
                }

                // Runs after every branch, including a visibility that matched none, because the
                // backgrounds set above can change the padding.
                followButton.setPadding(buttonPadding, 0, buttonPadding, 0);
            });
			break;
		case R.id.leftlayout:
			// A tap on the left area passes the row's user to the host.
			int pos = (Integer) v.getTag(R.id.position);
			UserBackend backendUser = users.get(pos);
			host.onUserSelected(backendUser);
			break;
		}
	}

    /**
     * Holds the row's child views so a recycled row skips the lookups; it is stored as the row
     * view's tag.
     */
    public static class ViewHolder {
		public ImageView userPhoto;
		public TextView userName;
        public TextView description;
		public Button followButton;
		public RelativeLayout leftLayout;
		public ImageView featuredBadge;
		public ImageView proBadge;
		public LinearLayout followLayout;
	}

    public static int followCount;
}
