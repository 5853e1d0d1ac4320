/*
 * Opens the activity feed fragment inside a FragmentHost activity, backed by FeedServer, and
 * checks the cards, likes, comment links, own-story menu, paging and refresh. A card is found by
 * walking the RecyclerView's current children for a TextView with exactly the given text.
 * FeedServer starts once for the class and takes the app back after each test, so its store is
 * shared by every test. Tests that add stories and activities remove them in finally so the others
 * see the seed data. Results that arrive after setup are awaited through FeedServer.waitFor rather
 * than asserted at once.
 */
package soltator.web.app.feed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.activityfeed.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import activityfeed.ui.ActivityFeedFragment;
import app.db.WineDatabaseHelper;
import app.ui.activityfeed.feed.ActivityFeedHost;
import soltator.web.app.run.FragmentHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab: friends' activities from the server, likes and the comments it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivityFeedFragmentTest {

    /**
     * Started once for the whole class, so anything a test adds to the server store stays for
     * later tests unless that test removes it, as the paging and refresh tests do.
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
     * Returns the feed only once both the own story and the friend's story are bound, so callers
     * can look up either card right away.
     */
    private static RecyclerView openFeed() throws Exception {
        // The user refresh the app queued on start signs the seed's user in; own stories need it.
        FeedServer.waitFor(() -> com.soltator.android.CoreApplication.getCurrentUserId() == 1L);
        // The host is told which fragment to show by its class name in the "fragment" extra;
        // setup() takes it through create, start and resume so the fragment's views exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ActivityFeedFragment.class.getName());
        ActivityController<FragmentHost> controller = Robolectric.buildActivity(FragmentHost.class, intent).setup();
        RecyclerView feed = controller.get().findViewById(R.id.feed);
        // Both cards must be bound child views, not just adapter items, because row searches only
        // attached children; the tall screen from @Config lets them be laid out together.
        FeedServer.waitFor(() -> row(feed, "My first story") != null && row(feed, "Opened a lovely Barolo tonight with @Ada Tester") != null);
        return feed;
    }

    /** The card showing that text. */
    private static View row(RecyclerView feed, String text) {
        // Only the current child views are searched, so an unbound or scrolled-off card gives
        // null, which callers use both to wait for a card and to check that one is gone.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (holds(feed.getChildAt(i), text)) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * such as "My first" for "My first story" does not count.
     */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long likeId() {
        // detachAll drops the DAO's cached entities, so load reads the row as it is stored now
        // rather than an object cached before the like job updated it.
        WineDatabaseHelper.getUserContextDao().detachAll();
        UserContext context = WineDatabaseHelper.getUserContextDao().load(102L);
        // A missing context or a null like id gives 0, which keeps the like test's waitFor polling
        // until a positive server id is stored.
        return context != null && context.getLike_id() != null ? context.getLike_id() : 0;
    }

    @Test
    public void feedShowsFriendsStoriesWithTheirCounts() throws Exception {
        RecyclerView feed = openFeed();
        View friends = row(feed, "Opened a lovely Barolo tonight with @Ada Tester");
        assertEquals("Bo Somm posted a story", ((TextView) friends.findViewById(R.id.title)).getText().toString());
        // The expected counts come from the server store for activity 101 rather than fixed
        // numbers, so the labels must match whatever the seed holds.
        assertEquals("Like · " + FeedServer.count("likes", "activity_id", 101), ((TextView) friends.findViewById(R.id.like_button)).getText().toString());
        assertEquals("Comments · " + FeedServer.count("comments", "activity_id", 101), ((TextView) friends.findViewById(R.id.comments)).getText().toString());
        // Only the own story offers edit and delete.
        assertEquals(View.GONE, friends.findViewById(R.id.overflow).getVisibility());
        assertEquals(View.VISIBLE, row(feed, "My first story").findViewById(R.id.overflow).getVisibility());
    }

    @Test
    public void signUpCardOnlyForASignedOutUser() throws Exception {
        RecyclerView feed = openFeed();
        // The user signed in by openFeed must not be offered the sign-up card.
        assertNull(row(feed, "Sign up to see what your friends drink"));

        // A userId of 0 in the preferences signs the user out for the feed opened next; commit
        // writes it at once, before the new host reads it.
        com.soltator.android.CoreApplication.getPreferences().edit().putLong("userId", 0).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ActivityFeedFragment.class.getName());
        RecyclerView signedOut = Robolectric.buildActivity(FragmentHost.class, intent).setup().get().findViewById(R.id.feed);
        FeedServer.waitFor(() -> row(signedOut, "Sign up to see what your friends drink") != null);
    }

    @Test
    public void likeAndUnlikeReachTheServerAndChangeTheCount() throws Exception {
        RecyclerView feed = openFeed();
        TextView like = row(feed, "My first story").findViewById(R.id.like_button);
        assertEquals("Like · 0", like.getText().toString());

        like.performClick();
        // The label changes at the click, before the server answers, so the like is applied
        // locally first.
        assertEquals("Liked · 1", like.getText().toString());
        // The local like (-1) takes the server's like id once the job has run.
        FeedServer.waitFor(() -> FeedServer.count("likes", "activity_id", 102) == 1 && likeId() > 0);

        like.performClick();
        assertEquals("Like · 0", like.getText().toString());
        // Once the server count is back to 0, the stored statistics are re-read after detachAll,
        // so the assertion sees the value the unlike wrote and not a cached one.
        FeedServer.waitFor(() -> FeedServer.count("likes", "activity_id", 102) == 0);
        WineDatabaseHelper.getActivityStatisticsDao().detachAll();
        assertEquals(0, WineDatabaseHelper.getActivityStatisticsDao().load(102L).getLikes_count());
    }

    @Test
    public void commentButtonOpensTheActivitysComments() throws Exception {
        RecyclerView feed = openFeed();
        row(feed, "Opened a lovely Barolo tonight with @Ada Tester").findViewById(R.id.comments).performClick();
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity hands back the next recorded one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ActivityFeedHost.class.getName(), started.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check against 101 instead of passing by
        // chance.
        assertEquals(101L, started.getLongExtra(ActivityFeedHost.ARG_ACTIVITY_ID, 0));
    }

    @Test
    public void deletingOwnStoryFromItsMenuRemovesTheRowAndTheServerStory() throws Exception {
        // Story 50 and activity 150 point at each other through activity.id and object_id, and
        // user 1 owns both, so the card gets the edit and delete menu.
        com.google.gson.JsonObject story = com.google.gson.JsonParser.parseString("{\"id\": 50, \"user_id\": 1, \"text\": \"To be deleted\", \"created_at\": \"2026-12-03T10:00:00Z\", \"updated_at\": \"2026-12-03T10:00:00Z\","
                + " \"image\": {\"location\": \"//images.standin/stories/50.jpg\"}, \"activity\": {\"id\": 150}}").getAsJsonObject();
        com.google.gson.JsonObject activity = com.google.gson.JsonParser.parseString("{\"id\": 150, \"subject_id\": 1, \"object_type\": \"story\","
                + " \"object_id\": 50, \"verb\": \"posted\", \"occurred_at\": \"2026-12-03T10:00:00Z\"}").getAsJsonObject();
        FeedServer.server.store.list("stories").add(story);
        FeedServer.server.store.list("activities").add(activity);
        // Edit and delete are offered once the signed-in user is stored.
        FeedServer.waitFor(() -> com.soltator.android.CoreApplication.getCurrentUserId() == 1L);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ActivityFeedFragment.class.getName());
        RecyclerView feed = Robolectric.buildActivity(FragmentHost.class, intent).setup().get().findViewById(R.id.feed);
        FeedServer.waitFor(() -> row(feed, "To be deleted") != null);
        // The overflow is clicked only once the card is attached to a window, and the click is
        // repeated on each poll until Robolectric records a popup window.
        FeedServer.waitFor(() -> {
            View own = row(feed, "To be deleted");
            if (own != null && own.isAttachedToWindow()) {
                own.findViewById(R.id.overflow).performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        android.widget.ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The second entry (position 1) of the popup's list is the one this test expects to delete
        // the story.
        menu.performItemClick(null, 1, menu.getItemIdAtPosition(1));

        // The local story is already gone right after the tap, while the card and the server
        // copies are awaited below.
        assertNull(WineDatabaseHelper.getStoryDao().load(50L));
        FeedServer.waitFor(() -> row(feed, "To be deleted") == null);
        // Both the story and the activity that posted it must be removed from the server store.
        FeedServer.waitFor(() -> FeedServer.byId("stories", 50) == null && FeedServer.byId("activities", 150) == null);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 30 older stories of a friend: the first page (25) ends before the oldest ones.
        for (int i = 1; i <= 30; i++) {
            // Thirty stories of user 2 (ids 501 to 530), each posted by its own activity (ids 1 to
            // 30).
            FeedServer.server.store.list("stories").add(com.google.gson.JsonParser.parseString("{\"id\": " + (500 + i) + ", \"user_id\": 2,"
                    + " \"text\": \"Old story " + i + "\", \"created_at\": \"2026-11-01T10:00:00Z\", \"updated_at\": \"2026-11-01T10:00:00Z\","
                    + " \"image\": {\"location\": \"//images.standin/stories/" + (500 + i) + ".jpg\"}}"));
            FeedServer.server.store.list("activities").add(com.google.gson.JsonParser.parseString("{\"id\": " + i + ", \"subject_id\": 2,"
                    + " \"object_type\": \"story\", \"object_id\": " + (500 + i) + ", \"verb\": \"posted\", \"occurred_at\": \"2026-11-01T10:00:00Z\"}"));
        }
        try {
            RecyclerView feed = openFeed();
            FeedServer.waitFor(() -> {
                // Each poll scrolls to the last adapter item, which reaches the end and lets the
                // fragment ask for the next page; as pages arrive, the count grows and the next
                // poll scrolls further until the oldest story is bound.
                feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
                return row(feed, "Old story 1") != null;
            });
        } finally {
            for (int i = 1; i <= 30; i++) {
                // Looking the added entries up again by id and removing them puts the store back
                // as the other tests expect.
                FeedServer.server.store.list("stories").remove(FeedServer.byId("stories", 500 + i));
                FeedServer.server.store.list("activities").remove(FeedServer.byId("activities", i));
            }
        }
    }

    @Test
    public void theFirstPageShowsOnceOnOpen() throws Exception {
        RecyclerView feed = openFeed();
        // findFragment walks up from the view to the fragment that owns it, giving access to its
        // load state.
        ActivityFeedFragment fragment = androidx.fragment.app.FragmentManager.findFragment(feed);
        // Once no load is pending: the header and the three activities.
        FeedServer.waitFor(() -> fragment.loadState.flag.get());
        // The pause and the final idle wait give a second copy of the first page time to arrive;
        // if one did, the count below would be above 4.
        Thread.sleep(1000);
        FeedServer.waitFor(() -> true);
        // Four items: the header and the three seed activities.
        assertEquals(4, feed.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshShowsNewPosts() throws Exception {
        RecyclerView feed = openFeed();
        FeedServer.server.store.list("stories").add(com.google.gson.JsonParser.parseString("{\"id\": 70, \"user_id\": 2, \"text\": \"Fresh post\","
                + " \"created_at\": \"2026-12-04T10:00:00Z\", \"updated_at\": \"2026-12-04T10:00:00Z\", \"image\": {\"location\": \"//images.standin/stories/70.jpg\"}}"));
        FeedServer.server.store.list("activities").add(com.google.gson.JsonParser.parseString("{\"id\": 170, \"subject_id\": 2,"
                + " \"object_type\": \"story\", \"object_id\": 70, \"verb\": \"posted\", \"occurred_at\": \"2026-12-04T10:00:00Z\"}"));
        try {
            // The new post must not show yet, so it can only appear through the refresh.
            assertNull(row(feed, "Fresh post"));
            // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
            // directly runs the same callback a pull would, without a swipe gesture, and it
            // assumes the feed's parent is that layout.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(feed.getParent())).onRefresh();
            FeedServer.waitFor(() -> row(feed, "Fresh post") != null);
        } finally {
            FeedServer.server.store.list("stories").remove(FeedServer.byId("stories", 70));
            FeedServer.server.store.list("activities").remove(FeedServer.byId("activities", 170));
        }
    }

    /**
     * Depth-first search for the first ListView in the popup's content, or null when there is
     * none.
     */
    private static android.widget.ListView find(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
