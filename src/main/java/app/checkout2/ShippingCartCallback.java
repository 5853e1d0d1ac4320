/*
 * Finishes the shipping step after a cart request. Progress is hidden, and the returned cart is
 * stored in CartStore only when the reply succeeded. Billing opens in every outcome, so a failed
 * cart update never stops the user from moving on.
 */
package app.checkout2;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.ShippingBaseActivity;

import app.account.helpers.CartStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingCartCallback implements Callback<CartBackend> {
    public final ShippingBaseActivity activity;
    public ShippingCartCallback(ShippingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        activity.hideProgress();
        if (apiResponse.isSuccessful()) {
            CartStore.updateCart(apiResponse.body());
        }
        activity.openBillingActivity();
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        activity.hideProgress();
        activity.openBillingActivity();
    }
}
