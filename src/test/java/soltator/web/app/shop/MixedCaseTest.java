/*
 * Exercises the mixed-case screen with a case fetched from the shared test server through the
 * app's REST client and passed in an intent. The tests check the pages and bottle-count text, and
 * what adding the case to the cart leaves in the local CartStore and on the server. In-memory
 * carts are emptied before each test and the server's "carts" list is dropped after it, so cart
 * counts start from zero in every case.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.gson.JsonObject;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import retrofit2.Response;
import soltator.web.app.R;

/** Mixed cases (job 6): the pages of a case from the stand-in, and the whole case into the cart. */
@RunWith(ShopTest.Runner.class)
public class MixedCaseTest {
    private final ShopTest shop = new ShopTest();

    @Before
    public void signIn() {
        shop.signIn();
        CartStore.carts.clear();
    }

    @After
    public void reset() throws Exception {
        shop.reset();
        // The server thread reads the same store, so changes are made while holding its lock.
        synchronized (ShopTest.server.store) {
            ShopTest.server.store.data.remove("carts");
        }
    }

    /**
     * Runs the request synchronously and returns the first case offered under the given maximum
     * price, or null when the server offers none.
     */
    private static MixedCase seededCase(int maxPrice) throws Exception {
        Response<MixedCases> response = ApiClient.getInstance().getGoRestInterface().getMixedCases(11, maxPrice).execute();
        return response.body().cases.isEmpty() ? null : response.body().cases.get(0);
    }

    private static MixedCaseActivity open(MixedCase mixedCase) {
        Intent intent = new Intent(CoreApplication.instance, MixedCaseActivity.class).putExtra("mixed_case", mixedCase)
                .putExtra("mixed_case_source", "Merchandising - Mixed case");
        return Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
    }

    @Test
    public void aCaseShowsOnePagePerWineAndGoesIntoTheCartWhole() throws Exception {
        MixedCase mixedCase = seededCase(800);
        MixedCaseActivity activity = open(mixedCase);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals("6 bottles in this case", ((TextView) activity.findViewById(R.id.mixed_case_content)).getText().toString());
        // A condition that is never true makes await run its full loop, about five seconds of
        // idling, so the pager's page fragments get their views.
        ShopTest.await(() -> false);
        View page = ((MixedCaseActivity.MixedCasePagerAdapter) activity.viewPager.getAdapter()).fragments.get(0).getView();
        assertEquals("Chateau Lanore 2015", ((TextView) page.findViewById(R.id.wine_name)).getText().toString());
        assertEquals("Lanore", ((TextView) page.findViewById(R.id.winery_name)).getText().toString());

        // Expected: one cart for the case's merchant holding all six bottles, and the server's
        // copy with one item per wine, three in all.
        activity.addToCart.performClick();
        ShopTest.await(() -> CartStore.getCartCount() == 1);
        CartBackend cart = CartStore.carts.get(0);
        assertEquals(101L, cart.merchant_id);
        assertEquals(6, cart.total_bottle_count);
        assertEquals(714f, cart.subtotal_amount, 0.01f);
        JsonObject stored = ShopTest.server.store.byId("carts", cart.id);
        assertEquals(3, stored.getAsJsonArray("items").size());
    }

    @Test
    public void aCaseOfOneWineKeepsItsBackgroundInPlace() throws Exception {
        MixedCase mixedCase = seededCase(800);
        // Drops every wine but the first, so the pager has a single page.
        mixedCase.contents.subList(1, mixedCase.contents.size()).clear();
        MixedCaseActivity activity = open(mixedCase);
        ShopTest.await(() -> false);
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        // With only one page, the product of the pager's scroll offset and parallax factor must
        // still be a number, not NaN.
        assertFalse(Float.isNaN(activity.viewPager.scrollOffset * activity.viewPager.parallaxScrollFactor));
    }

    @Test
    public void casesAboveTheMaximumPriceAreNotOfferedAndAFailedAddKeepsTheCartEmpty() throws Exception {
        assertEquals(null, seededCase(500));
        MixedCase mixedCase = seededCase(800);
        // With the first wine's price id changed to 1, the add is expected to fail: a toast shows,
        // no cart is kept locally and the server's cart count stays as it was.
        mixedCase.contents.get(0).item.price.id = 1;
        MixedCaseActivity activity = open(mixedCase);
        // Counted before the click so the later comparison shows the failed add created no cart on
        // the server.
        int carts = ShopTest.server.store.list("carts").size();
        activity.addToCart.performClick();
        ShopTest.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, CartStore.getCartCount());
        assertEquals(carts, ShopTest.server.store.list("carts").size());
    }
}
