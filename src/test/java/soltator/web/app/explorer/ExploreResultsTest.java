/*
 * Tests the explore results screen against the test server. Each test builds an intent the way a
 * caller would: a food picker, ExploreFilters.buildExploreIntent, an explore URL, or merchant or
 * offer extras. It then opens ExploreResultsActivity and reads wine names from its laid-out list.
 * results waits for the first page, layOut makes the list bind its rows, names and chip read those
 * rows, and awaitPage waits out a search started by a click or a text change. Tests that change
 * shared state, such as the server store, the static page size or the API URL property, restore it
 * afterwards in finally blocks.
 */
package soltator.web.app.explorer;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.FilterSelectActivity;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.android.vivino.activities.ExploreResultsActivity;
import com.soltator.android.garvodex.activities.FilterSelectFoodPairingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.helpers.ExploreFilters;
import app.api.ApiClient;
import app.filter2.QuantityPickerSheet;
import app.model.holder.FacetsFilter;
import app.model.holder.ReferenceDataSyncer;
import app.wine.model.WineAttribute;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TestApp is the application, and its SERVER is what the tests read and edit directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExploreResultsTest {

    /** Opens the results screen for the intent and waits for the first page. */
    static ExploreResultsActivity results(Intent intent) throws InterruptedException {
        ExploreResultsActivity activity = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 20000;
        // Stops when either a count has arrived, with recordsMatched no longer negative, or the
        // empty view shows, which is how a failed load ends; the 20 second deadline is checked on
        // each pass.
        while (activity.recordsMatched < 0 && activity.emptyView.getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling the main looper runs the callbacks the load posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Lays the list out (all rows) and reads the wine rows' names. */
    static List<String> names(ExploreResultsActivity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = layOut(activity);
        // Rows with no wine_name, such as headers and the no-results row, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.wine_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    static RecyclerView layOut(ExploreResultsActivity activity) {
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        // A 30000 pixel tall layout makes the RecyclerView bind far more rows than one screen, so
        // names sees the whole loaded list.
        list.layout(0, 0, 1000, 30000);
        return list;
    }

    /** Waits until the search running now has its first page. */
    static void awaitPage(ExploreResultsActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The do-while always sleeps and idles once before reading loading, so work the click or
        // text change posted runs before the flag is checked.
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.loading);
    }

    @Test
    public void singleFoodPickListsTheWinesThatPairWithIt() throws Exception {
        // Runs the reference data sync before the picker is opened.
        TestApp.run(new ReferenceDataSyncer());
        Intent pick = new Intent().putExtra("BUNDLE_KEY_SINGLE_SELECTION", true);
        FilterSelectFoodPairingActivity picker = Robolectric.buildActivity(FilterSelectFoodPairingActivity.class, pick).setup().get();
        RecyclerView foods = picker.recyclerView;
        foods.measure(0, 0);
        foods.layout(0, 0, 1000, 4000);
        foods.findViewHolderForAdapterPosition(0).itemView.performClick(); // Beef (id 4)

        // The picker's start is caught by the shadow, and the same intent is opened here by hand.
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
        // names(results(...)) waits for the first page and reads its names in one step.
        assertEquals(Arrays.asList("Chateau Lanore 2015"), names(results(intent)));

        // The price bounds are sent as the price range (not as ratings): 20-40 keeps three wines.
        intent = ExploreFilters.buildExploreIntent(null, null, null, null, null, null, null, null, 20f, 40f, null, null);
        assertEquals(Arrays.asList("Domaine Astelle 2019", "Clos Verrier 2018", "Norbrook Sparkling 2019"), names(results(intent)));

        intent = ExploreFilters.buildExploreIntent(null, null, null, new ArrayList<>(Arrays.asList(5L)), null, null, null,
                new ArrayList<>(Arrays.asList(2021)), null, null, null, null);
        assertEquals(Arrays.asList("Halden Bay Chardonnay 2021"), names(results(intent)));

        intent = ExploreFilters.buildExploreIntent(null, null, new ArrayList<>(Arrays.asList("dk")), null, null, null, 4.5f,
                null, null, null, null, null);
        // The dk country with a 4.5 minimum matches nothing.
        ExploreResultsActivity none = results(intent);
        assertTrue(names(none).isEmpty());
        // The adapter's no-results row, with its "clear all filters".
        assertTrue(layOut(none).findViewById(R.id.clear_all_filters) != null);
        // No results come as an adapter row while emptyView stays GONE; results() returned because
        // recordsMatched was set.
        assertEquals(View.GONE, none.emptyView.getVisibility());
    }

    @Test
    public void serverDownShowsTheFailureText() throws Exception {
        // Saved so the finally block can put it back.
        String url = System.getProperty("soltator.api.url");
        // Port 1 on the loopback address, so every request fails to connect.
        System.setProperty("soltator.api.url", "http://127.0.0.1:1/");
        ApiClient.instance = null;
        try {
            ExploreResultsActivity activity = results(new Intent());
            // With no data, results() ends on the visible empty view, which holds the failure
            // text.
            assertEquals("The wines could not be loaded.", activity.emptyView.getText().toString());
        } finally {
            // The URL and the cleared instance are restored even if an assertion fails, so later
            // tests do not reach port 1.
            System.setProperty("soltator.api.url", url);
            ApiClient.instance = null;
        }
    }
    /** The chip of a filter in the results' header. */
    static View chip(ExploreResultsActivity activity, String value) {
        // The chips live in the list's header, so the list is laid out first to create them.
        RecyclerView chips = layOut(activity).findViewById(R.id.recycler_view_filter_picker);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (value.equals(((TextView) chips.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return chips.getChildAt(i);
            }
        }
        // Failing here is itself a check: no chip with that title was shown.
        throw new AssertionError("no chip " + value);
    }

    @Test
    public void aChipTakesItsFilterOffAndPutsItBack() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        Intent intent = ExploreFilters.buildExploreIntent(null, new ArrayList<>(Arrays.asList(WineType.RED)),
                new ArrayList<>(Arrays.asList("fr")), null, null, null, null, null, null, null, null, null);
        ExploreResultsActivity activity = results(intent);
        assertEquals(Arrays.asList("Chateau Lanore 2015", "Clos Verrier 2018"), names(activity));

        // A chip click toggles its filter; this first click drops France.
        chip(activity, "France").performClick();
        awaitPage(activity);
        // Every red wine now, the French ones among them.
        assertTrue(names(activity).containsAll(Arrays.asList("Chateau Lanore 2015", "Clos Verrier 2018", "Ridgeback Pinot Noir 2020", "Rioja Reserva 2017")));
        // The search model confirms the country filter is gone, not just the chip's look.
        assertTrue(activity.search.getCountry_codes().isEmpty());

        // The second click on the same chip puts France back.
        chip(activity, "France").performClick();
        awaitPage(activity);
        assertEquals(Arrays.asList("Chateau Lanore 2015", "Clos Verrier 2018"), names(activity));
    }

    @Test
    public void anAdventureBandsExploreUrlFiltersTheListAndItsChipsShowNames() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // As ExploreBinder's "See all wines" starts it: the band's explore URL as the data, no extras.
        ExploreResultsActivity activity = results(new Intent().setData(Uri.parse("vintages/_explore?country_codes[]=fr&wine_type_ids[]=1&min_rating=4")));
        // The URL's country, wine type and min_rating filters leave one wine.
        assertEquals(Arrays.asList("Chateau Lanore 2015"), names(activity));
        // chip() throws if no chip reads France, so this call checks that the URL's fr code shows
        // as a name.
        chip(activity, "France");
        // Its seeded price has no checkout merchant (ppc): the online price.
        assertEquals("$45", ((TextView) layOut(activity).findViewById(R.id.avg_price)).getText().toString());
    }

    @Test
    public void aMerchantsStorefrontSearchesItsWinesByText() throws Exception {
        ExploreResultsActivity activity = results(new Intent().putExtra("merchant_id", 100L));
        // its own six and the four it has checkout prices for
        assertEquals(10, activity.recordsMatched);
        // The storefront row shows a buy button container.
        assertEquals(View.VISIBLE, layOut(activity).findViewById(R.id.buy_button_container).getVisibility());
        ((EditText) layOut(activity).findViewById(R.id.edit_text_search)).setText("sancerre");
        // Typing starts a new search; awaitPage waits until it finishes.
        awaitPage(activity);
        assertEquals(Arrays.asList("Sable Verte Sancerre 2021"), names(activity));
    }

    @Test
    public void aStorefrontRowsBuyButtonAddsItsPriceToTheMerchantsCart() throws Exception {
        // deepCopy snapshots the carts list so the finally block can undo the cart item the buy
        // adds.
        JsonArray carts = TestApp.SERVER.store.list("carts").deepCopy();
        try {
            // Best rated first: Barolo Riserva 2013, whose merchant's checkout price 9302 shows as a buy button.
            ExploreResultsActivity activity = results(new Intent().putExtra("merchant_id", 101L));
            assertEquals("DKK39", ((TextView) ((ViewGroup) layOut(activity).findViewById(R.id.buy_button_container)).getChildAt(0)).getText().toString());
            // The buy button opens a QuantityPickerSheet; idling runs its commit so it is among
            // the fragments below.
            layOut(activity).findViewById(R.id.buy_button_container).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the sheet's add_to_cart button is clicked; other fragments are skipped.
                if (f instanceof QuantityPickerSheet) {
                    f.getView().findViewById(R.id.add_to_cart).performClick();
                }
            }
            // The cart update reaches the server on another thread, so the store is polled under
            // its lock for the price id.
            TestApp.await(() -> {
                synchronized (TestApp.SERVER.store) {
                    return TestApp.SERVER.store.list("carts").toString().contains("\"price_id\":9302");
                }
            });
        } finally {
            // JsonObject.add replaces the "carts" member with the snapshot.
            TestApp.SERVER.store.data.add("carts", carts);
        }
    }

    @Test
    public void thePromoOffersPageStrikesThroughTheDiscountedFromPrice() throws Exception {
        // Vintage 101's price object is edited in place in the server store, so the page reads the
        // added discounted_from.
        JsonObject price = TestApp.SERVER.store.byId("vintages", 101).getAsJsonObject("price");
        price.addProperty("discounted_from", 60.0);
        try {
            // As the promo bands' "Show all" starts it; best rated first, Chateau Lanore 2015 (101) heads the list.
            ExploreResultsActivity activity = results(new Intent().putExtra("offer", true).putExtra("price_min", 40f).putExtra("price_max", 50f));
            TextView old = layOut(activity).findViewById(R.id.offer_old_price);
            assertEquals("$60.00", old.getText().toString());
            // STRIKE_THRU_TEXT_FLAG is one bit of the paint flags, so it is masked out and tested
            // against zero.
            assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        } finally {
            // Removing the property returns the vintage's price to what it was for other tests.
            price.remove("discounted_from");
        }
    }

    @Test
    public void wishlistToggleWishlistsTheWineOnTheServer() throws Exception {
        Intent intent = ExploreFilters.buildExploreIntent(null, null, new ArrayList<>(Arrays.asList("dk")), null, null, null,
                null, null, null, null, null, null);
        ExploreResultsActivity activity = results(intent);
        assertEquals(Arrays.asList("Norbrook Sparkling 2019"), names(activity));
        // Checked on the server first, so the later wait proves the click added vintage 106.
        assertTrue(!serverWishlist().contains(106L));

        ToggleButton wishlist = layOut(activity).findViewById(R.id.wishlist);
        wishlist.setPressed(true);
        wishlist.performClick();
        TestApp.await(() -> serverWishlist().contains(106L));
    }

    /**
     * Reads the wishlist straight from the server with a synchronous REST call, mapping each entry
     * to its vintage id. An IOException becomes an AssertionError so a failed call fails the test
     * without a throws clause.
     */
    static List<Long> serverWishlist() {
        List<Long> ids = new ArrayList<>();
        try {
            for (UserVintageUnifiedBackend uv : ApiClient.getInstance().getGoRestInterface().getWishlistForUser("1", 0, 50).execute().body()) {
                ids.add(uv.getVintage().getId());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    @Test
    public void scrollingLoadsTheNextPages() throws Exception {
        Intent intent = ExploreFilters.buildExploreIntent(null, null, new ArrayList<>(Arrays.asList("fr")), null, null, null,
                null, null, null, null, null, null);
        // The French wines in one page, then in pages of two.
        List<String> all = names(results(intent));
        // More than two wines are needed so that pages of two take several requests.
        assertTrue(all.size() > 2);
        // pageSize is static, so it is reset to 25 in finally for every other test.
        ExploreResultsActivity.pageSize = 2;
        try {
            ExploreResultsActivity activity = results(intent);
            assertEquals(2, activity.adapter.vintages.size());
            // Each layout shows the last rows, which asks for the next page.
            while (activity.adapter.vintages.size() < activity.recordsMatched) {
                // Laying out binds the last rows, which asks for the next page; awaitPage waits
                // for it, and the loop ends once the adapter holds recordsMatched vintages.
                layOut(activity);
                awaitPage(activity);
            }
            // Paged loading must give the same names in the same order as a single page.
            assertEquals(all, names(activity));
        } finally {
            ExploreResultsActivity.pageSize = 25;
        }
    }

    @Test
    public void aFilterTabOpensTheFacetedFiltersAndDoneSearchesAgain() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        Intent intent = ExploreFilters.buildExploreIntent(null, new ArrayList<>(Arrays.asList(WineType.RED)),
                null, null, null, null, null, null, null, null, null, null);
        ExploreResultsActivity activity = results(intent);
        // The sticky FacetsFilter event is read from the default EventBus after the screen opened.
        assertTrue(EventBus.getDefault().getStickyEvent(FacetsFilter.class).enabled);

        // Going from the first tab to Country reports both tabs; the filters open once, on Country.
        TabLayout tabs = layOut(activity).findViewById(R.id.filter_buttons);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Intent filters = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineAttribute.COUNTRY, filters.getSerializableExtra("ARG_SELECTED_FILTER_TYPE"));
        assertTrue(filters.getBooleanExtra("ARG_EXPLORE_FACETED_SEARCH", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Built from the very intent the tab change started, so it gets the same filter type and
        // faceted flag.
        FilterSelectActivity select = Robolectric.buildActivity(FilterSelectActivity.class, filters).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = select.pagerAdapter.currentFragment.recyclerView;
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 5000);
        // Adapter position 2 is the row whose title reads United States.
        View us = countries.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("United States", ((TextView) us.findViewById(R.id.title)).getText().toString());
        us.performClick();
        // Done returns to the results, which search again with the chosen country.
        select.doneButton.performClick();

        awaitPage(activity);
        assertEquals(Arrays.asList("us"), activity.search.getCountry_codes());
        assertEquals(Arrays.asList("Ridgeback Pinot Noir 2020"), names(activity));
        // Otherwise the sticky FacetsFilter would stay on the default EventBus for later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
