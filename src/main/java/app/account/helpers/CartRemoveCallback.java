/*
 * Retrofit callback for a cart-item delete request, used by CartRemoveClickListener. On network
 * failure it shows a generic error and tells the presenter. On a successful response it passes the
 * returned cart to the presenter and, when asked, logs a removal analytics event with the cart's
 * contents. On a non-success response it shows the API error.
 */
package app.account.helpers;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;
import app.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartRemoveCallback implements Callback<CartBackend> {
    public final FragmentActivity activity;
    public final CartResultListener presenter;
    public final boolean notifyRemoved;

    public CartRemoveCallback(FragmentActivity activity, CartResultListener presenter, boolean notifyRemoved) {
        this.activity = activity;
        this.presenter = presenter;
        this.notifyRemoved = notifyRemoved;
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        ModelConverter.showNetworkError(activity);
        presenter.onCartError();
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        // With a null activity neither the cart update nor any error display happens.
        if (activity != null) {
            if (response.isSuccessful()) {

                CartBackend cart = response.body();
                presenter.onCartLoaded(cart);

                // False when the item went to the wishlist instead of being plainly removed, so
                // only real removals are counted.
                if (notifyRemoved) {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CART_BUTTON_REMOVE_WINE, ModelConverter.toSerializables(cart));
                }
            } else {
                ModelConverter.showApiError(activity, response);
            }
        }
        presenter.onCartError();
    }
}
