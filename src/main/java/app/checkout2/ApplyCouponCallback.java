/*
 * Handles the cart that is fetched again after an order fails. A successful reply is stored in
 * CartStore and the cart views are redrawn. When the cart held a coupon before the fetch, and the
 * server now returns a discount with no code but with a message, that message replaces any open
 * error dialog.
 */
package app.checkout2;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.PlaceOrderBaseActivity;

import app.account.helpers.CartStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCouponCallback implements Callback<CartBackend> {
    public final PlaceOrderBaseActivity activity;
    /**
     * True when the caller's cart had a coupon code before the fetch; only then is a dropped code
     * reported.
     */
    public final boolean hasCoupon;

    public ApplyCouponCallback(PlaceOrderBaseActivity activity, boolean hasCoupon) {
        this.activity = activity;
        this.hasCoupon = hasCoupon;
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        activity.hideProgress();
        if (apiResponse.isSuccessful()) {
            CartBackend cartBackend = apiResponse.body();
            if (hasCoupon && cartBackend != null) {
                // The coupon is no longer on the cart: show the server's message instead
                if (cartBackend.coupon_discount != null && cartBackend.coupon_discount.code == null && cartBackend.coupon_discount.message != null) {
                    // Closes the order error shown just before, so the coupon message takes its
                    // place instead of opening alongside it.
                    if (activity.errorDialog.isShowing()) {
                        activity.errorDialog.dismiss();
                    }
                    activity.showErrorDialog(cartBackend.coupon_discount.message);
                }
            }
            CartStore.updateCart(cartBackend);
            activity.refreshCartViews();
        }
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        activity.hideProgress();
    }
}
