/*
 * Robolectric tests of checkout on cart 500, each screen built by hand from the intent the
 * previous one started: review, shipping form, billing, place order, confirmation and order
 * history. As in the cart tests, cart 500 is reset on the server from a snapshot before each test
 * and loaded into CartStore. Server effects are checked in the server's store and its request log,
 * and local effects in CartStore. Answers arrive later on the main looper, so next() and
 * TestApp.await poll it until a screen starts another or a condition holds.
 */
package soltator.web.app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltator.checkout.BillingActivity;
import com.soltator.checkout.CheckPrefilDataActivity;
import com.soltator.checkout.OrderConfirmationActivity;
import com.soltator.checkout.PlaceOrderActivity;
import com.soltator.checkout.OrderPriceFragment.PaymentMethod;
import com.soltator.checkout.R;
import com.soltator.checkout.ShippingActivity;
import com.soltator.checkout.ShippingOptionsActivity;
import com.soltator.checkout.YourOrderActivity;
import com.soltator.android.marketsection.activities.OrderHistoryActivity;
import android.view.View;
import org.robolectric.shadows.ShadowActivity;
import app.cart.fragments.OrderHistoryFragment;

import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import app.account.helpers.CartAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.jobs.BingLanguagesTask;
import app.model.holder.ReferenceDataSyncer;
import sdk.NetworkUtils;
import soltator.web.app.TestApp;

