/*
 * Drives the explore tab and its recent-searches screen end to end under Robolectric, then checks
 * the price-range sync job by itself. Each screen test syncs reference data through TestApp.run
 * before any screen is built. The first test picks filters by clicking views, presses find, and
 * reads the intent that was started through the ExploreResultsTest helpers. The second test stores
 * a GarvoDexSearch directly and reopens it from RecentSearchesActivity. List rows can only be
 * reached through findViewHolderForAdapterPosition after layOut has measured and placed the list.
 */
package soltator.web.app.explorer;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.ExploreResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.garvodex.activities.RecentSearchesActivity;

import java.util.ArrayList;
import java.util.Date;

import com.android.vivino.restmanager.vivinomodels.PriceRange;

import app.db.WineDatabaseHelper;
import app.explorer.filter.WineFilterAdapter;
import app.garvodex.fragment.GarvoDexFragment;
import app.jobs.PriceRangeSyncJob;
import app.model.holder.ReferenceDataSyncer;
import shared.prefs.PriceRangePreferences;
import soltator.web.app.TestApp;
import soltator.web.app.run.FragmentHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExplorerTabTest {

    /**
     * Robolectric does not lay out views by itself, so a RecyclerView has no bound holders until
     * it is measured and laid out. The 1000 by 6000 box gives room for the rows read here. Rows
     * that fall outside it stay unbound, and findViewHolderForAdapterPosition returns null for
     * them.
     */
    static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
    }

    @Test
    public void chosenFiltersFindTheMatchingWinesAndAreKeptAsARecentSearch() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // The true flag forces a refresh even when a range is already stored, as the last test in
        // this class shows.
        TestApp.run(new PriceRangeSyncJob(true));
        // The host reads the fragment class from the "fragment" extra. setup() runs create, start
        // and resume, so the tab is attached by the time get() returns.
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class,
                new Intent().putExtra("fragment", GarvoDexFragment.class.getName())).setup().get();
        // The cast relies on the explore tab being the first fragment the host holds.
        GarvoDexFragment tab = (GarvoDexFragment) host.getSupportFragmentManager().getFragments().get(0);
        layOut(tab.recyclerView);
        WineFilterAdapter filters = tab.adapter.basicFilterSection;

        // Red only (white starts chosen too), France from the country tab, rated 4 or more.
        layOut(filters.filterController.wineTypeList);
        // The wine-type list is a separate RecyclerView, so its holders exist only after its own
        // layout pass on the line above.
        filters.filterController.wineTypeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((ViewGroup) host.findViewById(soltator.web.app.R.id.more_filters)).getChildAt(1).performClick();
        // After the tab switch, the country rows are read from filters.recyclerView, so that list
        // is laid out again first.
        layOut(filters.recyclerView);
        // getChildCount counts only laid-out children, so the loop covers adapter positions 0 up
        // to that count. Every row whose text is exactly France is clicked.
        for (int i = 0; i < filters.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder row = filters.recyclerView.findViewHolderForAdapterPosition(i);
            if ("France".contentEquals(((android.widget.TextView) row.itemView).getText())) {
                row.itemView.performClick();
            }
        }
        ((ViewGroup) host.findViewById(soltator.web.app.R.id.rating_container)).getChildAt(1).performClick();
        // Robolectric records the request to start ExploreResultsActivity instead of launching it.
        host.findViewById(soltator.web.app.R.id.find_wines).performClick();

        // This takes the next recorded start request, so a second call would not return the same
        // intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());
        // The list must be exactly this one wine, so any further match for red, France and a
        // rating of 4 or more fails the test.
        assertEquals(Arrays.asList("Chateau Lanore 2015"), ExploreResultsTest.names(ExploreResultsTest.results(started)));

        // The search is stored and listed under recent searches when the tab shows again.
        assertEquals(1, WineDatabaseHelper.getGarvoDexSearchDao().count());
        // The host stays resumed throughout, so onResume is called by hand to make the tab show
        // again before the count is read.
        tab.onResume();
        assertEquals(1, tab.adapter.getRecentSearchCount());
    }

    @Test
    public void aRecentSearchReopensItsResults() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        GarvoDexSearch search = new GarvoDexSearch();
        search.setWine_types(new ArrayList<>(Arrays.asList(WineType.WHITE)));
        search.setCountry_codes(new ArrayList<>(Arrays.asList("fr")));
        search.setCreated_at(new Date());
        // The search is written straight to the database with white and fr, so the recent-searches
        // screen has exactly one row to list.
        WineDatabaseHelper.getGarvoDexSearchDao().insert(search);

        RecentSearchesActivity recent = Robolectric.buildActivity(RecentSearchesActivity.class).setup().get();
        RecyclerView list = recent.findViewById(soltator.web.app.R.id.recycler_view);
        layOut(list);
        // The row names its filters through the screen (SearchHistoryAdapter.SearchHistoryLabels).
        assertEquals("France", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(soltator.web.app.R.id.country)).getText().toString());
        // Clicking the row reopens the stored filters as a new explore search.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(recent).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());
        // Only containment is checked, so other French white wines may appear alongside this one.
        assertTrue(ExploreResultsTest.names(ExploreResultsTest.results(started)).contains("Domaine Astelle 2019"));
    }

    @Test
    public void aStoredPriceRangeIsKeptUnlessARefreshIsAsked() throws Exception {
        PriceRange stored = new PriceRange();
        stored.currency = "EUR";
        PriceRangePreferences.savePriceRange(stored);
        // With false, the stored EUR range must survive the job.
        TestApp.run(new PriceRangeSyncJob(false));
        assertEquals("EUR", PriceRangePreferences.getPriceRange().currency);
        // With true, the stored range is replaced by the fetched one, whose currency is USD.
        TestApp.run(new PriceRangeSyncJob(true));
        assertEquals("USD", PriceRangePreferences.getPriceRange().currency);
    }
}
