/*
 * Handles the Retrofit result of placing a purchase order, working on the order screen reached
 * through the listener's yourOrderActivity. A successful response opens the order confirmation
 * screen and closes the order screen. An error response or a network failure instead hides
 * progress, shows an error dialog and reloads the cart.
 */
package app.checkout2;

import android.content.Intent;
import android.util.Log;

import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.soltator.checkout.OrderConfirmationActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.YourOrderActivity;

import common.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseOrderCallback implements Callback<PurchaseOrderFull> {

    public final YourOrderActivity.PlaceOrderListener activity;

    public PurchaseOrderCallback(YourOrderActivity.PlaceOrderListener activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> response) {
        if (response.isSuccessful()) {
            PurchaseOrderFull purchaseOrderFull = response.body();
            // The confirmation screen receives the parsed order body, the promo flag copied from
            // this screen's own intent (false if absent), the cart id and the payment method
            // selected in the price fragment.
            Intent confirmOrder = new Intent(activity.yourOrderActivity.getBaseContext(), OrderConfirmationActivity.class);
            confirmOrder.putExtra("purchase_order_full", purchaseOrderFull);
            confirmOrder.putExtra("ARG_IS_PROMO", activity.yourOrderActivity.getIntent().getBooleanExtra("ARG_IS_PROMO", false));
            confirmOrder.putExtra("ARG_SHOPPING_CART_ID", activity.yourOrderActivity.cart.id);
            confirmOrder.putExtra("ARG_PAYMENT_METHOD", activity.yourOrderActivity.orderPriceFragment.getSelectedPaymentMethod());
            activity.yourOrderActivity.startActivity(confirmOrder);
            // The order screen finishes only after the confirmation screen has been started.
            activity.yourOrderActivity.supportFinishAfterTransition();
        } else {
            activity.yourOrderActivity.hideProgress();
            ErrorResponse errorResponse = ModelConverter.parseError(response);
            // Uses the server's message when the body parses into an ErrorResponse that carries an
            // error; otherwise it falls back to the generic oops string.
            String message =  errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.yourOrderActivity.getString(R.string.oops_error);
            activity.yourOrderActivity.showErrorDialog(message);
            activity.yourOrderActivity.reloadCart();
        }
    }

    @Override
    public void onFailure(Call<PurchaseOrderFull> call, Throwable throwable) {
        Log.e(YourOrderActivity.TAG, "onFailure");
        // On a network failure the progress indicator is hidden and the cart is reloaded,
        // as on the error-response path.
        activity.yourOrderActivity.hideProgress();
        activity.yourOrderActivity.showErrorDialog(throwable.getMessage());
        activity.yourOrderActivity.reloadCart();
    }
}
