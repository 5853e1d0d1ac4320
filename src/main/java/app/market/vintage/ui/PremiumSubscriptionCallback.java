/*
 * Handles the asynchronous reply to a premium subscription request for SoltatorPremiumActivity. A
 * successful response stores the subscription, fills in the renewal notice for non-trial members
 * and updates the cancel option. Success, an error status and a network failure all end by hiding
 * the activity's progress bar.
 */
package app.market.vintage.ui;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.vivino.jsonModels.PremiumSubscriptionHelper;
import com.android.vivino.views.AnimationUtils;
import com.android.vivino.views.TextUtils;
import com.soltator.android.marketsection.activities.SoltatorPremiumActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumSubscriptionCallback implements Callback<PremiumSubscription> {

  public final SoltatorPremiumActivity activity;

  public PremiumSubscriptionCallback(SoltatorPremiumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<PremiumSubscription> call, Response<PremiumSubscription> premiumSubscription) {
    if (premiumSubscription.isSuccessful()) {
      PremiumSubscription s = premiumSubscription.body();
      PremiumSubscriptionHelper.savePremiumSubscription(s);
      // Non-trial members see either the auto-renew text or the expiry text, each filled with the
      // valid-until date formatted by TextUtils.
      if (activity.isNotTrial) {
        activity.renewNoticeText.setVisibility(View.VISIBLE);
        activity.renewNoticeText.setText(activity.getString(
            s.getAuto_renewable() ? com.soltator.android.marketsection.R.string.your_membership_will_auto_renew
                : com.soltator.android.marketsection.R.string.premium_expiry, TextUtils.formatDate(s.getValid_until())));
      }
      activity.updateCancelVisibility(s);
    }
    // This sits outside the success check, so an HTTP error status also clears the spinner.
    AnimationUtils.hideView(activity.progressBar);
  }

  @Override
  public void onFailure(Call<PremiumSubscription> call, Throwable throwable) {
    AnimationUtils.hideView(activity.progressBar);
  }
}
