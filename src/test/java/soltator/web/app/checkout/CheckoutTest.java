/*
 * Exercises the checkout's side screens under Robolectric against one cart, id 500, which a
 * @Before method fetches through the REST client and saves into CartStore before every test. Each
 * test builds a real activity or fragment, drives it with clicks, and checks its views, the
 * intents it starts or the result it returns. The screens covered are the addresses list, the
 * merchant's legal links that lead back to that list, the delivery instruction picker, and the
 * free-text instructions dialog that reports to a target fragment. The tests share only the stored
 * cart and the cart field.
 */
package soltator.web.app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.soltator.checkout.AddressesActivity;
import com.soltator.checkout.DeliveryInstructionsActivity;
import com.soltator.checkout.LegalRequirementsFragment;
import com.soltator.checkout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.checkout2.DeliveryInstructionsDialog;
import soltator.web.app.TestApp;

/** Checkout side screens on the stand-in's seeded cart 500: addresses, legal links, delivery instructions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CheckoutTest {

    /**
     * Holds the cart as the server returned it, so tests can read its merchant's instruction
     * options without going through CartStore.
     */
    CartBackend cart;

    /** The cart comes from the server through the app's REST interface into CartStore, as the checkout loads it. */
    @Before
    public void loadCart() throws Exception {
        // execute() runs the call synchronously on the test thread, so the cart is in CartStore
        // before any screen below is built.
        cart = ApiClient.getInstance().getGoRestInterface().getCart(500).execute().body();
        CartStore.saveCart(cart);
    }

    @Test
    public void addressesListOnlyItemsWithAnAddress() {
        // The id goes in as a long, matching the long extra the legal fragment puts in its own
        // intent to this activity.
        Intent intent = new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L);
        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class, intent).setup().get();
        ViewGroup rows = activity.findViewById(R.id.addresses);
        // One row only, because items without an address make no row in the container.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Lanore", ((TextView) row.findViewById(R.id.winery_name)).getText().toString());
        assertEquals("Produced by Lanore, 33250 Pauillac, France", ((TextView) row.findViewById(R.id.produced_by)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imported_by).getVisibility());
    }

    @Test
    public void legalLinksFollowTheMerchantAndOpenAddresses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LegalRequirementsFragment fragment = new LegalRequirementsFragment();
        // commitNow attaches the fragment and creates its views at once, so termsView and the
        // other fields exist before bindMerchantLinks reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.bindMerchantLinks(CartStore.getCart(500));
        assertEquals(View.VISIBLE, fragment.termsView.getVisibility());
        assertEquals(View.GONE, fragment.impressumView.getVisibility());
        fragment.addressesView.performClick();
        // The shadow records intents started from the host instead of launching them;
        // getNextStartedActivity takes the first one pending.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressesActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check rather than pass by accident.
        assertEquals(500L, next.getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }

    @Test
    public void pickingAnInstructionReturnsIt() {
        OptionBackend before = cart.merchant.shipping_options.instructions.options.get(0);
        // The first option is passed as already selected, which is why its row, adapter position 1
        // just after the header, shows the checkmark.
        Intent intent = new Intent().putExtra("ARG_SHOPPING_CART_ID", 500L).putExtra("selected_option", before);
        ActivityController<DeliveryInstructionsActivity> c = Robolectric.buildActivity(DeliveryInstructionsActivity.class, intent).setup();
        RecyclerView list = c.get().recyclerView;
        // Measuring and laying the list out at 1000 by 2000 makes it create view holders; without
        // a layout findViewHolderForAdapterPosition would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // header, the merchant's two options, then "Other"
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkmark).getVisibility());
        View other = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Other", ((TextView) other.findViewById(R.id.title)).getText().toString());
        // Position 2 is the merchant's second option, the one the result must carry back.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        OptionBackend picked = (OptionBackend) shadowOf(c.get()).getResultIntent().getSerializableExtra("selected_option");
        assertEquals("Leave with a neighbour", picked.name);
        assertTrue(c.get().isFinishing());
    }

    /** Stands where OrderPriceFragment does: the dialog's target, told the text on OK. */
    public static class Target extends Fragment {
        /**
         * Stays null until onActivityResult runs.
         */
        String text;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The dialog hands its text to the target fragment's onActivityResult under this extra
            // key; the request and result codes are ignored here.
            text = data.getStringExtra("delivery_instructions_text");
        }
    }

    @Test
    public void instructionsDialogNeedsTextAndHandsItToItsTarget() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Target target = new Target();
        // Added by tag only, with no container, because it is needed as a target and not for a
        // view.
        host.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        DeliveryInstructionsDialog dialog = new DeliveryInstructionsDialog();
        Bundle args = new Bundle();
        args.putString("delivery_instructions_text", "");
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 7);
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // show() commits the dialog fragment asynchronously; idling the main looper runs that
        // commit so the AlertDialog and its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = dialog.dialog;
        // The text starts empty, so the positive button begins disabled.
        assertFalse(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        assertEquals("512 characters left", dialog.charCountView.getText().toString());
        dialog.commentsInput.setText("Ring twice");
        assertTrue(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // "Ring twice" is 10 characters, so the counter goes from 512 to 512 - 10 = 502.
        assertEquals("502 characters left", dialog.charCountView.getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before the target's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ring twice", target.text);
    }
}
