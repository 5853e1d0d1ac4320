/*
 * Retrofit callback for a cart request that hands the result to a CartResultListener. When the
 * call fails or the server returns an error status, it falls back to the cart it was built with.
 * Network failures and API errors are shown through ModelConverter before the listener is told.
 */
package app.account.helpers;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;

import app.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartFetchCallback implements Callback<CartBackend> {
    public final FragmentActivity activity;
    public final CartResultListener listener;
    public final CartBackend cart;

    public CartFetchCallback(FragmentActivity activity, CartResultListener cartResultListener, CartBackend cartBackend) {
        this.activity = activity;
        this.listener = cartResultListener;
        this.cart = cartBackend;
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable t) {
        // The earlier cart is delivered before onCartError, so the listener still has data to
        // show.
        ModelConverter.showNetworkError(this.activity);
        this.listener.onCartLoaded(this.cart);
        this.listener.onCartError();
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> rsp) {
        // With a null activity nothing is loaded and no error is shown. onCartError below still
        // runs, as it does after every response.
        if (this.activity != null) {
            if (rsp.isSuccessful()) {
                this.listener.onCartLoaded(rsp.body());
            } else {
                ModelConverter.showApiError(this.activity, rsp);
                this.listener.onCartLoaded(this.cart);
            }
        }
        this.listener.onCartError();
    }
}
