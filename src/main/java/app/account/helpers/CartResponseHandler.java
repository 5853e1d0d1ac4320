package app.account.helpers;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.CoreApplication;

import app.tracking.AnalyticsEvent;
import app.util.ModelConverter;

import x.Call;
import x.Callback;
import x.Response;

/**
 * onFinished runs after every response and every failure, so callers can always end their loading
 * state.
 */
public final class CartResponseHandler implements Callback<CartBackend> {

    public final FragmentActivity activity;
    public final CartResultListener callback;

    public CartResponseHandler(FragmentActivity activity, CartResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<CartBackend> call, Throwable t) {
        ModelConverter.handleError(activity);
        callback.onFinished();
    }

    @Override
    public void onResponse(Call<CartBackend> call, Response<CartBackend> body) {
        // With a null activity, both the update and the error handling are skipped, but onFinished
        // still runs.
        if (activity != null) {
            // A successful response updates the cart and tracks the change in bottle count; any
            // other response is treated as a network error.
            if (body.a()) {
                callback.onCartUpdated(body.b);
                CoreApplication.instance.trackEvent(AnalyticsEvent.CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES, ModelConverter.toEventParams(body.b));
            } else {
                ModelConverter.handleNetworkError(activity, body);
            }
        }
        callback.onFinished();
    }
}
