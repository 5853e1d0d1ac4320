/*
 * Tests the bottle-quantity sheet that a price row opens, hosted in a merchants-list activity. A
 * helper builds a price and merchant in code, fires the click listener that shows the sheet, and
 * finds the sheet among the host's fragments. The tests then press plus, minus and add, and check
 * the CartStore, the server's stored cart and whether the sheet is still shown. Carts are cleared
 * locally before each test and on the server after it.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.google.gson.JsonObject;
import com.soltator.android.marketsection.activities.AllMerchantsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Currency;

import app.account.helpers.AnalyticsPage;
import app.account.helpers.CartStore;
import app.filter2.QuantityPickerSheet;
import app.ui.viewholders.PriceDialogClickListener;
import soltator.web.app.R;

/** Adding a merchant's price to the cart through the quantity sheet (buying options, job 3). */
@RunWith(ShopTest.Runner.class)
public class QuantityPickerTest {
    private final ShopTest shop = new ShopTest();

    @Before
    public void signIn() {
        shop.signIn();
        CartStore.carts.clear();
    }

    @After
    public void reset() throws Exception {
        shop.reset();
        synchronized (ShopTest.server.store) {
            ShopTest.server.store.data.remove("carts");
        }
    }

    /**
     * The price is 129 DKK at merchant 101 with the given stock. The listener is called with a
     * null view and null for two other arguments.
     */
    private static QuantityPickerSheet openSheet(AllMerchantsActivity host, long priceId, int inventory) {
        CheckoutPrice price = new CheckoutPrice();
        price.id = priceId;
        price.amount = 129f;
        price.currency = Currency.getInstance("DKK");
        price.inventory_bottles_count = inventory;
        MerchantBackend merchant = new MerchantBackend();
        merchant.setId(101L);
        new PriceDialogClickListener(null, price, 7001L, merchant, AnalyticsPage.BUYING_OPTIONS, null, host).onClick(null);
        // Showing the sheet happens on the looper, so this waits until the host has any fragment,
        // then picks the sheet out of them.
        ShopTest.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuantityPickerSheet) {
                return (QuantityPickerSheet) f;
            }
        }
        // Fails the test when no fragment of the sheet's type was added.
        throw new AssertionError("no quantity sheet");
    }

    @Test
    public void pickedBottlesGoIntoTheMerchantsCartOnTheServerAndInTheStore() {
        AllMerchantsActivity host = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        QuantityPickerSheet sheet = openSheet(host, 9102L, 24);
        View view = sheet.getView();
        // Starting at one bottle, two presses give three.
        view.findViewById(R.id.plus).performClick();
        view.findViewById(R.id.plus).performClick();
        assertEquals("3", ((TextView) view.findViewById(R.id.quantity)).getText().toString());
        view.findViewById(R.id.add_to_cart).performClick();
        ShopTest.await(() -> CartStore.getCartCount() == 1);

        CartBackend cart = CartStore.carts.get(0);
        assertEquals(101L, cart.merchant_id);
        assertEquals(3, cart.total_bottle_count);
        // The subtotal is the bottle count times the price amount: 3 × 129 = 387.
        assertEquals(387f, cart.subtotal_amount, 0.01f);
        JsonObject stored = ShopTest.server.store.byId("carts", cart.id);
        assertEquals(3, stored.getAsJsonArray("items").get(0).getAsJsonObject().get("bottle_count").getAsInt());
        // A successful add closes the sheet.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void quantityStaysWithinTheMerchantsStockAndAnUnknownPriceKeepsTheSheetOpen() {
        AllMerchantsActivity host = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        QuantityPickerSheet sheet = openSheet(host, 9999L, 2);
        View view = sheet.getView();
        // Minus at one bottle leaves the quantity at one, its lower bound.
        view.findViewById(R.id.minus).performClick();
        assertEquals(1, sheet.quantity);
        for (int i = 0; i < 5; i++) {
            view.findViewById(R.id.plus).performClick();
        }
        // Five presses from one stop at the stock of two.
        assertEquals(2, sheet.quantity);

        // With price 9999 the add fails: a toast, no cart, and the sheet left open.
        view.findViewById(R.id.add_to_cart).performClick();
        ShopTest.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, CartStore.getCartCount());
        assertTrue(sheet.isAdded());
    }
}
