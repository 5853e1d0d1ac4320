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
        return percentage > 5;
    }

    public static void hideBadges(ViewGroup container) {
        if (container != null) {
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

    static void showDiscount(float amount, float discountedFrom, ViewGroup container) {
        hideBadges(container);
        if (container == null || discountedFrom <= 0) {
            return;
        }
        int percentage = Math.round((discountedFrom - amount) / discountedFrom * 100);
        if (isSignificantDiscount(percentage)) {
            TextView badge = new TextView(container.getContext());
            badge.setText("-" + percentage + "%");
            container.addView(badge);
            container.setVisibility(View.VISIBLE);
        }
    }
}
