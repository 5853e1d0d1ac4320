/*
 * Opens the top lists fragment in a host activity twice, once without and once with the profile
 * flag in preferences, and checks its rows as text. texts walks every adapter position, inflates
 * each row fresh with getView and hands it to append, which recurses through view groups and joins
 * the text of each visible TextView with '|'. open waits on the feed server until the adapter has
 * rows, so the assertions never read an empty list.
 */
package soltator.web.app.feed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.TopListsFragment;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import soltator.web.app.run.FragmentHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top lists tab: the country's editorial lists, and the charts once the user has a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class TopListsFragmentTest {

    /**
     * The result reads like "Featured list|New|...|", in adapter order and then child order, so
     * one contains or endsWith can check several consecutive rows at once.
     */
    private static String texts(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            append(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void append(View v, StringBuilder out) {
        // Hidden or gone TextViews are skipped, so a label the row hides, such as "New" on an
        // older list, is missing from the string rather than showing up as an empty entry.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                append(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static ListView open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", TopListsFragment.class.getName());
        ListView list = Robolectric.buildActivity(FragmentHost.class, intent).setup().get().findViewById(R.id.top_lists);
        // The adapter fills asynchronously from the feed server; without this wait the count could
        // be zero and texts would return an empty string.
        FeedServer.waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void showsEditorialListsAndChartsOnlyWithAProfile() throws Exception {
        String shown = texts(open());
        assertTrue(shown, shown.contains("Featured list|New|Best Barolos of the year|Ten bottles to open now|by Bo Somm|"));
        // Updated over 30 days ago: no "New".
        assertTrue(shown, shown.contains("More top lists|Budget|Bubbles under 30|by Bo Somm|Top charts|"));
        assertTrue(shown, shown.contains("Register now and get the latest top charts"));
        assertFalse(shown, shown.contains("Top 10 reds"));

        // commit rather than apply, so the flag is written before the second open builds a new
        // activity and list that read it.
        TestApp.getPreferences().edit().putBoolean("profile_modified", true).commit();
        shown = texts(open());
        assertTrue(shown, shown.endsWith("Top charts|Top 10 reds under 20|"));
    }
}
