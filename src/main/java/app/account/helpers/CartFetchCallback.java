package app.account.helpers;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;

import app.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that always reports a cart and then calls onRequestFinished, falling back to
 * the previous cart on any failure.
 */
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
        ModelConverter.showConnectionError(this.activity);
        this.listener.onCartUpdated(this.cart);
        this.listener.onRequestFinished();
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> rsp) {
        // With a null activity no cart is delivered, but onRequestFinished is still called.
        if (this.activity != null) {
            if (rsp.a()) {
                this.listener.onCartUpdated(rsp.b);
            } else {
                ModelConverter.showResponseError(this.activity, rsp);
                this.listener.onCartUpdated(this.cart);
            }
        }
        this.listener.onRequestFinished();
    }
}
