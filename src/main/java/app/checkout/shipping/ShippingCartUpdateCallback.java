/*
 * Handles the reply to a carrier change made from ShippingOptionsAdapter. A success stores the
 * returned cart and tells the host through onShippingChanged. A failure or error status restores
 * the adapter's selection from the stored cart, redraws every row and passes a message to the
 * presenter. Progress is hidden in each case.
 */
package app.checkout.shipping;

import com.android.soltator.jsonModels.ErrorResponse;
import com.android.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.R;

import app.account.helpers.CartStore;

import core.network.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingCartUpdateCallback implements Callback<CartBackend> {

    public final ShippingOptionsAdapter adapter;

    public ShippingCartUpdateCallback(ShippingOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    // Restores the stored selection and reports the error
    public final void handleError(Response<CartBackend> response) {
        CartBackend cart = CartStore.getCart(adapter.cartId);

        // The adapter set the clicked carrier before the reply came, so the stored cart's value
        // undoes that choice.
        adapter.setSelectedServiceId(cart.carrier_service_system_id);

        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        ErrorResponse errorResponse = ModelConverter.toErrorResponse(response);
        // When no error body can be parsed or it holds no error, the generic oops_error text is
        // used.
        String message = errorResponse != null && errorResponse.getError() != null ?
                errorResponse.getError().getMessage() :
                adapter.context.getString(R.string.oops_error);

        adapter.presenter.onResult(message);
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable throwable) {
        // Here progress is hidden before the error is reported, while onResponse hides it
        // afterwards.
        adapter.callbacks.hideProgress();
        handleError(null);
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        if (response.isSuccessful()) {
            CartStore.storeCart(response.body());
            // The host is told only once the new cart is in the store, so anything it reads from
            // CartStore is already current.
            adapter.callbacks.onShippingChanged();
        } else {
            handleError(response);
        }
        adapter.callbacks.hideProgress();
    }
}