/** Checkout from the prefill step to the confirmation on the stand-in's cart 500. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CheckoutFlowTest {

    /**
     * The cart as fetched before each test.
     */
    static CartBackend cart;
    /**
     * Taken from the server the first time a test runs, then deep-copied back into the store
     * before every test.
     */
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
        // execute() blocks, so the cart is in CartStore before any screen reads it.
        cart = ApiClient.getInstance().getGoRestInterface().getCart(500).execute().body();
        CartStore.saveCart(cart);
    }

    /** Runs the main looper until the screen starts the next one. */
    static Intent next(Activity activity) throws InterruptedException {
        // One-element array, so the lambda can hand back the intent; a plain local it assigned
        // would not compile.
        Intent[] started = new Intent[1];
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent it returns, so each call sees the next
            // start, and null means nothing new yet.
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void checkoutPlacesAnUnpaidOrder() throws Exception {
        CheckPrefilDataActivity prefill = Robolectric.buildActivity(CheckPrefilDataActivity.class,
                new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        // The prefill screen moves on to the review by itself, with no tap.
        Intent review = next(prefill);
        assertEquals(YourOrderActivity.class.getName(), review.getComponent().getClassName());

        // The review screen is not run, so its intent's extras are copied and an empty order body
        // is added for the later steps to fill.
        Intent toShipping = new Intent().putExtras(review).putExtra("PURCHASE_ORDER", new PurchaseOrderBody());
        ShippingActivity shipping = Robolectric.buildActivity(ShippingActivity.class, toShipping).setup().get();
        type(shipping, R.id.first_name, "Anna");
        type(shipping, R.id.last_name, "Berg");
        type(shipping, R.id.street, "Norrebrogade 1");
        type(shipping, R.id.city, "Copenhagen");
        type(shipping, R.id.zip, "2200");
        type(shipping, R.id.email, "anna@example.org");
        shipping.findViewById(R.id.next).performClick();
        Intent toBilling = next(shipping);
        assertEquals(BillingActivity.class.getName(), toBilling.getComponent().getClassName());

        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, toBilling).setup().get();
        type(billing, R.id.credit_card_number, "4242424242424242");
        type(billing, R.id.month, "12");
        type(billing, R.id.year, "39");
        type(billing, R.id.cvc, "123");
        billing.findViewById(R.id.next).performClick();
        Intent toPlace = next(billing);
        assertEquals(PlaceOrderActivity.class.getName(), toPlace.getComponent().getClassName());
        // The order body carried forward must hold the shipping name and a payment token made from
        // the card.
        PurchaseOrderBody order = (PurchaseOrderBody) toPlace.getSerializableExtra("PURCHASE_ORDER");
        assertTrue(order.payment.stripe_token.startsWith("src_4242"));
        assertEquals("Anna Berg", order.shipping.address.name);

        PlaceOrderActivity place = Robolectric.buildActivity(PlaceOrderActivity.class, toPlace).setup().get();
        place.findViewById(R.id.place_order).performClick();
        Intent confirmation = next(place);
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        JsonObject stored = null;
        for (JsonElement e : TestApp.SERVER.store.list("purchase_orders")) {
            // Finds the stored order whose id matches the confirmation's order; if none matches,
            // stored stays null and the next assert fails.
            if (e.getAsJsonObject().get("id").getAsString().equals(((com.android.vivino.jsonModels.PurchaseOrderFull) confirmation.getSerializableExtra("purchase_order_full")).id)) {
                stored = e.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        // Placed but not paid: status New and no authorized_at, with the user as owner and the
        // cart dropped locally.
        assertEquals("New", stored.get("status").getAsString());
        assertFalse(stored.has("authorized_at"));
        assertEquals(1, stored.get("user_id").getAsLong());
        assertNull(CartStore.getCart(500));
        OrderConfirmationActivity done = Robolectric.buildActivity(OrderConfirmationActivity.class, confirmation).setup().get();
        assertEquals("A confirmation goes to anna@example.org", ((TextView) done.findViewById(R.id.order_email)).getText().toString());

        // The user's order history lists the placed order.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        OrderHistoryFragment orders = (OrderHistoryFragment) history.getSupportFragmentManager()
                .findFragmentById(com.soltator.android.marketsection.R.id.fragment_container);
        // The history loads in the background, so the test waits until its adapter has orders.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !orders.adapter.orders.isEmpty();
        });
        boolean listed = false;
        for (com.android.vivino.jsonModels.PurchaseOrder o : orders.adapter.orders) {
            // With |=, one matching order is enough to set it.
            listed |= o.id.equals(stored.get("id").getAsString());
        }
        assertTrue(listed);
    }

    /** A second tap while the order is sent sends no second order; after the error answer a tap sends it again. */
    @Test
    public void placeOrderSendsOneOrderUntilItsAnswer() throws Exception {
        // No shipping: the server refuses the order.
        PlaceOrderActivity place = Robolectric.buildActivity(PlaceOrderActivity.class, new Intent()
                .putExtra("ARG_SHOPPING_CART_ID", 500L).putExtra("PURCHASE_ORDER", new PurchaseOrderBody())).setup().get();
        // Reads the count of checkout posts while holding the requests list's lock.
        java.util.function.IntSupplier sent = () -> {
            synchronized (TestApp.SERVER.requests) {
                return java.util.Collections.frequency(TestApp.SERVER.requests, "POST /carts/500/_checkout");
            }
        };
        // Posts sent before the taps, so only this test's posts are counted.
        int before = sent.getAsInt();
        place.findViewById(R.id.place_order).performClick();
        // A second tap before any answer, which must not send a second order.
        place.findViewById(R.id.place_order).performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the refusal: the error dialog is shown and the progress bar is gone.
            return place.errorDialog.isShowing() && place.progressBar.getVisibility() == View.GONE;
        });
        assertEquals(1, sent.getAsInt() - before);
        place.findViewById(R.id.place_order).performClick();
        // After the error, one more tap brings the count to 2.
        TestApp.await(() -> sent.getAsInt() - before == 2);
    }

    /** Each step opens the next for a result; a placed order closes them all, a step left with back keeps the one below. */
    @Test
    public void placedOrderClosesTheStepsThatLedToIt() {
        YourOrderActivity review = Robolectric.buildActivity(YourOrderActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        review.orderPriceFragment.setDeliveryInstructions("Leave at the door");
        // The review opens shipping for a result with request code 1.
        review.goToShipping();
        ShadowActivity.IntentForResult toShipping = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(1, toShipping.requestCode);

        ShippingActivity shipping = Robolectric.buildActivity(ShippingActivity.class, toShipping.intent).setup().get();
        shipping.openBillingActivity();
        ShadowActivity.IntentForResult toBilling = shadowOf(shipping).getNextStartedActivityForResult();
        assertEquals(1, toBilling.requestCode);
        // Billing cancelled: shipping stays open.
        shadowOf(shipping).receiveResult(toBilling.intent, Activity.RESULT_CANCELED, null);
        assertFalse(shipping.isFinishing());

        shipping.openBillingActivity();
        // Billing succeeded: shipping finishes and passes RESULT_OK down to the screen below it.
        shadowOf(shipping).receiveResult(shadowOf(shipping).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(shipping.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shipping).getResultCode());

        // The OK from shipping closes the review as well, with RESULT_OK.
        shadowOf(review).receiveResult(toShipping.intent, Activity.RESULT_OK, null);
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    @Test
    public void choosingACarrierPutsItsPriceInTheTotals() throws Exception {
        YourOrderActivity review = Robolectric.buildActivity(YourOrderActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView carriers = review.findViewById(R.id.shipping_options_recyclerview);
        assertEquals(View.VISIBLE, review.findViewById(R.id.shipping_options_container).getVisibility());
        // Measured and laid out by hand so view holders exist; without layout,
        // findViewHolderForAdapterPosition returns null.
        carriers.measure(0, 0);
        carriers.layout(0, 0, 1000, 1000);
        // the chosen PostNord (49) and the earliest, DAO express (79); GLS under "more options"
        assertEquals("DAO", ((TextView) carriers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shipping_option_carrier_name)).getText().toString());
        assertEquals("1 more option from GLS", ((TextView) review.findViewById(R.id.additional_shipping_options_available)).getText().toString());
        // Tapping the second option; the wait ends when its id is saved in CartStore's cart.
        carriers.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "dao-express".equals(CartStore.getCart(500).carrier_service_system_id);
        });
        // 3 x 45 + 2 x 30 = 195 and DAO's 79
        assertEquals("DKK274", ((TextView) review.findViewById(R.id.total)).getText().toString());

        // The options screen lists all three carriers, including the one left out of the review.
        ShippingOptionsActivity options = Robolectric.buildActivity(ShippingOptionsActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView all = options.findViewById(R.id.shipping_options_recyclerview);
        all.measure(0, 0);
        all.layout(0, 0, 1000, 1000);
        assertEquals(3, all.getAdapter().getItemCount());
        // Picking the third option saves it, returns RESULT_OK and closes the screen.
        all.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return options.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        assertEquals(39f, CartStore.getCart(500).shipping_amount, 0.001f);
        // 195 for the items plus the chosen option's 39 gives 234, and the server's cart records
        // the carrier too.
        assertEquals(234f, CartStore.getCart(500).total_amount, 0.001f);
        assertEquals("gls-parcelshop", TestApp.SERVER.store.byId("carts", 500).get("carrier_service_system_id").getAsString());
    }

    /** The payment tabs are built once the wallet has answered; it is not ready here, so there is no Google Pay. */
    @Test
    public void paymentTabsWaitForTheWalletWhichOffersNoGooglePay() throws Exception {
        YourOrderActivity review = Robolectric.buildActivity(YourOrderActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        // The tabs appear only after the wallet answers, so the test polls until there are two.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return review.orderPriceFragment.paymentTabs.getTabCount() == 2;
        });
        assertEquals(PaymentMethod.CREDIT_CARD, review.orderPriceFragment.paymentTabs.getTabAt(0).getTag());
        assertEquals(PaymentMethod.PAYPAL, review.orderPriceFragment.paymentTabs.getTabAt(1).getTag());
        assertFalse(review.orderPriceFragment.isGooglePayEnabled());
        // Without the wallet's option, the next button must still be shown.
        assertEquals(View.VISIBLE, review.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void shippingFormFlagsEachEmptyRequiredField() throws Exception {
        // The start's user refresh, reference sync and language fetch send requests in the background;
        // jobs of one group run in turn, so these end after the start's ones, before the count.
        TestApp.awaitStartRefresh();
        TestApp.run(new ReferenceDataSyncer());
        TestApp.run(new BingLanguagesTask());
        ShippingActivity shipping = Robolectric.buildActivity(ShippingActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        type(shipping, R.id.first_name, "Anna");
        // Counted after the background jobs end, so any request the form sent would raise the
        // count.
        int before = TestApp.SERVER.requests.size();
        shipping.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // First name is filled and company is optional, so both stay without an error, while the
        // empty required fields get the message.
        assertNull(((TextInputLayout) shipping.findViewById(R.id.first_name_til)).getError());
        assertEquals("This field is required", ((TextInputLayout) shipping.findViewById(R.id.last_name_til)).getError().toString());
        assertEquals("This field is required", ((TextInputLayout) shipping.findViewById(R.id.street_til)).getError().toString());
        assertNull(((TextInputLayout) shipping.findViewById(R.id.company_til)).getError());
        // An invalid form sends no request and opens no next screen.
        assertEquals(before, TestApp.SERVER.requests.size());
        assertNull(shadowOf(shipping).getNextStartedActivity());
    }

    @Test
    public void cardChecksTakeOnlyValidNumbersAndDates() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Plain EditTexts in a bare activity; the checks only read their text.
        EditText number = new EditText(a), month = new EditText(a), year = new EditText(a);
        number.setText("4242 4242 4242 4242");
        // Spaces inside the number are accepted.
        assertTrue(NetworkUtils.validateCardNumber(a, number, null, true, null, null, null));
        number.setText("4242424242424241");
        // The same number with only its last digit changed is refused.
        assertFalse(NetworkUtils.validateCardNumber(a, number, null, true, null, null, null));
        month.setText("13");
        year.setText("39");
        // Month 13 is refused even with a year that passes elsewhere.
        assertFalse(NetworkUtils.validateExpiryMonth(a, month, year, null, true, null, null));
        month.setText("1");
        year.setText("20");
        // With month 1, the year 20 is refused and 2039 below is accepted.
        assertFalse(NetworkUtils.validateExpiryDate(a, month, year, null, true, null));
        year.setText("2039");
        assertTrue(NetworkUtils.validateExpiryDate(a, month, year, null, true, null));
    }

    @Test
    public void removingAnItemOnTheReviewTakesItOffTheCart() throws Exception {
        YourOrderActivity review = Robolectric.buildActivity(YourOrderActivity.class, new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L)).setup().get();
        RecyclerView list = review.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // Laid out by hand so the first row's view holder exists.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_button).performClick();
        ((CartAdapter) list.getAdapter()).removeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the server's answer to leave one item in CartStore.
            return CartStore.getCart(500).items.size() == 1;
        });
        assertEquals(1, list.getAdapter().getItemCount());
        // DKK109 is the remaining 2 x 30 = 60 plus the 49 of the chosen carrier.
        assertEquals("DKK109", ((TextView) review.findViewById(R.id.total)).getText().toString());
    }
}
