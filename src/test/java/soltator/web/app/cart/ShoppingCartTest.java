/*
 * Robolectric tests of the cart screen on the test server's cart 500. They drive the ice pack
 * switch, the quantity sheet, item removal, checkout and clearing, then check the result both in
 * CartStore and in the server's store. Before each test the server's cart is reset from a snapshot
 * and fetched into CartStore, so the screen finds it locally and one test's changes don't reach
 * the next. Replies land on the main looper, so tests idle it, mostly inside TestApp.await, which
 * polls until a condition holds. Other tests cover lifecycle: screens close once their cart has
 * left the store.
 */
package soltator.web.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.requestbodies.PostCartBody;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.google.gson.JsonObject;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;
import com.soltator.checkout.CheckPrefilDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.cart.fragments.ShoppingCartFragment;
import soltator.web.app.TestApp;

/** The cart screen on the stand-in's cart 500 (merchant 100, two wines, ice packs offered). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class ShoppingCartTest {

    /**
     * Copy of cart 500 taken the first time loadCart runs, before any test has changed it; each
     * later run restores from it.
     */
    static JsonObject seeded;

    /** Each test starts from the seeded cart 500, on the server and in CartStore. */
    @Before
    public void loadCart() throws Exception {
        // Holds the store's lock while cart 500 is swapped, so other code that locks the store
        // never sees the list without it.
        synchronized (TestApp.SERVER.store) {
            if (seeded == null) {
                seeded = TestApp.SERVER.store.byId("carts", 500).deepCopy();
            }
            TestApp.SERVER.store.list("carts").remove(TestApp.SERVER.store.byId("carts", 500));
            // Each test gets its own deep copy, so changes made to the live cart never reach the
            // snapshot.
            TestApp.SERVER.store.list("carts").add(seeded.deepCopy());
        }
        // execute() blocks until the answer arrives, so CartStore holds the restored cart before
        // any screen is built.
        CartBackend cart = ApiClient.getInstance().getGoRestInterface().getCart(500).execute().body();
        CartStore.saveCart(cart);
    }

    static void idle() {
        // Runs every task queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTakesIcePackQuantityAndRemovalThenChecksOutAndClears() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        // The bands load one after another while the spinner row shows; the ice pack band is the first.
        TestApp.await(() -> {
            idle();
            // Polls until the ice pack row has been bound.
            return list.findViewById(R.id.ice_pack_switch_compat) != null;
        });
        // findViewById returns the first match in the list, here the first cart item's row.
        assertEquals("Chateau Lanore", ((TextView) list.findViewById(R.id.wine_name)).getText().toString());

        // The switch's change goes to the server. The wait ends only once the updated cart, with
        // ice_pack set, is saved in CartStore.
        list.findViewById(R.id.ice_pack_switch_compat).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).ice_pack;
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ice_packs_container).getVisibility());

        // the quantity sheet opens at the item's 3 bottles; two more go to the server as the item's count
        list.findViewById(R.id.bottle_count_button).performClick();
        idle();
        // Picks the quantity sheet out of the activity's fragments; get() throws, failing the
        // test, if the sheet did not open.
        app.filter2.QuantityPickerSheet sheet = (app.filter2.QuantityPickerSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.filter2.QuantityPickerSheet).findFirst().get();
        assertEquals("3", sheet.quantityView.getText().toString());
        // Two taps on plus raise the sheet's 3 to 5 before add_to_cart sends it.
        sheet.requireView().findViewById(R.id.plus).performClick();
        sheet.requireView().findViewById(R.id.plus).performClick();
        sheet.requireView().findViewById(R.id.add_to_cart).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).items.get(0).bottle_count == 5;
        });
        assertEquals("5", ((TextView) list.findViewById(R.id.bottle_count_button)).getText().toString());

        // The remove button opens the adapter's dialog, and its positive button confirms, taking
        // the cart from two items to one.
        list.findViewById(R.id.remove_button).performClick();
        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.cartAdapter.removeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).items.size() == 1;
        });
        // The remaining item has moved up to be the first row.
        assertEquals("Tenuta Rossa", ((TextView) list.findViewById(R.id.wine_name)).getText().toString());

        activity.findViewById(R.id.checkout).performClick();
        // The checkout tap starts the prefill screen with the same cart id.
        Intent prefill = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPrefilDataActivity.class.getName(), prefill.getComponent().getClassName());
        assertEquals(500L, prefill.getLongExtra("ARG_SHOPPING_CART_ID", 0));

        // Called directly; the positive button of the dialog it shows clears the cart, and the
        // screen then closes.
        fragment.showClearCartDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> {
            idle();
            return activity.isFinishing();
        });
        // The cart is gone both locally and on the server.
        assertNull(CartStore.getCart(500));
        assertNull(TestApp.SERVER.store.byId("carts", 500));
    }

    /** A wine the user has logged but not wishlisted can still be moved to the wishlist. */
    @Test
    public void removeDialogOffersTheWishlistForAWineNotWishlisted() throws Exception {
        // Logs each item's wine for the user without wishlisting it, which is the case this test
        // covers.
        for (CartItemBackend item : CartStore.getCart(500).items) {
            app.account.helpers.UserVintageRepository.createUserVintage(item.vintage.getId());
        }
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        TestApp.await(() -> {
            idle();
            return list.findViewById(R.id.remove_button) != null;
        });
        list.findViewById(R.id.remove_button).performClick();
        idle();
        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The negative button is the wishlist choice checked here.
        assertEquals(View.VISIBLE, fragment.cartAdapter.removeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void aCartItemsQuantitySheetStillSetsTheItemsCountAfterTheScreenTurns() throws Exception {
        // Keeps the controller so the activity can be recreated, as when the screen turns.
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup();
        RecyclerView list = controller.get().findViewById(R.id.market_list);
        TestApp.await(() -> {
            idle();
            return list.findViewById(R.id.bottle_count_button) != null;
        });
        // Item count before the change, to show below that the sheet sets the count rather than
        // adding an item.
        int items = CartStore.getCart(500).items.size();
        list.findViewById(R.id.bottle_count_button).performClick();
        idle();
        // Recreates the activity while the sheet is open, so the sheet found afterwards is the
        // restored one, still showing 3.
        controller.recreate();
        idle();
        app.filter2.QuantityPickerSheet sheet = (app.filter2.QuantityPickerSheet) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.filter2.QuantityPickerSheet).findFirst().get();
        assertEquals("3", sheet.quantityView.getText().toString());
        // One tap takes the count from 3 to 4, and the wait below needs the first item's
        // bottle_count to be 4.
        sheet.requireView().findViewById(R.id.plus).performClick();
        sheet.requireView().findViewById(R.id.add_to_cart).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).items.get(0).bottle_count == 4;
        });
        assertEquals(items, CartStore.getCart(500).items.size());
    }

    /**
     * The on-sale band explores the merchant's wines: all ten of merchant 100 (its own and those it has checkout prices for) are offered.
     * A cart change that redraws the band leaves one stop at its end posting loading off once.
     */
    @Test
    public void upsellBandOffersTheMerchantsWines() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        TestApp.await(() -> {
            // a band that finds nothing hands on to the next after a short delay
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            // Scrolls further each round, so later bands get laid out and start their loads.
            list.scrollBy(0, 1000);
            RecyclerView band = list.findViewById(R.id.similar_wines);
            // Ends once the band exists, has an adapter and holds at least one wine.
            return band != null && band.getAdapter() != null && band.getAdapter().getItemCount() > 0;
        });
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.similar_wines)).getAdapter().getItemCount());
        // The band's wines must have come through the explore request.
        assertTrue(TestApp.SERVER.requests.contains("GET /vintages/_explore"));

        // after a cart change redraws the band, one stop at its last wine still posts loading off only once
        list.findViewById(R.id.ice_pack_switch_compat).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).ice_pack;
        });
        // Looked up again after the redraw, so this is the band as it is drawn now.
        RecyclerView band = list.findViewById(R.id.similar_wines);
        LoadingEvents events = new LoadingEvents();
        // Registered only after the redraw, so loading flags posted earlier are not recorded.
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        try {
            band.smoothScrollToPosition(band.getAdapter().getItemCount() - 1);
            // Five seconds of main looper time let the smooth scroll and any delayed posts finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
            // Exactly one event, false; a second post, or a true, fails the test.
            assertEquals(java.util.Collections.singletonList(false), events.posted);
        } finally {
            // Unregistered even when the assertion fails, since the default bus outlives the test.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
        }
    }

    /** Records the loading flags the bands post on the event bus. */
    public static class LoadingEvents {
        /**
         * Flags kept in the order they were posted.
         */
        final java.util.List<Boolean> posted = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onLoading(Boolean loading) {
            posted.add(loading);
        }
    }

    /** POST carts fills the user's own cart of the merchant, not another user's, and answers its carriers. */
    @Test
    public void addingBottlesTakesTheUsersOwnCart() throws Exception {
        // A cart of user 2 at the same merchant, with no items, added to the server's carts before
        // the request.
        JsonObject other = new JsonObject();
        other.addProperty("id", 690);
        other.addProperty("user_id", 2);
        other.addProperty("merchant_id", 100);
        other.add("items", new com.google.gson.JsonArray());
        synchronized (TestApp.SERVER.store) {
            TestApp.SERVER.store.list("carts").add(other);
        }
        // The answer must be the user's own cart 500, and user 2's cart must still have no items.
        CartBackend cart = ApiClient.getInstance().getGoRestInterface().addItemToCart(new PostCartBody(9101, 1), null, null, null, null).execute().body();
        assertEquals(500L, cart.id);
        assertEquals(0, other.getAsJsonArray("items").size());
        // Index 2: the cart already held two items, so the added one comes third.
        CartItemBackend barolo = cart.items.get(2);
        assertEquals("Cantina Colle", barolo.vintage.wine.winery.getName());
        assertEquals(3, cart.carrier_service_details.size());
        // 195 + 149 and PostNord's 49
        assertEquals(393f, cart.total_amount, 0.001f);
        // Listing the carts returns only cart 500, so user 2's cart is not among the user's carts.
        java.util.List<CartBackend> mine = ApiClient.getInstance().getGoRestInterface().getCarts().execute().body();
        assertEquals(1, mine.size());
        assertEquals(500L, mine.get(0).id);
    }

    /** A new merchant's cart (POST carts) ships to the user's address; a premium user's overview shows its premium subtotal. */
    @Test
    public void aNewMerchantsCartOpensAndShowsInAPremiumUsersOverview() throws Exception {
        CartBackend cart = ApiClient.getInstance().getGoRestInterface().addItemToCart(new PostCartBody(9411, 1), null, null, null, null).execute().body();
        // The new cart is saved so the screen can open it by id.
        CartStore.saveCart(cart);
        // Set before the screens are built and removed in finally, so later tests don't see it.
        ApiClient.getInstance().getPreferences().edit().putBoolean("assume_premium", true).apply();
        try {
            ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class,
                    new Intent().putExtra("ARG_SHOPPING_CART_ID", cart.id)).setup().get();
            assertEquals("Shipping to 2100", ((TextView) screen.findViewById(R.id.shipping_label)).getText().toString());
            assertEquals("DKK59", ((TextView) screen.findViewById(R.id.shipping)).getText().toString());
            // Built without a cart id, so the activity shows its overview of carts.
            ShoppingCartActivity overview = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
            RecyclerView carts = overview.findViewById(R.id.carts_recycler_view);
            // Measured and laid out by hand so the list creates its rows; without layout
            // getChildCount stays 0.
            carts.measure(0, 0);
            carts.layout(0, 0, 360, 2000);
            java.util.List<String> subtotals = new java.util.ArrayList<>();
            for (int i = 0; i < carts.getChildCount(); i++) {
                subtotals.add(((TextView) carts.getChildAt(i).findViewById(R.id.subtotal_amount_text_view)).getText().toString());
            }
            assertTrue(subtotals.toString(), subtotals.contains("DKK119"));
        } finally {
            // Undoes everything this test added: the flag, the local cart and the server's cart.
            ApiClient.getInstance().getPreferences().edit().remove("assume_premium").apply();
            CartStore.removeCart(cart.id);
            synchronized (TestApp.SERVER.store) {
                TestApp.SERVER.store.list("carts").remove(TestApp.SERVER.store.byId("carts", cart.id));
            }
        }
    }

    /** After checkout drops the cart, the cart screen closes when it shows again. */
    @Test
    public void aCheckedOutCartClosesTheScreenWhenItShowsAgain() {
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup();
        // The cart is removed while the screen is stopped, so the check happens on restart and
        // resume, and the screen then finishes.
        controller.pause().stop();
        CartStore.removeCart(500);
        controller.restart().resume();
        assertTrue(controller.get().isFinishing());
    }

    /** A cart screen brought back (its fragment restored) after its cart left the store closes. */
    @Test
    public void aRestoredCartScreenWhoseCartWentCloses() {
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup();
        // Removed before recreate, so the restored fragment finds no cart.
        CartStore.removeCart(500);
        controller.recreate();
        assertTrue(controller.get().isFinishing());
    }

    /** The cart screen's bands hear its pause, resume and destroy as such. */
    @Test
    public void theBandsArePausedResumedAndDestroyedWithTheScreen() {
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup();
        ShoppingCartFragment fragment = (ShoppingCartFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        java.util.List<String> heard = new java.util.ArrayList<>();
        // Adds a band that records its pause, resume and destroy callbacks to the fragment's list
        // of bands.
        fragment.binderList.sections.add(new app.market.bands.MarketBandAdapter<RecyclerView.ViewHolder>(fragment.binderList) {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent) { return null; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public void load(app.cart.fragments.LoadListener callback) { }
            @Override public void onPause() { heard.add("pause"); }
            @Override public void onResume() { heard.add("resume"); }
            @Override public void onDestroy() { heard.add("destroy"); }
        });
        // The band has no stop callback, so pause, resume, pause, stop and destroy give four
        // entries.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(java.util.Arrays.asList("pause", "resume", "pause", "destroy"), heard);
    }

    @Test
    public void aCartNotStoredClosesTheScreen() {
        // Cart 999 is not in CartStore, so the screen finishes during setup.
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 999L)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
