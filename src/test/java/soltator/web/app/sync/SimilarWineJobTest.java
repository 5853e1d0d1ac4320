/*
 * Checks what SimilarWineJob posts on the default EventBus for one stored vintage, using the
 * shared test server. The test seeds the local database with the vintage, its median price and ten
 * user rows, and adds three vintages to the server store. It then runs the job and checks which
 * two server vintages come back in the single VintageComparison, along with the price band, style
 * and type it carries. A second run, made while CartStore holds a valid cart item, must post
 * nothing and send no explore request. The server store and CartStore.carts are static and shared
 * across tests, so done() undoes both.
 */
package soltator.web.app.sync;

import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Median;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.helpers.CartStore;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.jobs.SimilarWineJob;
import app.model.holder.VintageComparison;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SimilarWineJob: two explore searches around a stored vintage's rating and median price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SimilarWineJobTest {

    /**
     * Filled by onEvent. EventBus's default delivery runs the subscriber on the posting thread,
     * which need not be the test thread, so the list is synchronized.
     */
    private final List<VintageComparison> posted = Collections.synchronizedList(new ArrayList<>());
    /**
     * The exact JSON objects this test put into the server store, kept so done() can take out
     * those entries and nothing else.
     */
    private final List<JsonObject> added = new ArrayList<>();

    /**
     * Only called while this instance is registered, so a comparison posted before registration
     * never reaches posted.
     */
    @Subscribe
    public void onEvent(VintageComparison comparison) {
        posted.add(comparison);
    }

    @After
    public void done() {
        // Without this, the instance would stay on the shared default bus and collect comparisons
        // from later tests.
        EventBus.getDefault().unregister(this);
        // The server reads this store on its own thread, so entries are removed under the same
        // lock that was held while adding them.
        synchronized (TestApp.SERVER.store) {
            for (JsonObject v : added) {
                TestApp.SERVER.store.list("vintages").remove(v);
            }
        }
        // The second half of the test replaced the static cart list; a fresh empty list keeps
        // later job runs from seeing that cart.
        CartStore.carts = new ArrayList<>();
    }

    /**
     * Builds a server vintage in the store's JSON shape. The year is fixed at 2016 and
     * ratings_count at 40, with wine id equal to id minus 1000 (3102 gives wine 2102), type_id 1,
     * style_id 1 and winery 2901. The rating goes into statistics.ratings_average.
     */
    private JsonObject vintage(long id, float rating, Float price, boolean image) {
        JsonObject v = JsonParser.parseString("{\"id\": " + id + ", \"year\": \"2016\", \"name\": \"Test " + id
                + "\", \"statistics\": {\"ratings_average\": " + rating + ", \"ratings_count\": 40},"
                + " \"wine\": {\"id\": " + (id - 1000) + ", \"name\": \"Test " + id + "\", \"type_id\": 1, \"style_id\": 1,"
                + " \"winery\": {\"id\": 2901, \"name\": \"Test winery\"}}}").getAsJsonObject();
        // A null price leaves out the whole price object, so the vintage carries no price at all
        // rather than a zero price.
        if (price != null) {
            v.add("price", JsonParser.parseString("{\"amount\": " + price + ", \"type\": \"vc\"}"));
        }
        // The image block with its bottle variations is added only when asked for; 3104 is built
        // without it.
        if (image) {
            v.add("image", JsonParser.parseString("{\"location\": \"//images.standin/" + id + ".jpg\", \"variations\": {\"bottle_medium\": \"//images.standin/" + id + ".png\","
                    + " \"bottle_large\": \"//images.standin/" + id + "_l.png\"}}"));
        }
        return v;
    }

    @Test
    public void findsACheaperMatchInTheRatingBandAndOneInThePriceBandUnlessACartHoldsAnItem() throws Exception {
        // Lets the start-up refresh finish before anything is seeded, so its writes cannot
        // interleave with the rows inserted below.
        TestApp.awaitStartRefresh();
        // The reference data (wine styles) the app syncs on start.
        TestApp.await(() -> MainApplication.getPreferences().contains("detection_rules_next_update"));
        // Registered only after start-up, so only comparisons from the runs below are counted.
        EventBus.getDefault().register(this);
        Map<String, String> tweaks = new HashMap<>();
        tweaks.put("vc_new_similar_wine_page", "1");
        tweaks.put("vc_new_similar_orders_condition", "5");
        tweaks.put("shop_markets", "us,dk");
        // commit() writes synchronously, so the country is already stored when the job reads it.
        MainApplication.getPreferences().edit().putString("pref_key_country", "dk").commit();
        // These overrides and the dk country together are the setup under which the first run
        // below is expected to post.
        RemoteConfigManager.getInstance().saveOverrides(tweaks);

        // The user's wine: rated 4.0, median price 20 (so the bands are 3.9-4.1 and 17-23), plus
        // nine more stored wines (the job needs ten).
        VintageUtils.saveVintageBackend(ApiClient.gson.fromJson(vintage(3101, 4.0f, null, false), VintageBackend.class));
        // This median of 20 is the source of the 17 and 23 asserted as priceFrom and priceTo.
        WineDatabaseHelper.getMedianDao().insertOrReplace(new Median(3101L, 20f, PriceAvailabilityType.vc));
        WineDatabaseHelper.getPriceAvailabilityDao().insertOrReplace(new PriceAvailability(3101L, "2016", null, null, 3101L, null));
        // All ten rows point at vintage 3101 for user 1, and each gets its own local label id,
        // from -100 down to -109.
        for (int i = 0; i < 10; i++) {
            UserVintage mine = new UserVintage();
            mine.setVintage_id(3101L);
            mine.setUser_id(1L);
            mine.setCreated_at(new java.util.Date());
            mine.setLocal_label_id(-100 - i);
            WineDatabaseHelper.getUserVintageDao().insert(mine);
        }
        // On the server: a cheaper one in the rating band, a better rated one in the price band,
        // and one in both bands without a bottle image (never offered).
        synchronized (TestApp.SERVER.store) {
            // Traced against the bands: 3102 has a rating of 3.95, which is inside 3.9-4.1, and a
            // price of 16, which is below 17. 3103 has 4.6, outside the rating band, and 21,
            // inside 17-23. 3104 has 4.0 and 19, inside both bands, but no image.
            added.addAll(Arrays.asList(vintage(3102, 3.95f, 16f, true), vintage(3103, 4.6f, 21f, true),
                    vintage(3104, 4.0f, 19f, false)));
            for (JsonObject v : added) {
                TestApp.SERVER.store.list("vintages").add(v);
            }
        }

        // Runs the job for the stored vintage; one comparison is expected from this run.
        TestApp.run(new SimilarWineJob(3101L));
        assertEquals(1, posted.size());
        VintageComparison comparison = posted.get(0);
        // first comes from the rating band and second from the price band, which matches the trace
        // of the seeded vintages.
        assertEquals(3102L, (long) comparison.first.getId());
        assertEquals(3103L, (long) comparison.second.getId());
        assertEquals(17f, comparison.priceFrom, 0.01f);
        assertEquals(23f, comparison.priceTo, 0.01f);
        // The single style id and wine type match the stored vintage's wine, which has style_id 1
        // and type_id 1.
        assertEquals(Collections.singletonList(1L), comparison.wineStyleIds);
        assertEquals(Collections.singletonList(WineType.get(1)), comparison.wineTypes);

        // A cart with an item that can be ordered: no search at all.
        CartBackend cart = new CartBackend();
        // Both the cart and its one item are marked valid. That is the state in which the second
        // run is expected to skip searching.
        cart.valid = true;
        cart.items = new ArrayList<>();
        CartItemBackend item = new CartItemBackend();
        item.valid = true;
        cart.items.add(item);
        CartStore.carts = Collections.singletonList(cart);
        // The request count before the second run, so only the requests that this run makes are
        // checked below.
        int requests = TestApp.SERVER.requests.size();
        TestApp.run(new SimilarWineJob(3101L));
        // Still one, so the second run posted no new comparison.
        assertEquals(1, posted.size());
        for (String r : TestApp.SERVER.requests.subList(requests, TestApp.SERVER.requests.size())) {
            // None of the requests recorded after the snapshot may contain _explore.
            assertTrue(r, !r.contains("_explore"));
        }
    }
}
