/*
 * Click handler for the browse-more view. It logs the browse-merchant analytics event with no
 * properties, then opens the explore results screen by class name with the binder's merchant id.
 */
package j.v.b.f.cart.upselling;

import android.content.Intent;
import android.view.View;

import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import java.io.Serializable;

public class MerchantClickListener implements View.OnClickListener {
    public final BrowseMoreMerchantBinder binder;

    public MerchantClickListener(BrowseMoreMerchantBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT, new Serializable[0]);
        Intent intent = new Intent();
        intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
        // The merchant id is read from the binder when clicked, not when the listener was created.
        intent.putExtra("merchant_id", this.binder.cartBackend.merchant_id);
        this.binder.fragmentActivity.startActivity(intent);
    }
}
