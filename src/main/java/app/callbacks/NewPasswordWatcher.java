/*
 * Does for the new-password field what ConfirmPasswordWatcher does for the repeat field. Each edit
 * sets isSubmitting to whether the field has text and toggles its clear button. The done item is
 * enabled only if the repeat field's isReady flag is also set.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.vivino.activities.ChangePasswordActivity;

import app.helpers.CommonHelpers;

public class NewPasswordWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;

    public NewPasswordWatcher(ChangePasswordActivity activity) {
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
        // Edits made before the menu item exists are ignored, and isSubmitting keeps its earlier
        // value.
        if (activity.doneMenuItem != null) {
            activity.isSubmitting = false;
            if (CommonHelpers.textLength(activity.passwordEditText) > 0) {
                activity.isSubmitting = true;
                // Example: a new password typed while the repeat field is empty leaves the item
                // disabled, because isReady is false.
                activity.doneMenuItem.setEnabled(activity.isReady);
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                activity.doneMenuItem.setEnabled(false);
                activity.clearPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
