package app.checkout2;

import android.content.Intent;
import android.util.Log;

import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.soltator.checkout.OrderConfirmationActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.YourOrderActivity;

import common.model.ModelConverter;

import x.b;
import x.d;
import x.d0;

public class PurchaseOrderCallback implements d<PurchaseOrderFull> {

    public final YourOrderActivity.PlaceOrderListener activity;

    public PurchaseOrderCallback(YourOrderActivity.PlaceOrderListener activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b<PurchaseOrderFull> call, d0<PurchaseOrderFull> response) {
        // On success, the confirmation screen opens and this screen finishes; on an error
        // response, the cart is reloaded so it matches the server.
        if (response.a()) {
            PurchaseOrderFull purchaseOrderFull = response.b;
            Intent confirmOrder = new Intent(activity.yourOrderActivity.getBaseContext(), OrderConfirmationActivity.class);
            confirmOrder.putExtra("purchase_order_full", purchaseOrderFull);
            confirmOrder.putExtra("ARG_IS_PROMO", activity.yourOrderActivity.getIntent().getBooleanExtra("ARG_IS_PROMO", false));
            confirmOrder.putExtra("ARG_SHOPPING_CART_ID", activity.yourOrderActivity.cart.id);
            confirmOrder.putExtra("ARG_PAYMENT_METHOD", activity.yourOrderActivity.orderPriceFragment.getPaymentMethod());
            activity.yourOrderActivity.startActivity(confirmOrder);
            activity.yourOrderActivity.supportFinishAfterTransition();
        } else {
            activity.yourOrderActivity.hideProgress();
            ErrorResponse errorResponse = ModelConverter.parseErrorResponse(response);
            // Falls back to a generic message when the error body cannot be parsed or has no
            // error.
            String message =  errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.yourOrderActivity.getString(R.string.oops_error);
            activity.yourOrderActivity.showErrorDialog(message);
            activity.yourOrderActivity.reloadCart();
        }
    }

    @Override
    public void onFailure(b<PurchaseOrderFull> call, Throwable throwable) {
        Log.e(YourOrderActivity.TAG11, "onFailure");
        // On a network failure the progress indicator is not hidden and the cart is not reloaded,
        // unlike the error-response path.
        activity.yourOrderActivity.showErrorDialog(throwable.getMessage());
    }
}
