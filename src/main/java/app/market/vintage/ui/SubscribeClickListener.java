/*
 * Answers a tap on the subscribe control by asking CoreApplication to show the fixed message key
 * "465" in the premium activity.
 */
package app.market.vintage.ui;

import android.view.View;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.SoltatorPremiumActivity;

public class SubscribeClickListener implements View.OnClickListener {

    public final SoltatorPremiumActivity activity;

    public SubscribeClickListener(SoltatorPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoreApplication.instance.showMessage(activity, "465");
    }
}
