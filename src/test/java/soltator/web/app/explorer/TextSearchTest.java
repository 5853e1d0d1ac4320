/*
 * Searches the user's wines by typed text through SearchResultsFragment and checks both a match
 * and the no-match message. The fragment runs in a bare activity that implements
 * VintageListAdapter.ItemClickListener with empty callbacks. Its arguments carry the local id of a
 * freshly inserted UserVintage and a column count. Queries are posted as SearchEvents on the
 * default EventBus, and results appear later, so each check polls with TestApp.await while
 * draining the main looper.
 */
package soltator.web.app.explorer;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.WineDatabaseHelper;
import app.search.event.SearchEvent;
import app.search.fragments.SearchResultsFragment;
import app.vintage.adapter.VintageListAdapter;
import app.wine.listing.data.WineItem;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TextSearchTest {

    /** The search screen's host hears the chosen row. */
    public static class Host extends AppCompatActivity implements VintageListAdapter.ItemClickListener {
        @Override
        public void onItemClick(WineItem vintage, int position) {
        }

        @Override
        public void onAddWineClick() {
        }
    }

    /**
     * This always returns true, so it can lead an && condition inside await and drain the looper
     * on every poll.
     */
    static boolean idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void typedQueryListsTheMatchingWinesAndSaysWhenNoneMatch() throws Exception {
        UserVintage userVintage = new UserVintage();
        userVintage.setCreated_at(new java.util.Date());
        // The insert fills in the local id that is passed to the fragment below.
        WineDatabaseHelper.getUserVintageDao().insert(userVintage);
        Bundle args = new Bundle();
        args.putLong("arg_user_vintage_id", userVintage.getLocal_id());
        args.putInt("column-count", 1);
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(args);
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the first event is
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // One seeded vintage is from the Lanore winery: Chateau Lanore 2015.
        EventBus.getDefault().post(new SearchEvent("lanore", true));
        // The poll waits for exactly one row, so a second match would time out instead of passing.
        TestApp.await(() -> idle() && fragment.adapter.getItemCount() == 1);
        WineItem row = fragment.adapter.items.get(0);
        assertEquals(Integer.valueOf(2015), row.getVintage());
        assertEquals("Lanore", row.getWineryName());
        // The no-match text stays hidden while there are rows.
        assertEquals(View.GONE, fragment.noWineMatchText.getVisibility());

        EventBus.getDefault().post(new SearchEvent("nothing like this", true));
        // The poll ends only when the message shows, and the list must be empty at that point.
        TestApp.await(() -> idle() && fragment.noWineMatchText.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
