/*
 * Drives the order form's price fragment inside a Host activity that implements the fragment's
 * callback interfaces and records what they report. Before each test, cart 500 is fetched and
 * stored in CartStore. The fragment is then attached with commitNow, wired to the host, bound to
 * the cart and given its shipping rows. Server round trips finish on other threads, so tests poll
 * with await, which keeps idling the main looper until a condition holds. One test sets the test
 * server's paypal_payment flag to 0; the @After method sets it back to 1 for later tests.
 */
package soltator.web.app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.google.gson.JsonPrimitive;
import com.soltator.checkout.DeliveryInstructionsActivity;
import com.soltator.checkout.OrderPriceFragment;
import com.soltator.checkout.OrderPriceFragment.PaymentMethod;
import com.soltator.checkout.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.account.helpers.IcePackListener;
import app.api.ApiClient;
import app.checkout2.ErrorDisplay;
import soltator.web.app.TestApp;

/** The order form's price part on the stand-in's cart 500: coupon, payment tabs, ice pack, delivery instructions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrderPriceTest {

    /** Stands where the order screen does: hosts the fragment and takes its callbacks. */
    public static class Host extends AppCompatActivity implements ErrorDisplay, OrderPriceFragment.PaymentCallbacks, CartResultListener, IcePackListener {
        /**
         * Last cart passed to onCartChanged; null means the fragment never reported a change.
         */
        CartBackend changed;
        String error;
        /**
         * Boxed so that null tells "never called" apart from false.
         */
        Boolean icePack;

        @Override public void showError(String msg) { error = msg; }
        /**
         * Callbacks the tests do not check are left empty.
         */
        @Override public void setCreditCardVisibility(int visibility) { }
        @Override public void setShippingVisibility(int visibility) { }
        @Override public void onPaymentMethodChanged(PaymentMethod paymentMethod) { }
        @Override public void onCartChanged(CartBackend cartBackend) { changed = cartBackend; }
        @Override public void onCartLoaded(CartBackend cart) { }
        @Override public void onCartError() { }
        @Override public void onCartCleared() { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void onIcePackChanged(boolean checked) { icePack = checked; }
    }

    Host host;
    OrderPriceFragment fragment;

    @Before
    public void open() throws Exception {
        // The cart must be in CartStore before bindShoppingCart(500) looks it up by id.
        CartStore.saveCart(ApiClient.getInstance().getGoRestInterface().getCart(500).execute().body());
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new OrderPriceFragment();
        // commitNow makes the fragment's views exist before the setters and the binding below
        // touch them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setPaymentCallbacks(host);
        fragment.setCartListener(host);
        fragment.setIcePackListener(host);
        fragment.bindShoppingCart(500);
        // as the order screen does once the cart shows: the carrier list gets its rows
        fragment.updateShippingOptions();
    }

    @After
    public void flagsBack() {
        // The store is only edited while holding its monitor, so this write does not interleave
        // with another thread holding the same lock.
        synchronized (TestApp.SERVER.store) {
            // addProperty replaces the existing member, undoing the 0 that
            // paymentTabsFollowTheFeatureFlags writes.
            TestApp.SERVER.store.table("feature_flip_config").addProperty("paypal_payment", 1);
        }
    }

    /**
     * Polls done every 20 ms for up to 20 seconds, idling the main looper each round so callbacks
     * posted from background threads run. On timeout it throws an AssertionError, and an interrupt
     * is rethrown unchecked.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void applyCoupon(String code) {
        // Same order as a user: open the code input, type the code, apply it.
        fragment.addPromoCodeButton.performClick();
        fragment.promoCodeInput.setText(code);
        fragment.applyPromoCodeButton.performClick();
    }

    @Test
    public void validCouponChangesTheTotals() {
        applyCoupon("WELCOME10");
        // The cart the server sends back after the coupon arrives later, through onCartChanged.
        await(() -> host.changed != null);
        assertEquals("WELCOME10", host.changed.coupon_discount.code);
        // 3 x 45 + 2 x 30 = 195, shipping 49, 10 % off the bottles
        assertEquals(224.5f, host.changed.total_amount, 0.001f);
        // A valid code must leave the error dialog closed.
        assertFalse(fragment.alertDialog.isShowing());
    }

    @Test
    public void wrongCouponShowsTheServersMessage() {
        applyCoupon("NOPE");
        // The server's rejection arrives as a dialog, so the wait is for it to show.
        await(() -> fragment.alertDialog.isShowing());
        TextView message = fragment.alertDialog.findViewById(android.R.id.message);
        assertEquals("The promo code NOPE is not valid", message.getText().toString());
        assertEquals(null, host.changed.coupon_discount.subtotal_amount);
    }

    /**
     * Reads the PaymentMethod each tab carries as its tag, in tab order, so the list can be
     * compared against an expected order.
     */
    List<PaymentMethod> tabs() {
        List<PaymentMethod> out = new ArrayList<>();
        for (int i = 0; i < fragment.paymentTabs.getTabCount(); i++) {
            out.add((PaymentMethod) fragment.paymentTabs.getTabAt(i).getTag());
        }
        return out;
    }

    @Test
    public void paymentTabsFollowTheFeatureFlags() {
        // commit() writes the country synchronously, so the request below already sees it.
        ApiClient.getInstance().getPreferences().edit().putString("pref_key_country", "nl").commit();
        // CREDIT_CARD is the method to select once the tabs are built, which
        // getSelectedPaymentMethod confirms.
        fragment.requestPaymentTabs(PaymentMethod.CREDIT_CARD);
        // The tabs are built after an asynchronous request, so the test waits for the expected
        // count.
        await(() -> fragment.paymentTabs.getTabCount() == 3);
        // Google Pay is not ready on the stand-in, so it never gets a tab.
        assertEquals(List.of(PaymentMethod.CREDIT_CARD, PaymentMethod.IDEAL, PaymentMethod.PAYPAL), tabs());
        assertEquals(PaymentMethod.CREDIT_CARD, fragment.getSelectedPaymentMethod());

        synchronized (TestApp.SERVER.store) {
            // With the flag at 0 and the country changed to de, only the card tab is expected.
            TestApp.SERVER.store.table("feature_flip_config").add("paypal_payment", new JsonPrimitive(0));
        }
        ApiClient.getInstance().getPreferences().edit().putString("pref_key_country", "de").commit();
        fragment.requestPaymentTabs(PaymentMethod.CREDIT_CARD);
        await(() -> fragment.paymentTabs.getTabCount() == 1);
        assertEquals(List.of(PaymentMethod.CREDIT_CARD), tabs());
    }

    @Test
    public void cartWithNoCarrierChosenListsTheEarliestService() {
        // Clearing the chosen carrier on the stored cart makes updateShippingOptions fall back to
        // a single service, the one checked below.
        CartStore.getCart(500).carrier_service_system_id = null;
        fragment.updateShippingOptions();
        assertEquals(1, fragment.shippingOptionsAdapter.services.size());
        assertEquals("dao-express", fragment.shippingOptionsAdapter.services.get(0).carrier_service_system_id);
    }

    @Test
    public void icePackAndDeliveryInstructions() {
        assertEquals(View.VISIBLE, fragment.icePackContainer.getVisibility());
        // Only the "+ " prefix is checked, so the amount's own formatting may change.
        assertTrue(fragment.icePackAmountText.getText().toString().startsWith("+ "));
        fragment.icePackSwitch.performClick();
        // The switch click reaches the host through onIcePackChanged(true).
        assertEquals(Boolean.TRUE, host.icePack);

        fragment.deliveryInstructionsContainer.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DeliveryInstructionsActivity.class.getName(), started.getComponent().getClassName());
        OptionBackend neighbour = CartStore.getCart(500).merchant.shipping_options.instructions.options.get(1);
        // The result is fed straight to onActivityResult with request code 563 and the second
        // option, as the started activity would return it, so no activity has to run.
        fragment.onActivityResult(563, Activity.RESULT_OK, new Intent().putExtra("selected_option", neighbour));
        // The fragment's instruction text becomes the picked option's name.
        assertEquals("Leave with a neighbour", fragment.getDeliveryInstructionsText());
    }
}
