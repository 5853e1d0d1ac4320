/*
 * Drives a pull to refresh on the activity feed and checks the top stories row built from it.
 * Tweak overrides in preferences turn the feature on and size the pages, then the feed fragment
 * opens in the host activity. The test waits for the first page and the load flag, stops AsyncTask
 * execution, fires the refresh listener directly through reflection, and waits until the second
 * child holds a filled top_stories list. Clicking its single story must start the activity host
 * with that story's id.
 */
package soltator.web.app.feed;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activityfeed.ui.ActivityFeedFragment;
import app.ui.activityfeed.feed.ActivityFeedHost;
import com.soltator.activityfeed.R;
import soltator.web.app.TestApp;
import soltator.web.app.run.FragmentHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Top stories on top of the feed: the popular activities of the feed pages a pull to refresh loads, each opening its
 * activity. (On open the first commit's task reads the stored feed, which the open deletes first: the row shows there
 * only when the new first page is stored before the flag answers, so that path is not tested.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class TopStoriesRowTest {

    private static RecyclerView openFeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ActivityFeedFragment.class.getName());
        return Robolectric.buildActivity(FragmentHost.class, intent).setup().get().findViewById(R.id.feed);
    }

    @Test
    public void pullToRefreshPicksTopStoriesOnAFirstVisit() throws Exception {
        // The tweak values are JSON strings: 25 activities per page and 2 pages searched for top
        // stories.
        TestApp.getPreferences().edit().putString("tweaks override", "{\"friends_top_stories\": \"1\","
                + " \"activity_api_page_size\": \"25\", \"activity_api_pages_with_top_stories\": \"2\"}").commit();
        // Waits for the refresh queued on start, so the signed-in user is known before the feed
        // opens.
        TestApp.awaitStartRefresh();
        RecyclerView feed = openFeed();
        ActivityFeedFragment fragment = androidx.fragment.app.FragmentManager.findFragment(feed);
        // The first page shows (header and three activities) and no load is pending, so the refresh runs.
        FeedServer.waitFor(() -> feed.getAdapter().getItemCount() > 3 && fragment.loadState.flag.get());
        // The refresh deletes the stored feed links and queues the pick once the flag answers; the
        // pick asks the feed pages itself. The feed's own save of the new page is held here.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it runs the same code a swipe would, with no touch events. The feed's parent must be
        // the SwipeRefreshLayout or the cast fails.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(feed.getParent())).onRefresh();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // wait condition stores the row it finds so the assertions can reuse it.
        RecyclerView[] row = new RecyclerView[1];
        // The row is looked for in child 1, after the header, and the wait also needs at least one
        // laid-out story so getChildAt(0) below is not null.
        FeedServer.waitFor(() -> feed.getChildCount() > 1 && (row[0] = feed.getChildAt(1).findViewById(R.id.top_stories)) != null
                && row[0].getChildCount() > 0);
        assertEquals(1, row[0].getAdapter().getItemCount());
        // Bo's story has a like and two comments.
        assertEquals("Bo Somm", ((TextView) row[0].getChildAt(0).findViewById(R.id.alias)).getText().toString());
        assertEquals("A popular post", ((TextView) row[0].getChildAt(0).findViewById(R.id.text)).getText().toString());

        row[0].getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity hands it back.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityFeedHost.class.getName(), started.getComponent().getClassName());
        // The default of 0 is what the assertion would see if the id extra were missing.
        assertEquals(101L, started.getLongExtra(ActivityFeedHost.ARG_ACTIVITY_ID, 0));
    }
}
