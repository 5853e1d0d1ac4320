/*
 * Extends VintageAdapter so each card also shows a price. After the parent bind, the card's name,
 * badge and price labels are reset. The price then comes from priceTier's map by vintage id when
 * priceTier is set, otherwise from the vintage's own market price. showPriceLabels shows the
 * current price, adds a struck-through earlier price for a significant discount, and shows the
 * expired label when isSorted and no current discount is displayed.
 */
package app.explore.results;

import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.views.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.helpers.CommonHelpers;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.callbacks.WineItemViewHolder;
import app.tracking.EventTracker;

import java.util.Currency;

public class VintagePriceAdapter extends VintageAdapter {
    /**
     * The categories argument becomes bandActionType in the parent.
     */
    public VintagePriceAdapter(FragmentActivity context, FragmentManager supportFragmentManager, String bandType, EventTracker.AnalyticsEvent categories, TrackingSource bandSource) {
        super(context, bandType, categories, bandSource, supportFragmentManager);
    }

    @Override
    public void onBindViewHolder(final WineItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Vintage vintage = getItem(position);
        if (vintage == null) {
            return;
        }
        // Every card is reset to a two-line name with badges and extra labels hidden, so a
        // recycled card keeps none of its previous price state.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setMaxLines(2);
        holder.nameText.setMinLines(2);
        PriceBadgeHelper.hideBadges(holder.discountBadgeContainer);
        holder.nameSpannable.setVisibility(View.GONE);

        holder.beforePriceText.setVisibility(View.GONE);
        holder.discountExpiredText.setVisibility(View.GONE);

        if (priceTier != null) {
            // An id missing from the map shows nothing more; an id mapped to null shows the
            // expired label when isSorted.
            if (priceTier.prices.containsKey(vintage.getId())) {
                PriceAvailabilityResponse.Price price = priceTier.prices.get(vintage.getId());
                if (price != null) {
                    PriceBadgeHelper.showPrice(price, holder.discountBadgeContainer);
                    showPriceLabels(holder, price.amount, price.discounted_from, price.currency);
                } else if (isSorted) {
                    holder.discountExpiredText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // The fallback needs both a currency and a market price; otherwise only the expired
            // label may show.
            if (priceAvailability != null && priceAvailability.getCurrency() != null && priceAvailability.getMarketPrice() != null) {
                PriceBadgeHelper.showMarketPrice(priceAvailability, holder.discountBadgeContainer);
                showPriceLabels(holder, priceAvailability.getMarketPrice().getAmount(),
                        priceAvailability.getMarketPrice().getDiscounted_from(), priceAvailability.getCurrency());
            } else if (isSorted) {
                holder.discountExpiredText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * beforePrice may be null, meaning no earlier price is known.
     */
    public final void showPriceLabels(WineItemViewHolder holder, float price, Float beforePrice, Currency currency) {
        int percentage;

        String beforePriceMessage = "beforePrice: " + beforePrice;
        String priceMessage = "price: " + price;

        if (beforePrice != null && beforePrice > 0) {
            // Example: beforePrice 20 and price 15 give (5 / 20) * 100 = 25 percent; a price above
            // beforePrice gives a negative percentage.
            percentage = Math.round(((beforePrice - price) / beforePrice) * 100);
            CommonHelpers.logConcat("percentage: ", percentage);
            // With any earlier price, the current price always replaces the availability text.
            holder.buyButtonContainer.setVisibility(View.VISIBLE);
            showSinglePrice(holder.buyButtonContainer, price, currency);
            holder.availabilityText.setVisibility(View.GONE);

            // Only a significant discount adds the struck-through earlier price; otherwise the
            // current price shows alone.
            if (PriceBadgeHelper.isSignificantDiscount(percentage)) {
                holder.discountExpiredText.setVisibility(View.GONE);
                holder.beforePriceText.setVisibility(View.VISIBLE);
                // Show the original price struck through
                holder.beforePriceText.setPaintFlags(holder.beforePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.beforePriceText.setText(TextUtils.avgPriceFormatter(beforePrice, currency, MainApplication.defaultLocale));
            } else  if (isSorted) {
                holder.discountExpiredText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an earlier price, a price of 0 or less leaves the buy container and
            // availability text as they were.
            if (isSorted) {
                holder.discountExpiredText.setVisibility(View.VISIBLE);
            }

            if (price > 0) {
                holder.buyButtonContainer.setVisibility(View.VISIBLE);
                showSinglePrice(holder.buyButtonContainer, price, currency);
                holder.availabilityText.setVisibility(View.GONE);
            }
        }
    }

}
