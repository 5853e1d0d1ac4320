/*
 * Handles the reply to placing an order. When the order awaits payment authorization, it keeps the
 * order on the activity, opens the payment confirmation URL in a view intent and marks the event
 * handled. Any other successful order saves the pending remember-card choice and opens the
 * confirmation screen. On an error status or a network failure it clears the placing-order flag
 * and shows an error. On an error status it also fetches the cart again, so that
 * ApplyCouponCallback can check whether the coupon is still applied.
 */
package app.checkout2;

import android.content.Intent;
import android.net.Uri;

import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.android.soltator.jsonModels.Status;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.BillingBaseActivity;
import com.soltator.checkout.PlaceOrderBaseActivity;
import com.soltator.checkout.R;

import app.api.ApiClient;
import common.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceOrderCallback implements Callback<PurchaseOrderFull> {
    public final PlaceOrderBaseActivity activity;
    public PlaceOrderCallback(PlaceOrderBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> apiResponse) {
        if (apiResponse.isSuccessful()) {
            PurchaseOrderFull purchaseOrder = apiResponse.body();

            if (Status.Awaiting_Payment_Auth.equals(purchaseOrder.status)) {
                activity.purchaseOrderFull = purchaseOrder;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(purchaseOrder.pay_confirm_url));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(browserIntent);
                activity.eventHandled.set(true);
            }
            else {
                // The remember-card choice is a static field left by the billing screen. It is
                // saved only when an order that is not awaiting authorization comes back, then
                // reset to null so a later order does not save it again.
                if (BillingBaseActivity.rememberCardChecked != null) {
                    ApiClient.getInstance().getPreferences().edit().putBoolean("REMEMBER_THIS_CARD", BillingBaseActivity.rememberCardChecked).apply();
                    BillingBaseActivity.rememberCardChecked = null;
                }
                activity.openConfirmation(purchaseOrder);
            }
        } else {
            // The flag is cleared before the error is shown, so it no longer reports an order in
            // progress.
            activity.placingOrder.set(false);
            activity.hideProgress();
            ErrorResponse errorResponse = ModelConverter.parseError(apiResponse);
            String errorMessage = (errorResponse != null) && (errorResponse.getError() != null) ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error);
            activity.showErrorDialog(errorMessage);

            // Make sure we applied the coupon to the cart
            activity.showProgress();
            // Coupon state is read from the current cart before the fetch, so ApplyCouponCallback
            // can tell when a code that was present has dropped off.
            boolean hasCodeInCart = activity.cart.coupon_discount != null && activity.cart.coupon_discount.code != null;
            Call<CartBackend> getCartCall = ApiClient.getInstance().getGoRestInterface().getCart(activity.cart.id);
            getCartCall.enqueue(new ApplyCouponCallback(activity, hasCodeInCart));
        }
    }
    @Override
    public void onFailure(Call<PurchaseOrderFull> call, Throwable t) {
        activity.placingOrder.set(false);
        activity.hideProgress();
        activity.showErrorDialog(t.getMessage());
    }
}
