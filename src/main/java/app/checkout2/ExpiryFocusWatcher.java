package app.checkout2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.checkout.BillingBaseActivity;

import sdk.NetworkUtils;

/**
 * Transfers focus to the Expiry Year field once two characters have been entered and the
 * Expiry Month checks out
 */
public class ExpiryFocusWatcher implements TextWatcher {
    public final BillingBaseActivity activity;

    public ExpiryFocusWatcher(BillingBaseActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Focus moves only when the month has exactly two characters and passes validation.
        if (s != null && s.length() == 2 && NetworkUtils.validateExpiryMonth(activity, activity.monthEditText, activity.yearEditText, activity.cvcContainer, false, activity.monthTil, activity.yearTil)) {
            activity.yearEditText.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
