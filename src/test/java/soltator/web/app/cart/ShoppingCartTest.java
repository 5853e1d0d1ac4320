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

import com.android.vivino.restmanager.vivinomodels.CartBackend;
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

    static JsonObject seeded;

    /** Each test starts from the seeded cart 500, on the server and in CartStore. */
    @Before
    public void loadCart() throws Exception {
        synchronized (TestApp.SERVER.store) {
            if (seeded == null) {
                seeded = TestApp.SERVER.store.byId("carts", 500).deepCopy();
            }
            TestApp.SERVER.store.list("carts").remove(TestApp.SERVER.store.byId("carts", 500));
            TestApp.SERVER.store.list("carts").add(seeded.deepCopy());
        }
        CartBackend cart = ApiClient.getInstance().getGoRestInterface().getCart(500).execute().body();
        CartStore.saveCart(cart);
    }

    static void idle() {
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
            return list.findViewById(R.id.ice_pack_switch_compat) != null;
        });
        assertEquals("Chateau Lanore", ((TextView) list.findViewById(R.id.wine_name)).getText().toString());

        list.findViewById(R.id.ice_pack_switch_compat).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).ice_pack;
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ice_packs_container).getVisibility());

        list.findViewById(R.id.bottle_count_button).performClick();
        AlertDialog counts = (AlertDialog) ShadowDialog.getLatestDialog();
        counts.getListView().performItemClick(null, 4, 4);
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).items.get(0).bottle_count == 5;
        });
        assertEquals("5", ((TextView) list.findViewById(R.id.bottle_count_button)).getText().toString());

        list.findViewById(R.id.remove_button).performClick();
        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.cartAdapter.removeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> {
            idle();
            return CartStore.getCart(500).items.size() == 1;
        });
        assertEquals("Tenuta Rossa", ((TextView) list.findViewById(R.id.wine_name)).getText().toString());

        activity.findViewById(R.id.checkout).performClick();
        Intent prefill = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPrefilDataActivity.class.getName(), prefill.getComponent().getClassName());
        assertEquals(500L, prefill.getLongExtra("ARG_SHOPPING_CART_ID", 0));

        fragment.showClearCartDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> {
            idle();
            return activity.isFinishing();
        });
        assertNull(CartStore.getCart(500));
        assertNull(TestApp.SERVER.store.byId("carts", 500));
    }

    @Test
    public void aCartNotStoredClosesTheScreen() {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 999L)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
