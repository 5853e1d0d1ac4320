/*
 * Tests the notifications screen and its sync job against the server's data. signIn writes a user
 * id and an unread counter of 3 to the preferences. The screen test then waits for the four
 * fetched notifications to be stored, and checks three things: the counter is reset to 0, the list
 * shows three rows because two likes of one post are grouped, and clicking a row marks only that
 * notification's status read. runAs instead queues SyncNotificationsJob directly and waits for the
 * server to log a new request for that user, so the test can check that an unknown user gets
 * nothing stored and the counter stays 3.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.NotificationsActivity;

import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import com.android.vivino.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.WineDatabaseHelper;
import app.jobs.SyncNotificationsJob;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** The notifications screen: fetched into the database, grouped, marked read; the unread count cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NotificationsTest {

    private static void signIn(long userId) {
        // commit writes synchronously, so the screen or the job sees the user and the counter as
        // soon as it starts.
        MainApplication.getPreferences().edit().putLong("userId", userId).putInt("unread_notifications", 3).commit();
    }

    /** Queues the job as the app does; it is persistent, so the queue runs a copy of it. */
    private static void runAs(long userId) throws InterruptedException {
        // The line the server logs for this user's fetch, compared by equality against its request
        // log.
        String request = "GET /users/" + userId + "/notifications";
        // Counts the matching requests already logged, so the wait below needs a new one and is
        // not satisfied by an earlier test's fetch.
        int before = (int) TestApp.SERVER.requests.stream().filter(request::equals).count();
        MainApplication.jobManager.addJobInBackground(new SyncNotificationsJob());
        TestApp.await(() -> TestApp.SERVER.requests.stream().filter(request::equals).count() > before);
        // The wait only sees the request arrive; the sleep gives the job time to handle the answer
        // before the caller checks the database and the counter.
        Thread.sleep(500);
    }

    @Test
    public void screenShowsGroupedNotificationsAndATapMarksRead() throws Exception {
        signIn(1);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // Four stored notifications make three rows, since 903 and 904 share one row.
        TestApp.await(() -> WineDatabaseHelper.getUserNotificationDao().count() == 4);
        assertEquals(0, MainApplication.getPreferences().getInt("unread_notifications", -1));
        RecyclerView list = activity.findViewById(R.id.notifications_list);
        // Polls up to 100 times, 50 ms apart (about 5 s), running posted layout work until the
        // three rows are attached.
        for (int i = 0; i < 100 && list.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getChildCount());
        // 903 and 904 like the same post: one row naming both users.
        assertEquals("Bo Somm & Di Newcomer liked your post", ((TextView) list.getChildAt(2).findViewById(R.id.message)).getText().toString());

        // 901's related user and unread status are checked before the click on row 0, and the
        // click is what turns 901 to read.
        UserNotification request = WineDatabaseHelper.getUserNotificationDao().load(901L);
        assertEquals("Di Newcomer", request.getRelatedUser().getAlias());
        assertFalse(request.getNotificationStatus().getRead());
        list.getChildAt(0).performClick();
        // Drops the DAO's cached status objects, so the loads below read what the click wrote
        // rather than the objects loaded before it.
        WineDatabaseHelper.getNotificationStatusDao().detachAll();
        assertTrue(WineDatabaseHelper.getNotificationStatusDao().load(901L).getRead());
        // 902 stays unread, which shows the click marked only the tapped row.
        assertFalse(WineDatabaseHelper.getNotificationStatusDao().load(902L).getRead());
    }

    @Test
    public void anUnknownUserGetsNothingAndKeepsTheCounter() throws Exception {
        signIn(77);
        runAs(77);

        assertEquals(0, WineDatabaseHelper.getUserNotificationDao().count());
        assertEquals(3, MainApplication.getPreferences().getInt("unread_notifications", -1));
    }
}
