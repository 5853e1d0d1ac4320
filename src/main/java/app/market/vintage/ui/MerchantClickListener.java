/*
 * Opens the explore results screen for one merchant when a merchant row is tapped. It logs an
 * analytics event with the merchant id, builds an explicit intent by class name inside the app's
 * own package, and starts it from the adapter's context with a shared-element transition on the
 * row image.
 */
package app.market.vintage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.AllMerchantsActivity;

import app.tracking.EventTracker;
import app.market.merchant.holders.MerchantViewHolder;

public class MerchantClickListener implements View.OnClickListener {

  public final AllMerchantsActivity.MerchantAdapter owner;
  public final Merchant merchant;
  public final MerchantViewHolder holder;

  public MerchantClickListener(AllMerchantsActivity.MerchantAdapter owner, Merchant merchant, MerchantViewHolder holder) {
    this.owner = owner;
    this.merchant = merchant;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ALL_MERCHANTS_BUTTON_OPEN_MERCHANT, "Merchant ID", this.merchant.getId());
    Intent i = new Intent();
    // The target activity is named by a string, so renaming that class breaks this only at run
    // time, not at compile time.
    i.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
    i.putExtra("merchant_id", merchant.getId());
    // The receiving screen must use the same transition name as the row image for the
    // shared-element animation to line up.
    Bundle options =
        ActivityOptionsCompat.makeSceneTransitionAnimation(owner.context, holder.image, ViewCompat.getTransitionName(holder.image)).toBundle();
    owner.context.startActivity(i, options);

  }
}
