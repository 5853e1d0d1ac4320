/*
 * Checks ActivityFeedHost, the comments screen opened with an activity id under ARG_ACTIVITY_ID.
 * Each test opens it, types into comment_text, taps send_comment, then polls the server store and
 * the list adapter with FeedServer.waitFor. Comment counts are read from the server before
 * sending, so the assertions hold whatever comments earlier tests have left.
 */
package soltator.web.app.feed;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.soltator.activityfeed.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;

import app.db.WineDatabaseHelper;
import app.ui.activityfeed.feed.ActivityFeedHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The comments screen of a feed activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedHostTest {

    /**
     * Sets the server URLs before this class's first Application is built.
     */
    @BeforeClass
    public static void server() throws Exception {
        FeedServer.start();
    }

    @After
    public void release() throws Exception {
        FeedServer.releaseApp();
    }

    /**
     * setup() runs the activity through resume, so its views and first load have started by the
     * time it returns.
     */
    private static ActivityFeedHost open(long activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFeedHost.class)
                .putExtra(ActivityFeedHost.ARG_ACTIVITY_ID, activityId);
        return Robolectric.buildActivity(ActivityFeedHost.class, intent).setup().get();
    }

    @Test
    public void listsTheCommentsAndPostsANewOneThatRaisesTheCount() throws Exception {
        // Seeds the local statistics row for activity 101, so the final comments_count check
        // starts from a known row and expects 2 after one new comment.
        WineDatabaseHelper.getActivityStatisticsDao().insertOrReplace(new ActivityStatistics(101L, 1, 1));
        ActivityFeedHost host = open(101);
        ListView list = host.findViewById(R.id.comments_list);
        // Waits for the server's comments to reach the list; each item is an "alias: text" string.
        FeedServer.waitFor(() -> list.getAdapter().getCount() >= 1);
        assertEquals("Bo Somm: Enjoy!", list.getAdapter().getItem(0));

        int before = FeedServer.count("comments", "activity_id", 101);
        ((EditText) host.findViewById(R.id.comment_text)).setText("Cheers");
        host.findViewById(R.id.send_comment).performClick();
        // Waits for both sides: one more comment on the server, and a list that mirrors the
        // server's comments for 101 (for example, 1 before and 2 after).
        FeedServer.waitFor(() -> FeedServer.count("comments", "activity_id", 101) == before + 1 && list.getAdapter().getCount() == before + 1);
        // The new comment sits at index before, the end of the list, under the signed-in user's
        // alias.
        assertEquals("Ada Tester: Cheers", list.getAdapter().getItem(before));
        // The field is cleared after a successful send.
        assertEquals("", ((EditText) host.findViewById(R.id.comment_text)).getText().toString());
        WineDatabaseHelper.getActivityStatisticsDao().detachAll();
        assertEquals(2, WineDatabaseHelper.getActivityStatisticsDao().load(101L).getComments_count());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        ActivityFeedHost host = open(101);
        int before = FeedServer.count("comments", "activity_id", 101);
        ((EditText) host.findViewById(R.id.comment_text)).setText("   ");
        host.findViewById(R.id.send_comment).performClick();
        // There is no condition to poll for something that must not happen, so a fixed 300 ms
        // pause gives any send a chance before checking that the count has not moved.
        Thread.sleep(300);
        assertNotNull(((EditText) host.findViewById(R.id.comment_text)).getError());
        assertEquals(before, FeedServer.count("comments", "activity_id", 101));
    }

    @Test
    public void aCommentTheServerRefusesIsReported() throws Exception {
        // Activity 999 is one the server refuses comments for, so the failure has to surface as a
        // toast.
        ActivityFeedHost host = open(999);
        ((EditText) host.findViewById(R.id.comment_text)).setText("Hello?");
        host.findViewById(R.id.send_comment).performClick();
        FeedServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not post the comment", ShadowToast.getTextOfLatestToast());
    }
}
