/*
 * Sends the outcome of a cart update, made when a row of the legacy shipping list is picked, back
 * to that list's adapter. On success it stores the returned cart, sets the adapter's updated flag
 * and hands the cart to the adapter's listener. On a transport failure or an error status it
 * resets the adapter's selection to the stored cart's carrier and passes a message to the
 * presenter. Progress is hidden on every path.
 */
package app.checkout.shipping;

import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.R;

import app.account.helpers.CartStore;

import common.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LegacyShippingCartUpdateCallback implements Callback<CartBackend> {

    public final LegacyShippingOptionsAdapter adapter;

    public LegacyShippingCartUpdateCallback(LegacyShippingOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    // Restores the stored selection and reports the error
    public final void handleError(Response<CartBackend> response) {
        // The adapter already marked the clicked row as selected before the request went out, so
        // the stored cart's carrier is the value to fall back to.
        CartBackend cart = CartStore.getCart(adapter.cartId);

        adapter.selectedServiceId = cart.carrier_service_system_id;

        // Every row is redrawn so the radio buttons show the restored selection.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        ErrorResponse errorResponse = ModelConverter.parseError(response);
        // Falls back to the generic oops_error text when no error body can be read or it holds no
        // error.
        String message = errorResponse != null && errorResponse.getError() != null ?
                errorResponse.getError().getMessage() :
                adapter.context.getString(R.string.oops_error);

        adapter.presenter.onResult(message);
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        // A transport failure has no response, so null is passed in.
        handleError(null);
        adapter.progressController.hideProgress();
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        if (response.isSuccessful()) {
            CartBackend cart = response.body();
            CartStore.storeCart(cart);
            adapter.updated.set(true);
            adapter.listener.onCartChanged(cart);
        } else {
            handleError(response);
        }
        // Runs after both branches, so the spinner shown by the click listener is always cleared.
        adapter.progressController.hideProgress();
    }
}
