package soltator.web.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.callbacks2.FriendActionHost;
import app.db.WineDatabaseHelper;
import app.friends.adapters.PeopleIFollowItem;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** A friends list row follows and unfollows: the row, the friend and the one stored followers row change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FriendRowsTest {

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
        friend.setNo_of_followers(2);
        friend.setWine_rating(5);
        PeopleIFollowItem item = new PeopleIFollowItem(RuntimeEnvironment.getApplication(), friend, HOST);
        View row = item.getView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null,
                new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView follow = row.findViewById(R.id.txtFollow);
        assertEquals("Follow", follow.getText().toString());
        assertEquals("5 wine ratings, 2 followers", ((TextView) row.findViewById(R.id.txtScans)).getText().toString());

        row.findViewById(R.id.buttons_layout).performClick();
        assertTrue(friend.getIs_following());
        assertEquals("Following", follow.getText().toString());
        List<OtherFollowers> rows = WineDatabaseHelper.getOtherFollowersDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getUserId());
        assertEquals(777, rows.get(0).getFollowerId());
        assertTrue(rows.get(0).getIs_follow());

        row.findViewById(R.id.buttons_layout).performClick();
        assertFalse(friend.getIs_following());
        assertEquals("Follow", follow.getText().toString());
        rows = WineDatabaseHelper.getOtherFollowersDao().loadAll();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getIs_follow());
    }
}
