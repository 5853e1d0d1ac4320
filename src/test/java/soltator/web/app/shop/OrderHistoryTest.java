/*
 * Tests the order-history screens against the purchase orders the shared server holds. A details
 * helper opens an order by id and waits until it is bound, and the tests then press buttons and
 * check both the screen and the server store. Cancelling and reordering change the server's data.
 * So the "carts" list is deep-copied before each test and put back afterwards, and PO-2002's
 * status is reset to "New", before the shared ShopTest cleanup runs.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.OrderHistoryActivity;
import com.soltator.android.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.cart.fragments.OrderHistoryFragment;
import app.orders.OrderHistoryUtils;
import com.android.soltator.jsonModels.Status;

/** Orders (job 5): order history, an order's details, cancelling it and reordering at fresh prices. */
@RunWith(ShopTest.Runner.class)
public class OrderHistoryTest {
    private final ShopTest shop = new ShopTest();

    /**
     * Snapshot of the server's carts taken at sign-in; deepCopy keeps it apart from later changes
     * to the live list.
     */
    private com.google.gson.JsonArray carts;

    @Before
    public void signIn() {
        shop.signIn();
        carts = ShopTest.server.store.list("carts").deepCopy();
    }

    @After
    public void reset() throws Exception {
        synchronized (ShopTest.server.store) {
            // The cancel test turns this order to "Cancelled", and resetting it here keeps the
            // other tests independent of run order.
            order("PO-2002").addProperty("status", "New");
            // Adding under the same key replaces whatever carts the test left behind with the
            // snapshot.
            ShopTest.server.store.data.add("carts", carts);
        }
        shop.reset();
    }

    /**
     * Linear search of the server's purchase orders by string id. It returns the live JSON object,
     * so changes to it change the store, and it returns null when no order matches.
     */
    private static JsonObject order(String id) {
        for (JsonElement e : ShopTest.server.store.list("purchase_orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static OrderHistoryDetailsActivity details(String orderId) {
        Intent intent = new Intent(CoreApplication.instance, OrderHistoryDetailsActivity.class).putExtra("purchase_id", orderId);
        OrderHistoryDetailsActivity activity = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        // shipped orders are bound again once their shipments are in
        ShopTest.await(() -> activity.order != null && (activity.order.status != Status.Shipped
                || OrderHistoryUtils.getCachedShipments(orderId) != null));
        return activity;
    }

    @Test
    public void historyListsTheOrdersAndAnOrderIsCancelled() {
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        OrderHistoryFragment fragment = (OrderHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The loading footer stays while more pages are expected, so its absence means the whole
        // history has arrived.
        ShopTest.await(() -> !fragment.adapter.hasLoadingFooter);
        // the user's orders, newest first: the seeded ones of December before October's and September's
        assertTrue(fragment.adapter.orders.size() >= 4);
        // With newest first, PO-2004 must be the oldest order in the list.
        assertEquals("PO-2004", fragment.adapter.orders.get(fragment.adapter.orders.size() - 1).id);

        OrderHistoryDetailsActivity activity = details("PO-2002");
        // The action button of a new order starts the cancel flow, which asks for confirmation in
        // a dialog.
        activity.findViewById(R.id.action_button).performClick();
        ShopTest.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the server's record and the activity's order, so the status text checked
        // below reflects the change.
        ShopTest.await(() -> "Cancelled".equals(order("PO-2002").get("status").getAsString())
                && activity.order.status == Status.Cancelled);
        assertEquals("Cancelled", order("PO-2002").get("status").getAsString());
        assertEquals(activity.getString(R.string.order_cancelled), ((android.widget.TextView) activity.findViewById(R.id.order_status_text_view)).getText().toString());
    }

    @Test
    public void aRowBoundAgainToAnotherOrderShowsOnlyThatOrdersButton() {
        OrderHistoryDetailsActivity delivered = details("PO-2001");
        View row = delivered.findViewById(R.id.order_row);
        // A delivered order shows its reorder button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.vc_button).getVisibility());
        // as a recycled row of the history: the delivered order's reorder button goes
        OrderHistoryUtils.bindOrderRow(delivered, details("PO-2002").order, false, row, delivered.getSupportFragmentManager());
        assertEquals(View.GONE, row.findViewById(R.id.vc_button).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.action_button).getVisibility());
    }

    @Test
    public void anOrderAwaitingPaymentShowsItsDetails() {
        OrderHistoryDetailsActivity activity = details("PO-1004");
        assertEquals("Bordeaux Direct", ((android.widget.TextView) activity.findViewById(R.id.merchant_name_text_view)).getText().toString());
        assertEquals(2, activity.sections.purchaseItems.size());
    }

    @Test
    public void reorderFetchesThePricesAgainAndFillsTheCart() {
        OrderHistoryDetailsActivity activity = details("PO-2001");
        // Reorder asks the server for current prices, then opens the cart screen.
        activity.findViewById(R.id.vc_button).performClick();
        ShopTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        // only the Barolo has a price at the order's merchant; it went into that merchant's cart
        assertTrue(ShopTest.server.requests.contains("GET /prices/9101/purchase_orders/_calculate"));
        // The price id shows up in the stored carts' JSON, so the reordered bottle landed in a
        // server cart.
        assertTrue(ShopTest.server.store.list("carts").toString().contains("9101"));
    }

    @Test
    public void reorderWithNothingForSaleSaysSo() {
        OrderHistoryDetailsActivity activity = details("PO-2004");
        activity.findViewById(R.id.vc_button).performClick();
        // With nothing for sale the screen shows a dialog instead of the cart, and the isShowing
        // check skips a dialog already dismissed.
        ShopTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // peek leaves the queue untouched, and null shows no screen was started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aDeliveredOrdersItemStillForSaleIsBoughtAgain() {
        OrderHistoryDetailsActivity activity = details("PO-2001");
        // Per-vintage availability arrives after the order is bound, and each row decides its
        // buy-again button from it.
        ShopTest.await(() -> activity.sections.cartSection.priceAvailabilityByVintage != null);
        RecyclerView list = activity.findViewById(R.id.order_history_items_recycler_view);
        // only the Barolo is still for sale; the Rioja row offers nothing
        View buyAgain = null;
        int shown = 0;
        // Only rows attached to the list are visited. Each is checked for a visible buy-again
        // button, and the last one found is kept for the click.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.buy_again_button);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buyAgain = button;
                shown++;
            }
        }
        assertEquals(1, shown);
        buyAgain.performClick();
        // The buy-again button opens buying options for the item's vintage and wine, read as long
        // extras with -1 as the default when missing.
        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vivino.activities.BuyingOptionsActivity", options.getComponent().getClassName());
        assertEquals(7001L, options.getLongExtra("VINTAGE_ID", -1));
        assertEquals(701L, options.getLongExtra("wine_id", -1));

        // an order still on its way asks for no availability
        assertEquals(null, details("PO-2003").sections.cartSection.priceAvailabilityByVintage);
    }
}
