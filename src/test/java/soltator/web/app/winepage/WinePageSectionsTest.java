/*
 * Tests the sections of the wine page that sit below the top: the translated description, the
 * style card, the recommended vintages, the personal note log, the review tabs and similar wines.
 * show() scrolls the page's list to a section's adapter offset and forces a measure and layout, so
 * that section's views exist before findViewById. next() pops the Intent started by the last
 * click, and the target activity is built from it with Robolectric. Data loaded in the background
 * is polled with WinePageTest.waitFor, and the similar-wines test seeds and then removes a user
 * vintage in the shared server store.
 */
package soltator.web.app.winepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.TranslationActivity;
import com.android.vivino.activities.VintageComparisonActivity;
import com.android.vivino.activities.VintageDetailsActivity;
import com.android.vivino.activities.WineStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import app.api.ApiClient;
import soltator.web.app.R;
import soltator.web.app.TestApp;
import ui.sections.Section;

/** The wine page's description (translate), style card, recommended vintages and log (seed-vintages, seed-translator: vintage 1001). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WinePageSectionsTest {

    static void show(VintageDetailsActivity page, Section<?> section) {
        // Without the scroll and the forced layout, views of sections below the first screen are
        // not created, and findViewById returns null for them.
        page.recyclerView.scrollToPosition(page.adapter.offsetOf(section));
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
    }

    static Intent next(VintageDetailsActivity page) {
        // Removes the Intent from the shadow's queue, so each click must be followed by exactly
        // one next() call.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void descriptionIsTranslated() throws Exception {
        // Stored before the page opens, so the translate control sees en and fr as supported
        // languages.
        ApiClient.getInstance().getPreferences().edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", new HashSet<>(Arrays.asList("en", "fr"))).commit();
        VintageDetailsActivity page = WinePageTest.open(1001);
        show(page, page.descriptionSection);
        page.findViewById(R.id.translate).performClick();
        TranslationActivity screen = Robolectric.buildActivity(TranslationActivity.class, next(page)).setup().get();
        // The text holds the "translating" placeholder until the result arrives; the poll ends
        // once it changes.
        WinePageTest.waitFor(() -> !screen.translatedText.getText().toString().equals(screen.getString(R.string.translating)));
        assertEquals("A wine white fresh, apple green and citrus.", screen.translatedText.getText().toString());
        // A language the translator does not know gives no translation.
        assertNull(TranslationActivity.translate("Un vin", null, "xx"));
    }

    @Test
    public void styleCardOpensTheStylePage() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        // The styles come with the reference data sync, which may land after the page; the facts pager fills its page on a
        // later layout pass.
        String[] fact = new String[1];
        // While styleSection is missing, the adapter is rebuilt and the poll retries. Once it
        // exists, the section is laid out and the fact text is read. A null view means the pager
        // has not filled its page yet.
        WinePageTest.waitFor(() -> {
            if (page.styleSection == null) {
                page.refreshAdapter();
                return false;
            }
            show(page, page.styleSection);
            TextView view = page.findViewById(R.id.textView);
            fact[0] = view != null ? view.getText().toString() : null;
            return fact[0] != null;
        });
        assertEquals("\"Chablis is in Burgundy.\"", fact[0]);
        show(page, page.styleSection);
        // Show more opens the style page with the full description, Chardonnay from Burgundy.
        // Tapping the card itself instead gives the shorter blurb checked below.
        page.findViewById(R.id.wine_style_show_more).performClick();
        WineStyleActivity style = Robolectric.buildActivity(WineStyleActivity.class, next(page)).setup().get();
        assertEquals("Chardonnay from Burgundy.", ((TextView) style.findViewById(R.id.wine_style_description)).getText().toString());
        // The card itself opens the page folded: the blurb, with Show more.
        show(page, page.styleSection);
        ((android.view.View) page.findViewById(R.id.wine_style_name).getParent()).performClick();
        style = Robolectric.buildActivity(WineStyleActivity.class, next(page)).setup().get();
        assertEquals("Fresh and mineral.", ((TextView) style.findViewById(R.id.wine_style_description)).getText().toString());
    }

    @Test
    public void showAllComparesTheWinesVintages() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        show(page, page.recommendedSection);
        // The recommended section's first year shown is 2020.
        assertEquals("2020", WinePageTest.text(page, R.id.year));
        page.findViewById(R.id.show_all).performClick();
        Intent intent = next(page);
        // Show all passes the page's wine id, 101, to the comparison screen.
        assertEquals(101L, intent.getLongExtra("ARG_WINE_ID", 0));
        VintageComparisonActivity compare = Robolectric.buildActivity(VintageComparisonActivity.class, intent).setup().get();
        // The comparison loads in the background; it is expected to list 1001 and then 1010.
        WinePageTest.waitFor(() -> compare.vintages.size() == 2);
        assertEquals(1001L, (long) compare.vintages.get(0).getId());
        assertEquals(1010L, (long) compare.vintages.get(1).getId());
    }

    @Test
    public void logShowsTheNoteUntilItIsCleared() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        page.savePersonalNote("Lovely with oysters");
        // The section's rows are rebuilt only by refreshAdapter after the first save. Clearing the
        // note afterwards empties the same binderAdapter without another refresh.
        page.refreshAdapter();
        RecyclerView.Adapter<?> rows = page.logSection.binderAdapter;
        assertEquals(1, rows.getItemCount());
        assertEquals("Lovely with oysters", page.logSection.logAdapter.actions.get(0).text);
        page.savePersonalNote("");
        assertEquals(0, rows.getItemCount());
        // Once emptied, the log section still stays in the page's section list, at an index above
        // zero.
        assertTrue(page.adapter.sections.indexOf(page.logSection) > 0);
    }

    @Test
    public void reviewTabsShowTheWinesReviews() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1000);
        show(page, page.reviewTabsSection);
        // The helpful tab loads in the background; the poll waits for both reviews.
        WinePageTest.waitFor(() -> page.reviewTabsSection.helpfulSection.reviews.size() == 2);
        // The ranked list: the higher rating first.
        assertEquals(4.5f, page.reviewTabsSection.helpfulSection.reviews.get(0).getRating(), 0.01f);
        // The recent tab also holds both reviews, and the friends tab holds none.
        assertEquals(2, page.reviewTabsSection.recentSection.reviews.size());
        assertEquals(0, page.reviewTabsSection.friendsSection.reviews.size());
    }

    @Test
    public void similarWinesShowTheExploresWine() throws Exception {
        TestApp.awaitStartRefresh();
        // the user's wines, Clos Rouge 2015 (rated twice) among them, with their prices, in a shop country, with the remote flags on
        com.google.gson.JsonObject mine = com.google.gson.JsonParser.parseString(
                "{\"id\": 9990, \"user_id\": 1, \"vintage_id\": 1000, \"updated\": 1, \"created_at\": \"2026-12-01T10:00:00Z\"}").getAsJsonObject();
        // The seeded user vintage 9990 points at vintage 1000 for user 1. It is added under the
        // store lock, and the download job then pulls it into the local database.
        synchronized (TestApp.SERVER.store) {
            TestApp.SERVER.store.list("user_vintages").add(mine);
        }
        TestApp.run(new app.jobs.UserWineDownloadJob());
        // The country us is one of the shop_markets set in the overrides below.
        com.android.vivino.MainApplication.getPreferences().edit().putString("pref_key_country", "us").commit();
        java.util.Map<String, String> flags = new java.util.HashMap<>();
        flags.put("shop_markets", "us,dk");
        flags.put("vc_new_similar_wine_page", "1");
        flags.put("vc_new_similar_orders_condition", "5");
        app.config.RemoteConfigManager.getInstance().saveOverrides(flags);
        // Runs after the overrides, so the sync sees the similar-wine flags and country.
        TestApp.run(new app.jobs.SyncUserVintagesJob());
        VintageDetailsActivity page = WinePageTest.open(1000);
        WinePageTest.waitFor(() -> page.similarSection != null);
        // The request list stores each request as method and path, so this exact string shows that
        // the explore search was made.
        assertTrue(TestApp.SERVER.requests.contains("GET /vintages/_explore"));
        // style 1 rated 3.9 to 4.1 at most the median price: seed-explore's Clos Verrier 2018
        assertEquals(102L, (long) page.similarSection.similarAdapter.vintages.get(0).getId());
        // Takes the seeded entry back out of the shared store under its lock, so later tests that
        // download user vintages do not receive it.
        synchronized (TestApp.SERVER.store) {
            TestApp.SERVER.store.list("user_vintages").remove(mine);
        }
    }
}
