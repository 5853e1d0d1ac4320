/*
 * Receives the outcome of a CartStore cart operation for the shipping screen. Success and error
 * are handled alike, by hiding progress and opening billing; the error title and message are
 * ignored.
 */
package app.checkout2;

import com.soltator.checkout.ShippingBaseActivity;

import app.account.helpers.CartStore;

public class ShippingCartListener implements CartStore.CartListener {
    public final ShippingBaseActivity activity;
    public ShippingCartListener(ShippingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideProgress();
        activity.openBillingActivity();
    }

    @Override
    public void onError(String errorTitle, String errorMessage) {
        activity.hideProgress();
        activity.openBillingActivity();
    }
}
