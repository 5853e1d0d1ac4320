/*
 * Gathers optional parameters for opening the vintage details screen, then start() turns them into
 * one Intent and launches it. Callers fill the public fields directly or through the chaining
 * setters, and call start() last. start() first resolves fallbacks (trackingSource for fromScreen,
 * bottleImage or bottleView for sharedView, priceId for deepLinkPriceId). It then adds an extra
 * only for a value that is set, and picks one of four launch calls depending on whether a request
 * code and a shared view exist.
 */
package app.account.helpers;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.soltator.android.models.VCPromoCoupon;
import com.soltator.android.views.R;

import app.helpers.CommonHelpers;

/**
 * One instance describes one launch. start() writes its fallbacks back into the fields, so a
 * second start() call sees the resolved values rather than the originals.
 */
public class AddToCartHelper {
    public FragmentActivity activity;
    public CheckoutPrice checkoutPrice;
    public Long deepLinkPid;
    public boolean editorial;
    public Long deepLinkPriceId;
    /**
     * Takes priority over trackingSource; start() copies trackingSource in only when this is null.
     */
    public TrackingSource fromScreen;
    public boolean fromPriceAgent;
    public Long labelId;
    public Long merchantId;
    public VCPromoCoupon promoCoupon;
    public Integer requestCode;
    /**
     * Shared-element source for the transition. start() keeps an explicit value, otherwise uses
     * bottleImage (only when useTransition is set), otherwise bottleView.
     */
    public View sharedView;
    public boolean skipServerLoad;
    public Long userVintageId;
    public Long vintageId;
    public boolean expandVcPrices;
    public boolean perfectBottleShot;
    public ImageView bottleImage;
    public TrackingSource trackingSource;
    public boolean useTransition;
    public View bottleView;
    public Long priceId;
    public boolean fromMixedCase;
    public boolean showSuccess;
    public boolean fromFilterSearch;
    public String wineName;
    public Long wineId;
    /** Handed in by the shop bands' rows (the row's position, whether its price is a discount); nothing reads them yet. */
    public int position;
    public boolean isDiscount;

    public AddToCartHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A null argument leaves any earlier userVintageId in place rather than clearing it.
     */
    public AddToCartHelper setUserVintage(UserVintage userVintage) {
        if (userVintage != null) {
            this.userVintageId = userVintage.getLocal_id();
        }
        return this;
    }

    /**
     * The primitive is boxed into the Long field, so after this call start() always sends
     * VINTAGE_ID.
     */
    public AddToCartHelper setVintageId(long vintageId) {
        this.vintageId = vintageId;
        return this;

    }

    /**
     * A null label leaves labelId unchanged, so no local_label_id extra is added unless one was
     * set before.
     */
    public AddToCartHelper setLabelScan(LabelScan label) {

        if (label != null) {
            this.labelId = label.getLocal_id();
        }
        return this;
    }

    public void start() {

        if (fromScreen == null) {
            fromScreen = trackingSource;
        }
        // Example: useTransition false, bottleImage set and bottleView null leaves sharedView
        // null, so the screen opens with no scene transition.
        if (sharedView == null && useTransition) {
            sharedView = bottleImage;
        }
        if (sharedView == null) {
            sharedView = bottleView;
        }
        // priceId is only a fallback; an explicit deepLinkPriceId wins.
        if (deepLinkPriceId == null) {
            deepLinkPriceId = priceId;
        }
        Intent intent = new Intent();
        intent.setClassName(this.activity, "com.android.vivino.activities.VintageDetailsActivity");

        if (fromScreen != null) {
            intent.putExtra("FROM_SCREEN", fromScreen);
            // Market sources also persist a preference before launch, as a side effect of start().
            if (TrackingSource.isMarket(fromScreen)) {
                CommonHelpers.putBooleanPref("market_intro_show_collapsed_mode", true);
            }
        }

        if (promoCoupon != null) {
            intent.putExtra("vc_promo_coupon", promoCoupon);
        }

        if (merchantId != null) {
            intent.putExtra("merchant_id", merchantId);
        }

        if (perfectBottleShot) {
            intent.putExtra("perfect_bottle_shot", true);
        }

        if (fromPriceAgent) {
            intent.putExtra("from_price_agent", true);
        }

        if (expandVcPrices) {
            intent.putExtra("ARG_EXPAND_VC_PRICES", true);
        }

        if (checkoutPrice != null) {
            intent.putExtra("checkout_price", checkoutPrice);
        }

        if (userVintageId != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintageId);
        }

        if (labelId != null) {
            intent.putExtra("local_label_id", labelId);
        }

        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }

        if (deepLinkPriceId != null) {
            intent.putExtra("ARG_DEEP_LINK_PRICE_ID", deepLinkPriceId);
        }

        if (deepLinkPid != null) {
            intent.putExtra("ARG_DEEPLINK_PID", deepLinkPid);
        }

        if (skipServerLoad) {
            intent.putExtra("arg_skip_load_vintage_details_from_server", true);
        }

        if (editorial) {
            intent.putExtra("editorial", true);
        }

        ActivityOptionsCompat options = null;
        if (sharedView != null) {
            // The transition name comes from a string resource, so the destination screen must tag
            // its image with the same name for the animation to match.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, activity.getString(R.string.shared_element_wineimage));
        }

        // A non-null requestCode launches for a result. In both branches extra_has_shared_view is
        // set only when transition options exist.
        if (requestCode != null) {
            if(options != null) {
                intent.putExtra("extra_has_shared_view", true);
                activity.startActivityForResult(intent, requestCode, options.toBundle());
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            if(options != null) {
                intent.putExtra("extra_has_shared_view", true);
                activity.startActivity(intent, options.toBundle());
            } else{
                activity.startActivity(intent);
            }
        }
    }
}
