package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import com.android.vivino.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.WineDatabaseHelper;
import app.jobs.SyncNotificationsJob;
import soltator.web.app.TestApp;

/** The notifications list: fetched into the database, the unread count cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SyncNotificationsJobTest {

    private static void signIn(long userId) {
        MainApplication.getPreferences().edit().putLong("userId", userId).putInt("unread_notifications", 3).commit();
    }

    /** Queues the job as the app does; it is persistent, so the queue runs a copy of it. */
    private static void runAs(long userId) throws InterruptedException {
        String request = "GET /users/" + userId + "/notifications";
        int before = (int) TestApp.SERVER.requests.stream().filter(request::equals).count();
        MainApplication.jobManager.addJobInBackground(new SyncNotificationsJob());
        TestApp.await(() -> TestApp.SERVER.requests.stream().filter(request::equals).count() > before);
        Thread.sleep(500);
    }

    @Test
    public void notificationsAreStoredUnreadAndTheCounterCleared() throws Exception {
        signIn(1);
        runAs(1);

        UserNotification request = WineDatabaseHelper.getUserNotificationDao().load(901L);
        assertEquals("Di Newcomer wants to follow you", request.getMessage());
        assertEquals("Di Newcomer", request.getRelatedUser().getAlias());
        assertFalse(request.getNotificationStatus().getRead());
        assertEquals(4, WineDatabaseHelper.getUserNotificationDao().count());
        assertEquals(0, MainApplication.getPreferences().getInt("unread_notifications", -1));
    }

    @Test
    public void anUnknownUserGetsNothingAndKeepsTheCounter() throws Exception {
        signIn(77);
        runAs(77);

        assertEquals(0, WineDatabaseHelper.getUserNotificationDao().count());
        assertEquals(3, MainApplication.getPreferences().getInt("unread_notifications", -1));
    }
}
