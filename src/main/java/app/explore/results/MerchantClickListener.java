/*
 * Handles a tap on a merchant row: it records an analytics event with the row's position, then
 * opens the explore results activity for that merchant with a shared-element transition on the row
 * image.
 */
package app.explore.results;

import android.content.Intent;
import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.android.CoreApplication;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import app.market.merchant.holders.MerchantViewHolder;
import app.tracking.EventTracker;

import java.io.Serializable;

public class MerchantClickListener implements View.OnClickListener {
    public final MerchantAdapter adapter;
    public final MerchantViewHolder holder;
    public final Merchant merchant;

    public MerchantClickListener(MerchantAdapter adapter, MerchantViewHolder holder, Merchant merchant) {
        this.adapter = adapter;
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it reflects the current list and can be -1 when the
        // row has no adapter position.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Serializable[]{"Band type", "Recommended merchants", "Action", "Open retailer", "Position in band", this.holder.getAdapterPosition()});
        Intent intent = new Intent();
        // The target activity is named by a class string in this package, so a rename there isn't
        // caught at compile time.
        intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", this.merchant.getId());
        // Uses the image's current transition name as the shared-element name for the animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.adapter.activity, this.holder.image, ViewCompat.getTransitionName(this.holder.image));
        this.adapter.activity.startActivity(intent, options.toBundle());
    }
}
