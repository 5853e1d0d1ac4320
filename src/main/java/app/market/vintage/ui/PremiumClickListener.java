/*
 * Click handler that, on any tap, asks the application singleton to handle permissions for the
 * premium activity, passing the single marker string "from-premium-popup".
 */
package app.market.vintage.ui;

import android.view.View;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.SoltatorPremiumActivity;

public class PremiumClickListener implements View.OnClickListener {
    public final SoltatorPremiumActivity activity;

    public PremiumClickListener(SoltatorPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoreApplication.instance.handlePermissions(this.activity, new String[]{"from-premium-popup"});
    }
}
