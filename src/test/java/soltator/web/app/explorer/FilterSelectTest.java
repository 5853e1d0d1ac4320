/*
 * Opens FilterSelectActivity on its country tab with facet counts and follows one selection from
 * the tap through clear-all to closing. The counts come from a live explore call for red wines.
 * That result is posted as a sticky FacetsFilter on the default EventBus before the activity is
 * built, because sticky events also reach subscribers that register later. The intent extras give
 * the wine types, the faceted mode, a blank SearchFilter and the tab to open.
 */
package soltator.web.app.explorer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.FilterSelectActivity;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.account.helpers.ExploreFilters;
import app.model.holder.FacetsFilter;
import app.model.holder.ReferenceDataSyncer;
import app.search.explorer.SearchFilter;
import app.wine.model.WineAttribute;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FilterSelectTest {

    @Test
    public void countryTabCountsFacetsTogglesClearsAndCloses() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // The facets of the explore answer for red wines, as the results screen hands them on.
        ExploreResult red = ExploreFilters.fetchExploreResults(0, 1, new SearchFilter(), Collections.<Long>emptyList(),
                Collections.singletonList(WineType.RED.number), Collections.<String>emptyList(), Collections.<Long>emptyList(),
                Collections.<Long>emptyList(), Collections.<Integer>emptyList(), true).body();
        EventBus.getDefault().postSticky(new FacetsFilter(red.facets, true));

        Intent intent = new Intent().putExtra("types", new ArrayList<>(Arrays.asList(WineType.RED)))
                .putExtra("ARG_EXPLORE_FACETED_SEARCH", true).putExtra("ARG_EXPLORE_REQUEST_MODEL", new SearchFilter())
                .putExtra("ARG_SELECTED_FILTER_TYPE", WineAttribute.COUNTRY);
        // visible() attaches the window so views can be clicked. The looper is then drained so any
        // work posted during setup has run before the pager is read.
        FilterSelectActivity activity = Robolectric.buildActivity(FilterSelectActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // currentFragment is the country page named by ARG_SELECTED_FILTER_TYPE.
        RecyclerView list = activity.pagerAdapter.currentFragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // France holds two of the three red wines, the United States one.
        View france = list.findViewHolderForAdapterPosition(1).itemView;
        // France sits at position 1 and the next country at position 2. The facet text wraps the
        // count in brackets, so two of the three red wines gives (2).
        assertEquals("France", ((TextView) france.findViewById(R.id.title)).getText().toString());
        assertEquals("(2)", ((TextView) france.findViewById(R.id.facet)).getText().toString());
        assertEquals("(1)", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.facet)).getText().toString());

        france.performClick();
        // The click may post work, so the looper is drained before the selection is read. The
        // selection is stored as the code fr, not as the name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("fr"), activity.garvoDexSearch.getCountry_codes());
        // Clear-all shows once something is chosen.
        assertEquals(View.VISIBLE, activity.clearAllButton.getVisibility());

        activity.clearAllButton.performClick();
        assertTrue(activity.garvoDexSearch.getCountry_codes().isEmpty());
        // Clear-all empties the wine types too, even though red was passed in.
        assertTrue(activity.garvoDexSearch.getWine_types().isEmpty());

        activity.doneButton.performClick();
        // isFinishing turns true as soon as done calls finish.
        assertTrue(activity.isFinishing());
        // Removing the sticky event keeps these facets from reaching later tests in the same
        // process.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
