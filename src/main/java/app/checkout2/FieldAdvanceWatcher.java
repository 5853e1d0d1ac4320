/*
 * Moves focus from the card number field to the expiry month field once the activity's card number
 * check passes; the check runs again on every text change.
 */
package app.checkout2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.checkout.BillingBaseActivity;

import sdk.NetworkUtils;

/**
 * Transfers focus to the Expiry Month field once the credit card number checks out
 */
public class FieldAdvanceWatcher implements TextWatcher {
    public final BillingBaseActivity activity;

    public FieldAdvanceWatcher(BillingBaseActivity billingActivity) {
        super();
        this.activity = billingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The number is read from the activity's own field, not from s. While the check fails,
        // focus stays where it is and typing continues in the number field.
        if (NetworkUtils.validateCardNumber(activity, activity.creditCardNumber, activity.monthYearContainer, false, activity.creditCardTypeIcon, activity.cvcEditText, null)) {
            activity.monthEditText.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
