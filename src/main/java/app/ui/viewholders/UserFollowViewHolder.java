/*
 * Binds a single user row, showing alias, avatar, background, badge and one of two follow toggles,
 * and turns follow and follow-request clicks into tracked background jobs. bind resets the row,
 * fills it from a User, renders the toggles through updateFollowButtons and
 * updateFollowButtonState, then attaches click handlers with setupFollowClicks and
 * setupFollowListeners. The click handlers and the bulk helpers followAllInList and
 * cancelFollowsInList flip flags on the UserRelationship they were given and adjust UserStatistics
 * follower counts in place, so that state is shared with whoever holds the User or search result.
 * The signed-in user's visibility comes from a stored preference rather than from the model.
 */
package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.android.CoreApplication;

import app.discover.binders.SearchUsersAdapter.UserSearchResult;
import app.db.WineDatabaseHelper;
import app.jobs.FollowUserJob;
import app.jobs.FollowUserJob.FollowAction;
import app.ui.navigation.ActivityLauncher;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.List;

import soltator.web.app.R;

import static app.auth.ModelConverter.isLoggedIn;
import static app.auth.ModelConverter.runIfLoggedIn;
import static app.auth.ModelConverter.showLoginPrompt;
import static app.images.UrlUtils.buildUrl;
import static app.tracking.EventTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
import static app.ui.scroll.ImageUtils.cropSquare;
import static app.ui.scroll.ImageUtils.placeholderDrawable;
import static com.android.vivino.MainApplication.eventBus;
import static com.android.vivino.MainApplication.getPreferences;
import static com.android.vivino.MainApplication.isCurrentUser;
import static com.android.vivino.MainApplication.isShopLaunchedInCountry;

/**
 * This class handles the row creation for displaying JUST a user.
 * 
 */
public class UserFollowViewHolder extends RecyclerView.ViewHolder {
    
    public final TextView description;
    public final TextView alias;

    /**
     * Hidden at the start of every bind; shown only for featured users or, where the shop is
     * launched, for Premium and Premium_Trial subscribers.
     */
    public final ImageView badge;

    /**
     * After updateFollowButtonState at most one of follow and followRequest is visible; follow is
     * shown for users already followed and for users whose visibility is set and is not
     * authorized.
     */
    public final ToggleButton follow;
    /**
     * Shown for pending requests and for users whose visibility is null or authorized.
     */
    public final ToggleButton followRequest;

    public final ImageView background;
    public final ImageView user;

    /**
     * Invoked after a follow or unfollow click changes state; request and cancel-request clicks do
     * not call it.
     */
    public interface FollowChangeListener { // allow to catch event for follow or user
        void onFollowChanged();
    }

    /**
     * Only looks up child views; the row shows nothing meaningful until bind or bindById runs.
     */
    public UserFollowViewHolder(View view) {
        super(view);
        alias = (TextView) view.findViewById(R.id.alias);
        description = (TextView) view.findViewById(R.id.description);

        background = (ImageView) view.findViewById(R.id.background);
        user = (ImageView) view.findViewById(R.id.user);

        badge = (ImageView) view.findViewById(R.id.badge);

        follow = (ToggleButton) view.findViewById(R.id.follow);
        followRequest = (ToggleButton) view.findViewById(R.id.follow_request);
    }

    /**
     * Unpacks the user into the values that setupFollowListeners captures; with a null user every
     * value is null, so clicks still run the login check but change nothing.
     */
    public static void setupFollowClicks(final UserFollowViewHolder.FollowChangeListener followChangeListener, final User user, final ToggleButton followButton, final ToggleButton followRequestButton) {
        final Long userId = (user != null ? user.getId() : null);
        final UserVisibility userVisibility = (user != null ? user.getVisibility() : null);
        final UserRelationship userRelationship = (user != null ? user.getUserRelationship() : null);
        final UserStatistics userStatistics  = (user != null ? user.getUserStatistics() : null);
        setupFollowListeners(userId, userVisibility, userRelationship, userStatistics, followChangeListener, followButton, followRequestButton);
    }

