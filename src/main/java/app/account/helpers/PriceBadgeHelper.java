/*
 * Turns a price, and the price it was discounted from, into a rounded percentage and shows it as
 * one text badge added to the container, or else clears and hides the container. Both public show
 * methods go through showDiscount. findBadges instead reuses, or inserts, a TextView at index 0
 * and wraps it so callers can toggle its visibility.
 */
package app.account.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/**
 * The discount badge of a price row: "-N%" when a price is discounted by more than 5 percent (the
 * rule of CheckoutPriceChecks.hasSignificantDiscount), hidden otherwise.
 */
public class PriceBadgeHelper {

    public static boolean isSignificantDiscount(int percentage) {
        // The comparison is strictly greater: a 5 percent discount shows no badge, while 6 percent
        // does.
        return percentage > 5;
    }

    public static void hideBadges(ViewGroup container) {
        if (container != null) {
            // Removing every child also drops a badge left from an earlier bind of a recycled row.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public static void showPrice(PriceAvailabilityResponse.Price price, ViewGroup container) {
        if (price != null) {
            showDiscount(price.amount, price.discounted_from, container);
        }
    }

    public static void showMarketPrice(PriceAvailability priceAvailability, ViewGroup container) {
        if (priceAvailability != null && priceAvailability.getMarketPrice() != null) {
            showDiscount(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getMarketPrice().getDiscounted_from(), container);
        }
    }

    /**
     * Clearing first means a price without a significant discount always ends with the container
     * empty and hidden.
     */
    static void showDiscount(float amount, float discountedFrom, ViewGroup container) {
        hideBadges(container);
        // A non-positive original price counts as no discount, which also avoids dividing by zero.
        if (container == null || discountedFrom <= 0) {
            return;
        }
        // E.g. from 20.00 to 15.00 gives (20 - 15) / 20 * 100 = 25, shown as "-25%"; from 20.00 to
        // 19.00 gives 5, so no badge.
        int percentage = Math.round((discountedFrom - amount) / discountedFrom * 100);
        if (isSignificantDiscount(percentage)) {
            TextView badge = new TextView(container.getContext());
            badge.setText("-" + percentage + "%");
            container.addView(badge);
            container.setVisibility(View.VISIBLE);
        }
    }

    /** The badges a container holds; the offer badge is its "-N%" text, added when missing. */
    public static BadgeViews findBadges(ViewGroup container) {
        // Only a TextView in the first slot is reused; any other first child gets a new TextView
        // inserted ahead of it.
        TextView text = container.getChildCount() > 0 && container.getChildAt(0) instanceof TextView ? (TextView) container.getChildAt(0) : null;
        if (text == null) {
            text = new TextView(container.getContext());
            container.addView(text, 0);
        }
        return new BadgeViews(new OfferBadge(container, text));
    }

    public static class BadgeViews {
        public final OfferBadge offerBadge;

        BadgeViews(OfferBadge offerBadge) {
            this.offerBadge = offerBadge;
        }
    }

    public static class OfferBadge {
        final ViewGroup container;
        final TextView percentageText;

        OfferBadge(ViewGroup container, TextView percentageText) {
            this.container = container;
            this.percentageText = percentageText;
        }

        public void setBadgeVisibility(int visibility) {
            container.setVisibility(visibility);
            percentageText.setVisibility(visibility);
        }

        public static TextView getPercentageText(OfferBadge badge) {
            return badge.percentageText;
        }
    }
}
