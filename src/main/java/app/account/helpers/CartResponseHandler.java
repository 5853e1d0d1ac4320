/*
 * Retrofit callback for cart requests. A transport failure shows a network error and reports an
 * error to the listener. An HTTP response with an activity present either hands the parsed cart to
 * the listener and tracks a bottle-count analytics event, or shows the API error for a non-success
 * status.
 */
package app.account.helpers;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker.AnalyticsEvent;
import app.util.ModelConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartResponseHandler implements Callback<CartBackend> {

    public final FragmentActivity activity;
    public final CartResultListener callback;

    public CartResponseHandler(FragmentActivity activity, CartResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        ModelConverter.showNetworkError(activity);
        callback.onCartError();
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> body) {
        if (activity != null) {
            // Retrofit's isSuccessful is true only for 2xx codes; any other status goes to
            // showApiError with the whole response, so its error body is available there.
            if (body.isSuccessful()) {
                callback.onCartLoaded(body.body());
                CoreApplication.instance.trackEvent(AnalyticsEvent.CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES, ModelConverter.toSerializables(body.body()));
            } else {
                ModelConverter.showApiError(activity, body);
            }
        }
        callback.onCartError();
    }
}