    /**
     * Replaces the click listeners of both toggles. The captured relationship and statistics
     * objects are mutated on each click, so a repeat click reads the state the previous click left
     * behind.
     */
    public static void setupFollowListeners(final Long userId, final UserVisibility userVisibility, final UserRelationship userRelationship, 
    		final UserStatistics userStatistics, final UserFollowViewHolder.FollowChangeListener followChangeListener,
    		final ToggleButton followButton, final ToggleButton followRequestButton) {
    	
    	followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            	runIfLoggedIn(view.getContext(), new Runnable() {
					@Override
					public void run() {
						// Login is checked again inside the runnable; when logged out it prompts
						// and undoes the checked flip the ToggleButton made on its own when
						// clicked, so the toggle matches the unchanged model.
						if (!isLoggedIn()) {
		            		showLoginPrompt();
		            		followButton.setChecked(!followButton.isChecked());
		            		return;
		            	}
		            	
		            	// Needs both an id and a relationship; without them nothing is recorded,
		            	// tracked or queued.
		            	if(userId != null && userRelationship != null) {
		            		// The flag is flipped first so updateFollowButtonState renders the new
		            		// state; for example, followed false becomes true and the follow
		            		// toggle is shown checked.
		            		userRelationship.setIs_followed_by_me(!userRelationship.getIs_followed_by_me());
		            		updateFollowButtonState(userId, userVisibility, userRelationship, followButton, followRequestButton);
		            		
		            		// The new flag picks the action: true queues FOLLOW and raises
		            		// followers_count, e.g. 10 to 11; false queues UNFOLLOW and lowers it
		            		// back to 10.
		            		if (userRelationship.getIs_followed_by_me()) {
		            			CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Follow"});
		            			eventBus.addJobInBackground(new FollowUserJob(userId, FollowAction.FOLLOW));
		            			
		            			if (userStatistics != null) {
		                    		userStatistics.setFollowers_count(userStatistics.getFollowers_count() + 1);
		                    	}
		            		} else {
		            			CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Unfollow"});
		            			eventBus.addJobInBackground(new FollowUserJob(userId, FollowAction.UNFOLLOW));
		            			
		            			if (userStatistics != null) {
		                    		userStatistics.setFollowers_count(userStatistics.getFollowers_count() - 1);
		                    	}
		            		}
		            		
		            		// followChangeListener must be non-null whenever a follow click
		            		// reaches this point.
		            		followChangeListener.onFollowChanged();
		            	}
					}
				});
            }
        });

        // Request clicks use the same pattern with the follow_requested flag and REQUESTED or
        // UNREQUEST jobs, but change no follower count and do not notify the listener.
        followRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            	runIfLoggedIn(view.getContext(), new Runnable() {
					@Override
					public void run() {
						if (!isLoggedIn()) {
		            		showLoginPrompt();
		            		followRequestButton.setChecked(!followRequestButton.isChecked());
		            		return;
		            	}
		            	
		            	if(userId != null && userRelationship != null) {
		            		// Once the request flag is set, updateFollowButtonState shows
		            		// followRequest checked, because follow_requested is tested before the
		            		// follow flag.
		            		userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
		            		updateFollowButtonState(userId, userVisibility, userRelationship, followButton, followRequestButton);
		            		
		            		if (userRelationship.getFollow_requested()) {
		            			CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Request to follow"});
		            			eventBus.addJobInBackground(new FollowUserJob(userId, FollowAction.REQUESTED));
		            		} else {
		            			CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Cancel request"});
		            			eventBus.addJobInBackground(new FollowUserJob(userId, FollowAction.UNREQUEST));
		            		}
		            	}
					}
				});
            }
        });
    }


    // simulate a user clicking follow for each user in results
    public static void followAllInList(List<UserSearchResult> userSearchRemoteResults, final FragmentActivity activity) {
        // Login is checked once for the whole list; with a null list nothing happens after this
        // check.
        if (!isLoggedIn()) {
            showLoginPrompt();
            return;
        }

        if(userSearchRemoteResults!=null) {
            for (final UserSearchResult result : userSearchRemoteResults) {
                // For the signed-in user's own entry, visibility comes from the stored preference.
                UserVisibility userVisibility = resolveVisibilityFor(result.getId(), result.getVisibility());
                final UserRelationship userRelationship = result.getRelationship();
                boolean follow_requested = ((userRelationship != null) ? userRelationship.getFollow_requested() : false);
                boolean is_followed_by_me = ((userRelationship != null) ? userRelationship.getIs_followed_by_me() : false);

                // users already followed or requested are skipped; otherwise one simulated click applies
                boolean hideRequest = false, hideFollow = false;
                // Mirrors updateFollowButtonState: a null or authorized visibility leads to a
                // follow request, and any other non-null visibility leads to a direct follow.
                if (follow_requested || is_followed_by_me) {
                    hideRequest = true;
                    hideFollow = true;
                } else if (userVisibility != null && !userVisibility.equals(UserVisibility.authorized)) {
                    hideRequest = true;
                } else {
                    hideFollow = true;
                }
                if (hideRequest && hideFollow)
                    continue;
                // request follow
                if (!hideRequest) {
                    runIfLoggedIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            // With a null relationship both flags read false, so an action is
                            // chosen but this runnable changes and queues nothing.
                            if (userRelationship != null) {
                                // The flag was false when the action was chosen, so toggling makes
                                // it true and a REQUESTED job is queued; requests leave follower
                                // counts alone.
                                userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
                                if (userRelationship.getFollow_requested()) {
                                    CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Request to follow"});
                                    eventBus.addJobInBackground(new FollowUserJob(result
                                            .getId(), FollowAction.REQUESTED));
                                }
                            }
                        }
                    });
                }

                if (!hideFollow) {
                    // basic follow
                    runIfLoggedIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            if (userRelationship != null) {
                                // Toggling turns false into true, which queues FOLLOW and raises
                                // followers_count by one, e.g. 4 to 5; neither the listener nor
                                // any bound toggle is updated here.
                                userRelationship.setIs_followed_by_me(!userRelationship.getIs_followed_by_me());
                                UserStatistics userStatistics = result.getStatistics();
                                if (userRelationship.getIs_followed_by_me()) {
                                    CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Follow"});
                                    eventBus.addJobInBackground(new FollowUserJob(result
                                            .getId(), FollowAction.FOLLOW));

                                    if (userStatistics != null) {
                                        userStatistics.setFollowers_count(userStatistics.getFollowers_count() + 1);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    // simulate a user clicking cancel request or unfollow for each user in list
    public static void cancelFollowsInList(List<UserSearchResult> userSearchRemoteResults, final FragmentActivity activity) {
        // Same gate as in followAllInList: no undo is attempted while logged out.
        if (!isLoggedIn()) {
            showLoginPrompt();
            return;
        }

        if(userSearchRemoteResults!=null) {
            for (final UserSearchResult result : userSearchRemoteResults) {
                final UserVisibility userVisibility = resolveVisibilityFor(result.getId(), result.getVisibility());
                final UserRelationship userRelationship = result.getRelationship();
                boolean follow_requested = ((userRelationship != null) ? userRelationship.getFollow_requested() : false);
                boolean is_followed_by_me = ((userRelationship != null) ? userRelationship.getIs_followed_by_me() : false);

                // only pending requests and follows are undone
                boolean hideRequest = false, hideFollow = false;
                // When a user is both requested and followed, only the request is cancelled,
                // because follow_requested is tested first; a user who is only followed gets an
                // unfollow.
                if (follow_requested) {
                    hideFollow = true;
                } else if (is_followed_by_me) {
                    hideRequest = true;
                } else {
                    hideRequest = true;
                    hideFollow = true;
                }
                if (hideRequest && hideFollow)
                    continue;
                if (!hideRequest) {
                    runIfLoggedIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            if (userRelationship != null) {
                                // Toggling true to false queues UNREQUEST; the follower count is
                                // left untouched.
                                userRelationship.setFollow_requested(!userRelationship.getFollow_requested());
                                if (!userRelationship.getFollow_requested()) {
                                    CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Cancel request"});
                                    eventBus.addJobInBackground(new FollowUserJob(result
                                            .getId(), FollowAction.UNREQUEST));
                                }
                            }
                        }
                    });
                }

                if (!hideFollow) {

                    runIfLoggedIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            if (userRelationship != null) {
                                // Toggling true to false queues UNFOLLOW and lowers
                                // followers_count by one, e.g. 5 to 4.
                                userRelationship.setIs_followed_by_me(!userRelationship.getIs_followed_by_me());
                                UserStatistics userStatistics = result.getStatistics();
                                if (!userRelationship.getIs_followed_by_me()) {
                                    CoreApplication.instance.trackEvent(FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, new Serializable[]{"Action", "Unfollow"});
                                    eventBus.addJobInBackground(new FollowUserJob(result.getId(), FollowAction.UNFOLLOW));

                                    if (userStatistics != null) {
                                        userStatistics.setFollowers_count(userStatistics.getFollowers_count() - 1);
                                    }
                                }
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Loads the user from the local database by id; if that load yields null, bind shows the empty
     * state.
     */
    public void bindById(final FragmentActivity activity, final UserFollowViewHolder.FollowChangeListener followChangeListener, long userId, String userDescription) {
        User user = WineDatabaseHelper.getUserDao().load(userId);
        this.bind(activity, followChangeListener, user, userDescription);
    }

    /**
     * Starts by clearing alias, background and badge, because RecyclerView reuses holders and a
     * previous user's content would otherwise stay on screen.
     */
    public void bind(final FragmentActivity activity, final UserFollowViewHolder.FollowChangeListener followChangeListener, final User user, String userDescription) {
        alias.setText("");
        background.setImageDrawable(null);

        badge.setVisibility(View.GONE);

        // A null user leaves an empty row: no description, the placeholder avatar, no row click,
        // and updateFollowButtons with null hides both toggles.
        if (user == null) {
            description.setText("");
            loadWineImage(null, this.user);
            this.itemView.setOnClickListener(null);
            UserFollowViewHolder.updateFollowButtons(null, follow, followRequest);
            return;
        }

        alias.setText(user.getAlias());
        loadWineImage(user.getWineImage(), this.user);

        String backgroundUrl = user.getBackground_image_id();
        // The background is loaded only when an image id exists; otherwise it stays cleared from
        // the reset above.
        if (backgroundUrl != null) {
            RequestCreator request = Picasso.get().load(buildUrl(backgroundUrl));
            request.fit();
            request.centerCrop();
            request.into(this.background, null);
        }

        // Featured takes precedence. The premium badge needs both the shop to be launched in the
        // country and a Premium or Premium_Trial subscription name.
        if (user.getIs_featured()) {
            badge.setVisibility(View.VISIBLE);
            badge.setImageResource(R.drawable.badge_big_featured);
        } else if (isShopLaunchedInCountry() && user.getPremiumSubscription() != null) {
            SubscriptionName subscriptionName = user.getPremiumSubscription().getName();
            if (SubscriptionName.Premium.equals(subscriptionName) || SubscriptionName.Premium_Trial.equals(subscriptionName)) {
                badge.setVisibility(View.VISIBLE);
                badge.setImageResource(R.drawable.badge_big_premium);
            }
        }

        description.setText(userDescription);
        // Clicking the row opens the profile for this user's id.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openUserProfile(activity, user.getId());
            }
        });

        // Toggle state is rendered before the handlers are attached, so the handlers start from
        // what is shown.
        UserFollowViewHolder.updateFollowButtons(user, follow, followRequest);
        UserFollowViewHolder.setupFollowClicks(followChangeListener, user, follow, followRequest);
    }


    /**
     * Works like updateFollowButtonState, but visibility goes through resolveVisibility so the
     * signed-in user's preference applies.
     */
    public static void updateFollowButtons(final User user, final ToggleButton follow, final ToggleButton followRequest) {
        final Long userId = (user != null ? user.getId() : null);
        final UserVisibility userVisibility = (user != null ? resolveVisibility(user) : null);
        final UserRelationship userRelationship = (user != null ? user.getUserRelationship() : null);
        
        updateFollowButtonState(userId, userVisibility, userRelationship, follow, followRequest);
    }

    /**
     * Hides both toggles first, then shows at most one. A null id or the signed-in user's own id
     * leaves both hidden. Checks run in this order: a pending request shows followRequest checked;
     * a follow shows follow checked; a null or authorized visibility shows followRequest
     * unchecked; any other visibility shows follow unchecked.
     */
    public static void updateFollowButtonState(Long userId, UserVisibility userVisibility, UserRelationship userRelationship, ToggleButton follow, ToggleButton followRequest) {
        follow.setVisibility(View.GONE);
        followRequest.setVisibility(View.GONE);
        
        if(userId != null) {
	        if (userId.longValue() == CoreApplication.getCurrentUserId()) { // same user
	            return;
	        }
	        
	        boolean follow_requested = ((userRelationship != null) ? userRelationship.getFollow_requested() : false);
	        boolean is_followed_by_me = ((userRelationship != null) ? userRelationship.getIs_followed_by_me() : false);
	
	            if (follow_requested) {
	                followRequest.setChecked(true);
	                followRequest.setVisibility(View.VISIBLE);
	            } else if (is_followed_by_me) {
	                follow.setChecked(true);
	                follow.setVisibility(View.VISIBLE);
	            } else if(userVisibility == null || userVisibility.equals(UserVisibility.authorized)) {
	                followRequest.setChecked(false);
	                followRequest.setVisibility(View.VISIBLE);
	            } else {
	                follow.setChecked(false);
	                follow.setVisibility(View.VISIBLE);
	            }
        }
    }

    /**
     * Returns null for a null user. For the signed-in user, the result is the enum constant at the
     * index stored in the preference, e.g. 0 gives the first constant. If the preference is
     * missing, the default Integer.MIN_VALUE makes the array access throw, the exception is
     * swallowed and null is returned. Other users keep the model's visibility.
     */
    public static UserVisibility resolveVisibility(User user) {
        UserVisibility userVisibility = null;
        
        if(user != null) {
	        if (isCurrentUser(user)) {
	            try {
	                int activityVisibility = getPreferences().getInt("pref_key_activity_visibility", Integer.MIN_VALUE);
	                userVisibility = UserVisibility.values()[activityVisibility];
	            } catch (Exception e) {}
	        } else {
	            userVisibility = user.getVisibility();
	        }
        }
        
        return userVisibility;
    }
    
    /**
     * Like resolveVisibility but works from an id; if the preference lookup or the index fails,
     * the passed-in visibility is returned unchanged.
     */
    public static UserVisibility resolveVisibilityFor(Long userId, UserVisibility userVisibility) {
        if(userId != null && userId.equals(CoreApplication.getCurrentUserId())) {
            try {
                int activityVisibility = getPreferences().getInt("pref_key_activity_visibility", Integer.MIN_VALUE);
                userVisibility = UserVisibility.values()[activityVisibility];
            } catch (Exception e) {}
        }
        
        return userVisibility;
    }

    /**
     * The placeholder goes in first so a recycled view never shows an earlier image while the new
     * one loads. The large variation URL is used as-is; otherwise the location is passed through
     * buildUrl; with neither, the placeholder stays. Both loads fit, center-crop and apply the
     * square crop transform.
     */
    public static void loadWineImage(final WineImage wineImage, final ImageView imageView) {
        imageView.setImageDrawable(placeholderDrawable());

        if (wineImage != null) {
            if(wineImage.getVariation_large() != null) {
            	RequestCreator request = Picasso.get().load(wineImage.getVariation_large());
            	request.fit();
            	request.centerCrop();
            	request.transform(cropSquare);
            	request.into(imageView, null);
            } else if(wineImage.getLocation() != null) {
            	RequestCreator request = Picasso.get().load(buildUrl(wineImage.getLocation()));
            	request.fit();
            	request.centerCrop();
            	request.transform(cropSquare);
            	request.into(imageView, null);
            }
        }
    }

    /**
     * True when a follow request is pending; otherwise true only for authorized visibility, so a
     * null visibility gives false.
     */
    public static boolean canViewUser(UserVisibility userVisibility, UserRelationship userRelationship) {
        return ((userRelationship != null && userRelationship.getFollow_requested()) ? true : UserVisibility.authorized.equals(userVisibility));
    }

    /**
     * Returns false for a null list and true for an empty one; a single user with neither a
     * pending request nor a follow makes the result false.
     */
    public static boolean allUsersVisible(List<User> users) {
        if (users != null) {
            for (final User user : users) {
                final UserVisibility userVisibility = resolveVisibility(user);
                final UserRelationship userRelationship = user.getUserRelationship();

                boolean follow_requested = ((userRelationship != null) ? userRelationship.getFollow_requested() : false);
                boolean is_followed_by_me = ((userRelationship != null) ? userRelationship.getIs_followed_by_me() : false);

                // true only when every user is already followed or has a pending request
                if (!follow_requested && !is_followed_by_me) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

}
