/*
 * Reacts to each edit of the repeat-password field of a ChangePasswordActivity. It records in
 * isReady whether that field holds text and shows or hides the field's clear button. It enables
 * the done menu item only when isSubmitting, which NewPasswordWatcher keeps for the other password
 * field, is also set, so both fields must hold text.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.vivino.activities.ChangePasswordActivity;

import app.helpers.CommonHelpers;

public class ConfirmPasswordWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;

    public ConfirmPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Until the menu item exists the whole block is skipped, so edits made before the menu is
        // built leave isReady at its previous value.
        if (activity.doneMenuItem != null) {
            activity.isReady = false;
            if (CommonHelpers.textLength(activity.repeatPasswordEditText) > 0) {
                activity.isReady = true;
                // Example: typing here while the new-password field is still empty keeps the item
                // disabled, because isSubmitting is false.
                activity.doneMenuItem.setEnabled(activity.isSubmitting);
                activity.clearRepeatPasswordButton.setVisibility(View.VISIBLE);
            } else {
                activity.doneMenuItem.setEnabled(false);
                activity.clearRepeatPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
