/*
 * Adds WishlistFragment and LatestActivityFragment for a given user to a bare activity and waits
 * until each has finished loading. It then reads the wine_name text of the laid-out rows, or the
 * empty view and its message when the user has no wines. The tall screen qualifier gives the
 * RecyclerView room to lay out every row, since getChildAt only reaches rows that are attached.
 * The expected row count for latest activity is computed from the server's user_vintages, so it
 * follows the seeded data.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.core.profile.LatestActivityFragment;
import app.core.profile.TopRatedFragment;
import app.core.profile.WishlistFragment;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** A user's latest activity and wishlist lists: the server's wines as rows, else the empty message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class ProfileListsTest {

    /**
     * Adds the fragment with commitNow, so its views exist on return, and hands it back as a
     * TopRatedFragment, the type both list fragments are cast to here.
     */
    private static TopRatedFragment show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (TopRatedFragment) fragment;
    }

    /**
     * The position is an index among the attached child views, which matches the row's adapter
     * position only while the list is unscrolled.
     */
    private static String row(TopRatedFragment list, int position) {
        return ((TextView) list.recyclerView.getChildAt(position).findViewById(R.id.wine_name)).getText().toString();
    }

    private static void awaitShown(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 passes of 50 ms (about 10 s). Each pass runs what the loaders posted to the
        // main looper and leaves background threads time to answer.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a timeout fails the test rather than returning
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void wishlistAndLatestActivityShowTheUsersWines() throws Exception {
        TestApp.awaitStartRefresh();
        TopRatedFragment wishlist = show(WishlistFragment.newInstance(1, null));
        // Two rows for user 1's wishlist, with the Rioja second.
        awaitShown(() -> wishlist.loadTask == null && wishlist.recyclerView.getChildCount() == 2);
        assertEquals("Rioja Crianza 2016", row(wishlist, 1));

        TopRatedFragment latest = show(LatestActivityFragment.newInstance(1, null));
        awaitShown(() -> latest.loadTask == null && latest.recyclerView.getChildCount() > 0);
        // Newest first, one row per wine activity of the user.
        assertEquals(java.util.stream.StreamSupport.stream(TestApp.SERVER.store.list("user_vintages").spliterator(), false)
                .filter(uv -> uv.getAsJsonObject().get("user_id").getAsLong() == 1).count(), latest.adapter.getItemCount());
        assertEquals("Rioja Crianza 2016", row(latest, 0));
        assertEquals("Barolo Riserva 2013", row(latest, 1));
    }

    @Test
    public void anEmptyListShowsTheMessage() throws Exception {
        TestApp.awaitStartRefresh();
        // User 4 has no wines, so the list is hidden and the empty view shows the message instead.
        TopRatedFragment latest = show(LatestActivityFragment.newInstance(4, null));
        awaitShown(() -> latest.loadTask == null && latest.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, latest.recyclerView.getVisibility());
        assertTrue(latest.messageView.getText().toString().endsWith("hasn't rated any wines yet"));
    }
}
