/*
 * Runs the follow jobs directly through onRun and checks both the local relationship rows and the
 * server's JSON store, then drives the same follow from the profile header. storedUser writes a
 * relationship and a user and reloads the user from its DAO. pair and followers read the server
 * store under its lock, await polls for actions that finish after a job returns, and shownButton
 * idles the main looper until the header button is visible.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.android.vivino.profile.UserProfileActivity;
import com.soltator.android.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.db.WineDatabaseHelper;
import app.jobs.FollowUserJob;
import app.jobs.FollowUserJob.FollowAction;
import app.jobs.UnfollowUserJob;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import standin.StandInServer;

/** Following: the relationship changes in the local store and on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FollowJobsTest {
    /**
     * The server shared through TestApp; its store may be written from other threads, so every
     * read here locks server.store.
     */
    static final StandInServer server = TestApp.SERVER;

    /**
     * insertOrReplace lets repeated ids overwrite older rows; the reloaded user is returned so
     * getUserRelationship goes through the DAO.
     */
    private static User storedUser(long id, boolean followed) {
        UserRelationship rel = new UserRelationship(id, followed, false, false);
        WineDatabaseHelper.getUserRelationshipDao().insertOrReplace(rel);
        User user = new User();
        user.setId(id);
        user.setAlias("user " + id);
        WineDatabaseHelper.getUserDao().insertOrReplace(user);
        return WineDatabaseHelper.getUserDao().load(id);
    }

    /**
     * Scans the named list for an object whose from and to match; each element must be a JSON
     * object with numeric from and to, or the Gson getters throw.
     */
    private static boolean pair(String list, long from, long to) {
        synchronized (server.store) {
            for (JsonElement e : server.store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reads statistics.followers_count of the given user; this throws if the user or its
     * statistics object is missing.
     */
    private static int followers(long id) {
        synchronized (server.store) {
            return server.store.byId("users", id).getAsJsonObject("statistics").get("followers_count").getAsInt();
        }
    }

    /** The async actions finish after the job; wait for the server to see them. */
    private static void await(String list, long from, long to, boolean present) throws InterruptedException {
        // Polls up to 100 times every 50 ms, about 5 s; on failure the assertion message prints
        // the server's request log.
        for (int i = 0; i < 100 && pair(list, from, to) != present; i++) {
            Thread.sleep(50);
        }
        assertEquals(server.requests.toString(), present, pair(list, from, to));
    }

    @Test
    public void followAndUnfollowChangeServerAndLocalFlag() throws Throwable {
        User user = storedUser(4, false);
        // The count is read first so the check works from whatever count the user starts with.
        int before = followers(4);
        FollowUserJob follow = new FollowUserJob(user);
        // The job's constructor already sets the local flag, before onRun is called.
        assertTrue(user.getUserRelationship().getIs_followed_by_me());
        follow.onRun();
        // User 1 is the signed-in user: the follow adds the pair 1 to 4 and raises user 4's
        // follower count by one.
        assertTrue(pair("follows", 1, 4));
        assertEquals(before + 1, followers(4));

        // Unfollow reverses both: the pair is removed and the count returns to its earlier value.
        new UnfollowUserJob(user).onRun();
        assertFalse(user.getUserRelationship().getIs_followed_by_me());
        assertFalse(pair("follows", 1, 4));
        assertEquals(before, followers(4));
    }

    @Test
    public void failedFollowRestoresStoredRelationship() throws Throwable {
        // User 99 is unknown to the server: the follow is refused and cancelled.
        User user = storedUser(99, false);
        FollowUserJob job = new FollowUserJob(user);
        // update writes the flag the constructor set to the store, so the load below sees true
        // before the job runs.
        user.getUserRelationship().update();
        assertTrue(WineDatabaseHelper.getUserRelationshipDao().load(99L).getIs_followed_by_me());
        job.onRun();
        // After the refused follow the stored flag is back to false.
        assertFalse(WineDatabaseHelper.getUserRelationshipDao().load(99L).getIs_followed_by_me());

        User followed = storedUser(98, true);
        // The refused unfollow of user 98 also leaves the stored flag unchanged, still true.
        new UnfollowUserJob(followed).onRun();
        assertTrue(WineDatabaseHelper.getUserRelationshipDao().load(98L).getIs_followed_by_me());
    }

    @Test
    public void followRequestsOfPrivateProfiles() throws Throwable {
        // User 3 is private: a follow becomes a request, which can be revoked.
        new FollowUserJob(3L, FollowAction.REQUESTED).onRun();
        await("follow_requests", 1, 3, true);
        assertFalse(pair("follows", 1, 3));
        new FollowUserJob(3L, FollowAction.UNREQUEST).onRun();
        await("follow_requests", 1, 3, false);

        // User 4 asked to follow me: accepting makes 4 a follower.
        new FollowUserJob(4L, FollowAction.ALLOW).onRun();
        // Accepting removes the request from 4 to 1 and adds the follows pair from 4 to 1.
        await("follow_requests", 4, 1, false);
        await("follows", 4, 1, true);
        // A second answer to the same request is refused and changes nothing.
        new FollowUserJob(4L, FollowAction.IGNORE).onRun();
        // A refusal leaves no change to poll for, so a fixed 300 ms wait gives the async action
        // time before checking that the follow still stands.
        Thread.sleep(300);
        assertTrue(pair("follows", 4, 1));
    }

    /** The header's button shown once the other user is loaded (a click redraws the header). */
    private static ToggleButton shownButton(View screen, int id) throws InterruptedException {
        // Polls up to 200 times every 50 ms; the header is rebuilt after a click, so callers fetch
        // the button again instead of keeping an old reference.
        for (int i = 0; i < 200 && !(screen.findViewById(id) != null && screen.findViewById(id).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen.findViewById(id);
    }

    @Test
    public void profileHeaderFollowsAndUnfollowsRefusedWhenSignedOut() throws Exception {
        TestApp.awaitStartRefresh();
        View screen = Robolectric.buildActivity(UserProfileActivity.class, new Intent().putExtra("arg_user_id", 4L))
                .setup().get().findViewById(R.id.recycler_view);
        ToggleButton follow = shownButton(screen, R.id.follow);
        assertFalse(follow.isChecked());

        // A userId of 0 makes the click be refused: the button stays unchecked and a toast asks to
        // sign in. It is set back to 1 afterwards so the next clicks follow as user 1.
        CoreApplication.getPreferences().edit().putLong("userId", 0).commit();
        follow.performClick();
        assertFalse(follow.isChecked());
        assertEquals("Sign in to follow people", ShadowToast.getTextOfLatestToast());
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();

        follow.performClick();
        await("follows", 1, 4, true);
        // The header redraws after the follow, so the button is fetched again before its checked
        // state is read.
        follow = shownButton(screen, R.id.follow);
        assertTrue(follow.isChecked());
        follow.performClick();
        await("follows", 1, 4, false);
        assertFalse(shownButton(screen, R.id.follow).isChecked());
    }
}
