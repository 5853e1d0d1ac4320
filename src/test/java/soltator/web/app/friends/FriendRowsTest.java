/*
 * Builds friend list rows straight from their item and adapter classes, with a hand-made
 * UsersFbFriends or UserBackend and a FrameLayout parent, then taps them and checks the label, the
 * friend's fields and the stored OtherFollowers rows. HOST and the anonymous listener do nothing,
 * so each check sees only what the row itself changes. The last test loads one image file into a
 * FriendsView, clears it and loads the file again, then checks that the load started before the
 * clear does not add a second image.
 */
package soltator.web.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.soltator.views.FriendsView;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.callbacks2.FriendActionHost;
import app.callbacks2.FriendActionListener;
import app.db.WineDatabaseHelper;
import app.friends.adapters.LatestActivityAdapter;
import app.friends.adapters.PeopleIFollowAdapter;
import app.friends.adapters.PeopleIFollowItem;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** A friends list row follows and unfollows: the row, the friend and the one stored followers row change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FriendRowsTest {

    /**
     * Every callback is empty, so nothing outside the row reacts to its taps.
     */
    static final FriendActionHost HOST = new FriendActionHost() {
        public void onFollowed(Long userId) { }
        public void onFriendsRefresh() { }
        public void onUserSelected(UserBackend userContext) { }
        public void onFriendCountChanged(int count) { }
        public void onUnfollowed(Long userId) { }
        public void onFbFriendSelected(UsersFbFriends usersFbFriends) { }
    };

    @Test
    public void followThenUnfollowKeepsOneFollowersRow() {
        UsersFbFriends friend = new UsersFbFriends();
        // A user the stand-in server does not know: the queued follow jobs change no shared server state.
        friend.setFriend_soltatorId(777L);
        friend.setAlias("Ana");
        friend.setVisibility(UserVisibility.all);
        friend.setIs_following(false);
        friend.setFeatured(false);
        // These counts, with the rating count below, make up the expected "5 wine ratings, 2
        // followers" line.
        friend.setNo_of_followers(2);
        friend.setWine_rating(5);
        PeopleIFollowItem item = new PeopleIFollowItem(RuntimeEnvironment.getApplication(), friend, HOST);
        // The null argument means no recycled view is given, so a fresh row is inflated into the
        // FrameLayout parent.
        View row = item.getView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null,
                new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView follow = row.findViewById(R.id.txtFollow);
        assertEquals("Follow", follow.getText().toString());
        assertEquals("5 wine ratings, 2 followers", ((TextView) row.findViewById(R.id.txtScans)).getText().toString());

        // The tap goes to buttons_layout, the view that toggles following, not to the txtFollow
        // label.
        row.findViewById(R.id.buttons_layout).performClick();
        assertTrue(friend.getIs_following());
        assertEquals("Following", follow.getText().toString());
        // A follow stores exactly one OtherFollowers row linking user 1 to follower 777 with
        // is_follow true.
        List<OtherFollowers> rows = WineDatabaseHelper.getOtherFollowersDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getUserId());
        assertEquals(777, rows.get(0).getFollowerId());
        assertTrue(rows.get(0).getIs_follow());

        row.findViewById(R.id.buttons_layout).performClick();
        assertFalse(friend.getIs_following());
        assertEquals("Follow", follow.getText().toString());
        // The unfollow updates that same row to is_follow false instead of adding a second one or
        // deleting it, so the count stays 1.
        rows = WineDatabaseHelper.getOtherFollowersDao().loadAll();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getIs_follow());
    }

    @Test
    public void approvedRequestShownAsFollowingIsUnfollowedOnTap() {
        UsersFbFriends friend = new UsersFbFriends();
        friend.setFriend_soltatorId(777L);
        friend.setAlias("Ana");
        friend.setVisibility(UserVisibility.authorized);
        friend.setIs_following(false);
        // With authorized visibility and an approved request, the row shows "Following" even
        // though is_following is false.
        friend.setRequest_status(RequestStatusType.approved);
        friend.setFeatured(false);
        FriendActionListener listener = new FriendActionListener() {
            public void onAccept(UsersFbFriends person) { }
            public void onReject(UsersFbFriends f) { }
            public void onInvite(UsersFbFriends person) { }
            public void onFollowed(UsersFbFriends f) { }
            public void onUnfollowed(UsersFbFriends f) { }
            public void onFriendClicked(UsersFbFriends f) { }
        };
        View row = new PeopleIFollowAdapter(RuntimeEnvironment.getApplication(), friend, false, listener)
                .getView(null, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView follow = row.findViewById(R.id.txtFollow);
        assertEquals("Following", follow.getText().toString());

        row.findViewById(R.id.buttons_layout).performClick();
        assertEquals("Follow", follow.getText().toString());
        // The tap also resets the request status to none, not only the label.
        assertEquals(RequestStatusType.none, friend.getRequest_status());
    }

    @Test
    public void latestActivityRowOfAUserWithoutOneShowsTheRatings() {
        UserBackend user = new UserBackend();
        user.setAlias("Ana");
        View row = new LatestActivityAdapter(RuntimeEnvironment.getApplication(), user, true, HOST)
                .getView(null, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // Only the alias is set, so the description falls back to the rating count, which reads 0.
        assertEquals("0 wine ratings", ((TextView) row.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void anAvatarLoadedAcrossAClearIsNotShownAfterIt() throws Exception {
        File png = File.createTempFile("friend", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8x8 PNG in a temporary file gives both loads an image they can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        FriendsView friends = new FriendsView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "19dp").build());
        activity.setContentView(friends);
        friends.addFriendImage(Uri.fromFile(png));
        // The clear runs while the first load may still be in flight; its result must be dropped,
        // leaving only the second load's image.
        friends.clear();
        friends.addFriendImage(Uri.fromFile(png));
        // Each poll idles the main looper so finished loads are delivered, until at least one
        // image is shown.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !friends.friends.isEmpty();
        });
        // Time for the first load to end too.
        Thread.sleep(1000);
        // Idling once more delivers a late first load, if it is still pending, before the count is
        // checked to be exactly 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, friends.friends.size());
    }
}
