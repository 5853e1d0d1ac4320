/*
 * Handles one read of the promo coupon node from the Firebase database. When a coupon is present,
 * it stores it on the fragment, logs a banner-show event and fills in the hint text. The hint is
 * not shown at once: a listener is attached to the animation set that shrinks the preview, and the
 * hint fades in when that animation ends. The fragment's promoCoupon field is shared state that
 * openWineDetails later passes on to the wine details event.
 */
package app.filter2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;
import com.soltator.android.models.VCPromoCoupon;

import app.animation.AnimationUtil;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;

public class PromoCouponCallback implements ValueEventListener {
    public final ScanningFragment fragment;
    public final AnimationSet animationSet;

    public PromoCouponCallback(ScanningFragment fragment, AnimationSet animationSet) {
        this.fragment = fragment;
        this.animationSet = animationSet;
    }

    @Override
    public void onDataChange(DataSnapshot response) {
        // The read finishes asynchronously, so the fragment may already be detached; its views and
        // string resources must not be touched then, and the result is dropped.
        if (!fragment.isAdded()) {
            return;
        }

        // The converted value replaces any earlier coupon, and the null check below treats null as
        // no coupon.
        fragment.promoCoupon = RemoteConfigManager.getInstance().fromValue(response, VCPromoCoupon.class);

        if (fragment.promoCoupon != null) {
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.App_Banner_Show,
                    new Serializable[]{"Screen", "Scanning", "Type", "Promo-code"});

            if (fragment.clippyText != null) {
                String userName = CommonHelpers.getStringPref("pref_key_first_name", null);
                // A missing or empty stored first name falls back to a fixed single-character
                // greeting, so the formatted string never gets a null argument.
                if (TextUtils.isEmpty(userName)) {
                    userName = new String(Character.toChars(0x1f44b));
                }

                fragment.clippyText.setText(Html.fromHtml(fragment.getString(R.string.promo_coupon,
                        userName, fragment.promoCoupon.coupon_discount)));

                // Show the coupon hint once the preview has moved into place
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Passing false lets each child animation keep its own interpolator and
                        // timing instead of sharing the set's.
                        AnimationSet clippyAnimationSet = new AnimationSet(false);
                        clippyAnimationSet.addAnimation(
                                AnimationUtil.createTimedAnimation(500L,
                                        new AccelerateDecelerateInterpolator()));
                        clippyAnimationSet.addAnimation(new AlphaAnimation(0, 1));
                        // Keeps the hint fully visible after the fade instead of snapping back to
                        // its pre-animation state.
                        clippyAnimationSet.setFillAfter(true);
                        fragment.clippyText.setVisibility(View.VISIBLE);
                        fragment.clippyText.startAnimation(clippyAnimationSet);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    /**
     * A failed read sets no coupon, so the hint text and its listener are left unchanged.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
