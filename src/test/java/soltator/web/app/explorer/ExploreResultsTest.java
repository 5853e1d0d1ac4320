package soltator.web.app.explorer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.vivino.activities.ExploreResultsActivity;
import com.soltator.android.garvodex.activities.FilterSelectFoodPairingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.helpers.ExploreFilters;
import app.api.ApiClient;
import app.model.holder.ReferenceDataSyncer;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExploreResultsTest {

    /** Opens the results screen for the intent and waits for the first page. */
    static ExploreResultsActivity results(Intent intent) throws InterruptedException {
        ExploreResultsActivity activity = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (activity.recordsMatched < 0 && activity.emptyView.getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static List<String> names(ExploreResultsActivity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.wine_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void singleFoodPickListsTheWinesThatPairWithIt() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        Intent pick = new Intent().putExtra("BUNDLE_KEY_SINGLE_SELECTION", true);
        FilterSelectFoodPairingActivity picker = Robolectric.buildActivity(FilterSelectFoodPairingActivity.class, pick).setup().get();
        RecyclerView foods = picker.recyclerView;
        foods.measure(0, 0);
        foods.layout(0, 0, 1000, 4000);
        foods.findViewHolderForAdapterPosition(0).itemView.performClick(); // Beef (id 4)

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());
        ExploreResultsActivity activity = results(started);
        assertEquals(Arrays.asList("Chateau Lanore 2015", "Clos Verrier 2018"), names(activity));
        assertEquals("2 wines", activity.countView.getText().toString());
    }

    @Test
    public void everyFilterNarrowsTheResultsAndNoMatchShowsTheEmptyText() throws Exception {
        // Red wines from France rated 4 or more: only one seeded wine.
        Intent intent = ExploreFilters.buildExploreIntent(null, new ArrayList<>(Arrays.asList(WineType.RED)),
                new ArrayList<>(Arrays.asList("fr")), null, null, null, 4.0f, null, null, null, null, null);
        assertEquals(Arrays.asList("Chateau Lanore 2015"), names(results(intent)));

        // The price bounds are sent as the price range (not as ratings): 20-40 keeps three wines.
        intent = ExploreFilters.buildExploreIntent(null, null, null, null, null, null, null, null, 20f, 40f, null, null);
        assertEquals(Arrays.asList("Domaine Astelle 2019", "Clos Verrier 2018", "Norbrook Sparkling"), names(results(intent)));

        intent = ExploreFilters.buildExploreIntent(null, null, null, new ArrayList<>(Arrays.asList(5L)), null, null, null,
                new ArrayList<>(Arrays.asList(2021)), null, null, null, null);
        assertEquals(Arrays.asList("Halden Bay Chardonnay 2021"), names(results(intent)));

        intent = ExploreFilters.buildExploreIntent(null, null, new ArrayList<>(Arrays.asList("dk")), null, null, null, 4.5f,
                null, null, null, null, null);
        ExploreResultsActivity none = results(intent);
        assertTrue(names(none).isEmpty());
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
        assertEquals("No wines match these filters.", none.emptyView.getText().toString());
    }

    @Test
    public void serverDownShowsTheFailureText() throws Exception {
        String url = System.getProperty("soltator.api.url");
        System.setProperty("soltator.api.url", "http://127.0.0.1:1/");
        ApiClient.instance = null;
        try {
            ExploreResultsActivity activity = results(new Intent());
            assertEquals("The wines could not be loaded.", activity.emptyView.getText().toString());
        } finally {
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
        }
    }
}
