package app.checkout2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.checkout.BillingBaseActivity;

/**
 * Calls {@link BillingBaseActivity#onEditCardRequested} whenever the watched text changes while
 * the credit card view is not visible
 */
public class SummaryVisibilityWatcher implements TextWatcher {
    public final BillingBaseActivity activity;

    public SummaryVisibilityWatcher(final BillingBaseActivity billingActivity) {
        super();
        this.activity = billingActivity;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // not used
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // not used
    }

    /**
     * Calls {@link BillingBaseActivity#onEditCardRequested} if the credit card view is not visible
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Any edit made while the card form is hidden switches back to card editing.
        if (activity.creditCardView.getVisibility() != View.VISIBLE) {
            BillingBaseActivity.onEditCardRequested(activity, false);
        }
    }
}
