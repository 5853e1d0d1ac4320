/*
 * Refreshes the order screen after a cart request. Progress is hidden in every outcome. On success
 * the returned cart is stored in CartStore and the cart views are redrawn; a failure or error
 * status leaves the stored cart as it was.
 */
package app.checkout2;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.PlaceOrderBaseActivity;

import app.account.helpers.CartStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRefreshCallback implements Callback<CartBackend> {
    public final PlaceOrderBaseActivity activity;

    public CartRefreshCallback(PlaceOrderBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        activity.hideProgress();
        if (apiResponse.isSuccessful()) {
            CartBackend cartBackend = apiResponse.body();
            CartStore.updateCart(cartBackend);
            activity.refreshCartViews();

        }
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        activity.hideProgress();
    }
}
