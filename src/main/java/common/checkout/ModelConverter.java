/*
 * Shared cart helpers for checkout screens: toasts, enabling the next button from the cart's
 * validity, and two cart updates that both go through send. send shows progress when the listener
 * is also a CartResultListener, then enqueues the call. On a usable reply it saves the cart to
 * CartStore before telling the listener. On any failure it shows the generic error toast.
 */
package common.checkout;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.soltator.requestbodies.PutCartBody;
import com.android.soltator.requestbodies.PutCartItem;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.checkout.R;

import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.filter2.QuantityPickerSheet;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screens' cart helpers: messages, the next-step button, and cart changes sent to the server.
 */
public class ModelConverter {

    public static void showMessage(Activity activity, int messageId) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
    }

    /** The screen's next step is only offered for a valid cart. */
    public static void bindCart(Activity activity, CartBackend cart) {
        // Screens without a next view are left unchanged.
        View next = activity.findViewById(R.id.next);
        if (next != null) {
            next.setEnabled(cart.valid);
        }
    }

    /** Switches the cart's ice pack on or off on the server; the listener gets the cart back. */
    public static void setPaymentPreference(Activity activity, QuantityPickerSheet.QuantityPickerListener listener, CartBackend cart, boolean icePack) {
        // Only icePack is set in the body; every other PutCartBody slot is null.
        send(activity, listener, ApiClient.getInstance().getGoRestInterface().updateCart(cart.id, new PutCartBody(null, null, null, icePack, null, null)));
    }

    /** Sets the bottle count of a cart item on the server; the listener gets the cart back. */
    public static void addToCart(Activity activity, QuantityPickerSheet.QuantityPickerListener listener, long cartId, CartItemBackend item, CheckoutPrice price, int quantity) {
        // The body carries only the new count, e.g. quantity 3 sets the item to three bottles
        // rather than adding three.
        PutCartItem body = new PutCartItem();
        body.bottle_count = quantity;
        send(activity, listener, ApiClient.getInstance().getGoRestInterface().updateCartItem(cartId, item.id, body));
    }

    static void send(final Activity activity, final QuantityPickerSheet.QuantityPickerListener listener, Call<CartBackend> call) {
        // A listener that is not a CartResultListener, or a null one, gets no progress calls.
        final CartResultListener progress = listener instanceof CartResultListener ? (CartResultListener) listener : null;
        if (progress != null) {
            progress.showProgress();
        }
        call.enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                // Progress is hidden first on every reply, whether it succeeded or not.
                if (progress != null) {
                    progress.hideProgress();
                }
                // A 2xx with an empty body is treated as an error, so the store and the listener
                // only ever get a real cart.
                if (response.isSuccessful() && response.body() != null) {
                    // Saving before notifying means a listener that reads CartStore already sees
                    // the new cart.
                    CartStore.saveCart(response.body());
                    if (listener != null) {
                        listener.onCartChanged(response.body());
                    }
                } else {
                    showMessage(activity, R.string.error);
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                if (progress != null) {
                    progress.hideProgress();
                }
                showMessage(activity, R.string.error);
            }
        });
    }
}
