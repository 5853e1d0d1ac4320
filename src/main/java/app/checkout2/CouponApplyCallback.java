/*
 * Handles the server reply to applying a promo code on the order price fragment. A successful
 * reply that carries a coupon discount is tracked as Invalid when the discount has no code, and
 * its message is shown in the fragment's alert dialog; otherwise it is tracked as Valid. Either
 * way the new cart is passed to the payment callbacks. An error status shows the server's error
 * message through the activity callbacks, or a generic message when none can be parsed.
 */
package app.checkout2;

import android.text.TextUtils;

import common.util.ModelConverter;
import app.tracking.EventTracker;

import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.CoreApplication;
import com.soltator.checkout.OrderPriceFragment;
import com.soltator.checkout.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponApplyCallback implements Callback<CartBackend> {

    public final OrderPriceFragment orderPriceFragment;
    public final String promoCode;

    public CouponApplyCallback(OrderPriceFragment orderPriceFragment, String promoCode) {
        this.orderPriceFragment = orderPriceFragment;
        this.promoCode = promoCode;
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        // Replies that arrive after the fragment has lost its activity, or while that activity is
        // finishing, are dropped, so no progress, dialog or callback touches a screen that is
        // going away.
        if (orderPriceFragment.getActivity() != null && !orderPriceFragment.getActivity().isFinishing()) {
            orderPriceFragment.cartListener.hideProgress();
            if (apiResponse.isSuccessful()) {
                CartBackend cartBackend = apiResponse.body();

                if (cartBackend.coupon_discount != null) {
                    // An empty or null code means the server did not accept the promo code; the
                    // message explains why and is also sent with the tracking event.
                    if (TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", cartBackend.coupon_discount.message, "Promo Code", promoCode);
                        orderPriceFragment.alertDialog.setMessage(cartBackend.coupon_discount.message);
                        orderPriceFragment.alertDialog.show();
                    }
                    else {
                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Valid", "Message", cartBackend.coupon_discount.message, "Promo Code", promoCode);
                    }
                }

                orderPriceFragment.paymentCallbacks.onCartChanged(cartBackend);
            }
            else if (apiResponse.errorBody() != null) {
                ErrorResponse errorResponse = ModelConverter.parseError(apiResponse);
                String errorMessage = (errorResponse != null) && (errorResponse.getError() != null) ? errorResponse.getError().getMessage() : orderPriceFragment.getString(R.string.oops_error);
                orderPriceFragment.activityCallbacks.showError(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable throwable) {
        if (orderPriceFragment.getActivity() != null && !orderPriceFragment.getActivity().isFinishing()) {
            orderPriceFragment.cartListener.hideProgress();
        }
    }
}
