/*
 * Handles the result of the place-order request for PlaceOrderActivity, reached through its
 * PlaceOrderHandler. A successful response builds an intent for OrderConfirmationActivity from the
 * returned order and from values copied from the place-order screen's own intent and cart. It then
 * starts that screen and finishes the place-order one. An unsuccessful response or a transport
 * failure hides progress and shows an error dialog on the same screen. Every branch goes through
 * activity.placeOrderActivity, so the handler must still hold its activity when the callback runs.
 */
package app.checkout2;

import android.content.Intent;
import android.util.Log;

import common.util.ModelConverter;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.soltator.checkout.OrderConfirmationActivity;
import com.soltator.checkout.PlaceOrderActivity;
import com.soltator.checkout.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceOrderHandlerCallback implements Callback<PurchaseOrderFull> {
    /**
     * The handler whose placeOrderActivity every branch uses; it is set once in the constructor
     * and never replaced.
     */
    public final PlaceOrderActivity.PlaceOrderHandler activity;
    public PlaceOrderHandlerCallback(PlaceOrderActivity.PlaceOrderHandler activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> apiResponse) {
        // On success the confirmation screen gets the order, the promo flag passed to this screen,
        // the cart id and the chosen payment method.
        if (apiResponse.isSuccessful()) {
            PurchaseOrderFull purchaseOrder = apiResponse.body();

            MainApplication.getCurrentUser();

            Intent intent = new Intent(activity.placeOrderActivity.getBaseContext(), OrderConfirmationActivity.class);
            intent.putExtra("purchase_order_full", purchaseOrder);
            // Both extras come from the intent that opened the place-order screen: a missing
            // ARG_IS_PROMO reads as false, and a missing ARG_PAYMENT_METHOD is passed on as null.
            intent.putExtra("ARG_IS_PROMO", activity.placeOrderActivity.getIntent().getBooleanExtra("ARG_IS_PROMO", false));
            intent.putExtra("ARG_SHOPPING_CART_ID", activity.placeOrderActivity.cart.id);
            intent.putExtra("ARG_PAYMENT_METHOD", activity.placeOrderActivity.getIntent().getSerializableExtra("ARG_PAYMENT_METHOD"));

            activity.placeOrderActivity.startActivity(intent);
            // Finishing after the start keeps the user from returning to the place-order screen.
            activity.placeOrderActivity.supportFinishAfterTransition();
        } else {
            // Progress is hidden before the dialog so the spinner does not sit over the error.
            activity.placeOrderActivity.hideProgress();
            ErrorResponse errorResponse = ModelConverter.parseError(apiResponse);
            // Uses the server's own message when the error body parses and carries an error;
            // otherwise, including when parseError returns null, it falls back to the generic
            // oops_error string.
            String errorMessage = (errorResponse != null) && (errorResponse.getError() != null) ? errorResponse.getError().getMessage() : activity.placeOrderActivity.getString(R.string.oops_error);
            activity.placeOrderActivity.showErrorDialog(errorMessage);
        }
    }
    @Override
    public void onFailure(Call<PurchaseOrderFull> call, Throwable t) {
        Log.e(PlaceOrderActivity.TAG, "onFailure");
        activity.placeOrderActivity.hideProgress();
        // The throwable's message is shown as is and may be null.
        activity.placeOrderActivity.showErrorDialog(t.getMessage());
    }
}
