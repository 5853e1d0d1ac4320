/*
 * Moves input focus from the card expiry fields to the CVC field: on every text change it runs the
 * activity's expiry-date check, and when that passes it focuses the CVC input.
 */
package app.checkout2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.checkout.BillingBaseActivity;

import sdk.NetworkUtils;

/**
 * Transfers focus to the CVC Code field once the expiry date checks out
 */
public class CvcFocusWatcher implements TextWatcher {
    public final BillingBaseActivity activity;

    public CvcFocusWatcher(BillingBaseActivity context) {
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
        // The check reads the month and year fields from the activity rather than s, so focus
        // moves on whichever keystroke first makes the two together pass.
        if (NetworkUtils.validateExpiryDate(activity, activity.monthEditText, activity.yearEditText, activity.cvcContainer, false, null)) {
            activity.cvcEditText.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
