/*
 * Fills one cart summary layout from a CartSummarySource: one row per valid item, then shipping,
 * ice packs, tax, promo, extras and total, each hidden or shown as the data allows. The
 * constructor looks up every view once from a given root. Each render first resets visibility and
 * colours, then builds rows and prices in the summary's currency, and ends with overrides such as
 * "--" for zero shipping or an invalid summary. The public flags must be set before render to take
 * effect. bind and update wrap a CartBackend in CartSummaryData before rendering, and update also
 * derives canCheckout.
 */
package app.account.helpers;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.Extra;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.views.SpannableTextView;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.views.R;

import app.filter2.ZipCodeDialogFragment;
import app.helpers.CommonHelpers;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CartSummary {

    public Context context;

    /**
     * When false, the merchant-ships-to row stays hidden even for a restricted merchant.
     */
    public boolean showMerchantShipsTo = true;
    /**
     * Gates the unavailable-items warning, and with it the only place where a cart with items can
     * end with cartValid false.
     */
    public boolean warnUnavailableItems = true;
    public boolean showEmptyCart = false;
    // When set, the "some items not available" warning is shown even if every item is valid.
    public boolean hideUnavailableItems = false;
    /**
     * When false, the label gets the non-clickable text and no dialog listener is attached.
     */
    public boolean shippingClickable = true;

    public View totalContainer, shippingContainer, icePacksContainer, merchantShipsTo, promoDiscountContainer;
    public View emptyCartContainer, warningMessageContainer, shippingMessageContainer;

    public TextView total, shipping, taxIncluded, tax, icePacksPrice, promoDiscount, totalLabel;

    public SpannableTextView shippingLabel;
    public TextView merchantShipsToMessage;
    public TextView warningMessage, shippingMessage;
    public SpannableTextView premiumMessage;

    public View taxContainer;
    public LinearLayout extrasContainer;

    public LinearLayout itemsInCart;
    
    public ImageView flag;

    /**
     * Result of the last render: false when the summary has no items, or when every item is
     * invalid and the warning is enabled.
     */
    public boolean cartValid;

    // Set by the screens that host the summary; the footer row is theirs to show or hide.
    public View footerView;
    public boolean hideImageAndName, quickAction, hideBuyButton;
    // Set off by the order history rows; nothing reads it.
    public boolean showSummary = true;
    
    /**
     * The root view must contain every looked-up id. The subtotal views and shippingInfo are found
     * here but are not read by render.
     */
    public CartSummary(Context context, View v) {
        this.context = context;
        flag = (ImageView) v.findViewById(R.id.flag);
        promoDiscountContainer = v.findViewById(R.id.promo_discount_container);
        icePacksContainer = v.findViewById(R.id.ice_packs_container);
        shippingContainer = v.findViewById(R.id.shipping_container);
        taxContainer = v.findViewById(R.id.tax_container);
        totalContainer = v.findViewById(R.id.total_container);
        merchantShipsTo = v.findViewById(R.id.merchant_ships_to);
        warningMessageContainer = v.findViewById(R.id.warning_message_container);
        shippingMessageContainer = v.findViewById(R.id.shipping_message_container);
        emptyCartContainer = v.findViewById(R.id.shopping_cart_empty_container);
        shippingMessage = (TextView) v.findViewById(R.id.shipping_message);
        premiumMessage = (SpannableTextView) v.findViewById(R.id.premium_message);
        merchantShipsToMessage = (TextView) v.findViewById(R.id.merchant_ships_to_message);
        warningMessage = (TextView) v.findViewById(R.id.warning_message);
        TextView promotionLabel = (TextView) v.findViewById(R.id.promo_discount_label);
        promoDiscount = (TextView) v.findViewById(R.id.promo_discount);
        icePacksPrice = (TextView) v.findViewById(R.id.ice_packs_price);
        shippingLabel = (SpannableTextView) v.findViewById(R.id.shipping_label);
        shipping = (TextView) v.findViewById(R.id.shipping);
        taxIncluded = (TextView) v.findViewById(R.id.tax_included);
        tax = (TextView) v.findViewById(R.id.tax);
        totalLabel = (TextView) v.findViewById(R.id.total_label);
        total = (TextView) v.findViewById(R.id.total);
        itemsInCart = (LinearLayout) v.findViewById(R.id.items_in_cart);
        extrasContainer = (LinearLayout) v.findViewById(R.id.extras_container);
        footerView = v.findViewById(R.id.footer);
        subtotalContainer = v.findViewById(R.id.subtotal_container);
        subtotalLabel = (TextView) v.findViewById(R.id.subtotal_label);
        subtotalValue = (TextView) v.findViewById(R.id.subtotal_value);
        shippingInfo = v.findViewById(R.id.shipping_info);
    }
    
    
    /**
     * Always renders with discounts and price rows enabled.
     */
    public void bind(CartBackend cart, boolean isSoltatorPremium) {
        render(new CartSummaryData(this, cart, null), true, isSoltatorPremium);
    }

    public final BigDecimal zeroIfNull(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * Renders the summary into the views. Each call starts from a reset, so the same CartSummary
     * can be rendered again on a reused layout. showDiscounts controls item prices and the promo
     * row, and whether the tax, shipping and total rows can stay visible.
     */
    public void render(CartSummarySource summary, boolean showDiscounts, boolean isSoltatorPremium) {

        // Reset rows that an earlier render may have shown, so that only this summary's data
        // decides what is visible.
        promoDiscountContainer.setVisibility(View.GONE);
        icePacksContainer.setVisibility(View.GONE);
        totalContainer.setVisibility(View.GONE);
        merchantShipsTo.setVisibility(View.GONE);
        warningMessageContainer.setVisibility(View.GONE);
        taxContainer.setVisibility(View.VISIBLE);
        taxIncluded.setVisibility(View.GONE);
        shippingContainer.setVisibility(View.VISIBLE);

        // The on-sale shipping branch below may have turned this label green in an earlier render.
        shippingLabel.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
        
        //Set shipping to label
        if(CountryCodes.isSupported(summary.getCountryCode())){
            final String shipToName = summary.getShipToName();
            if (!TextUtils.isEmpty(shipToName)) {
                if(shippingClickable) {
                    shippingLabel.setText(context.getString(R.string.shipping_to_x, shipToName));
                    shippingLabel.setOnClickListener(v -> {
                        // The zip-code dialog needs a support fragment manager, so taps do nothing
                        // when the context is not a FragmentActivity.
                        if (context instanceof FragmentActivity) {
                            final ZipCodeDialogFragment dialog = ZipCodeDialogFragment.newInstance("Cart", summary.getCountryCode());
                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), dialog.getTag());
                        }
                    });
                } else {
                    shippingLabel.setText(context.getString(R.string.shipping_to_x_not_clickable, shipToName));
                }
            }

        }
        
        shipping.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
        premiumMessage.setVisibility(View.GONE);
        shippingMessage.setVisibility(View.GONE);
        shippingMessageContainer.setVisibility(View.GONE);
        // Premium users get the premium message and others get the shipping message. Both use the
        // same view, and an empty message leaves it hidden.
        if(isSoltatorPremium) {
            if (!TextUtils.isEmpty(summary.getPremiumMessage())) {
                shippingMessage.setText(summary.getPremiumMessage());
                shippingMessage.setVisibility(View.VISIBLE);
                shippingMessageContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(summary.getShippingMessage())) {
                shippingMessage.setText(summary.getShippingMessage());
                shippingMessage.setVisibility(View.VISIBLE);
                shippingMessageContainer.setVisibility(View.VISIBLE);
            }
        }
        
        // Drop the rows from the previous render before rebuilding. cartValid starts true and is
        // cleared only by the cases below.
        itemsInCart.removeAllViews();
        extrasContainer.removeAllViews();
        cartValid = true;
        if(showMerchantShipsTo){
            if(summary.isMerchantShipRestricted()){
                merchantShipsTo.setVisibility(View.VISIBLE);
                // A Locale with an empty language and the summary's country code yields the
                // country's display name in the app's default locale.
                merchantShipsToMessage.setText(context.getString(R.string.this_merchant_only_ships_to_x,
                        new Locale("", summary.getCountryCode()).getDisplayCountry(MainApplication.defaultLocale)));
                flag.setImageDrawable(ViewUtils.getCountryFlagDrawable(context, summary.getCountryCode()));
            }
        }
        if(summary.hasItems()){
            int numberOfIgnoredItems = 0;
            // Valid items each get an inflated row. Invalid ones are only counted, and that count
            // drives the warning below.
            for(int i = 0; i < summary.getItemCount(); i++){
                CartSummaryItem item = summary.getItem(i);
                if(item.isValid()) {
                    View itemRow = LayoutInflater.from(context).inflate(R.layout.item_in_cart_summary, null);
                    TextView itemQuantity = (TextView) itemRow.findViewById(R.id.item_quantity);
                    TextView wineName = (TextView) itemRow.findViewById(R.id.wine_name);
                    TextView itemDiscountedFrom = (TextView) itemRow.findViewById(R.id.item_discounted_from);
                    TextView itemTotal = (TextView) itemRow.findViewById(R.id.item_total);
        
                    itemQuantity.setText(Integer.toString(item.getQuantity()));
                    wineName.setText(item.getVintage().getName());
        
                    // The struck-through original price appears only when discounts are shown, the
                    // item is discounted and its currency is known.
                    if(showDiscounts && item.isDiscounted() && item.getCurrency() != null){
                        itemDiscountedFrom.setVisibility(View.VISIBLE);
                        itemDiscountedFrom.setPaintFlags(itemDiscountedFrom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        itemDiscountedFrom.setText(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(item.getOriginalPrice().doubleValue(), item.getCurrency(), MainApplication.defaultLocale));
                    } else {
                        itemDiscountedFrom.setVisibility(View.GONE);
                    }
        
                    // A missing, zero or negative item total hides the total text instead of
                    // showing a zero price.
                    if(showDiscounts && item.getTotal() != null && item.getTotal().doubleValue() > 0 && item.getCurrency() != null){
                        itemTotal.setVisibility(View.VISIBLE);
                        itemTotal.setText(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(item.getTotal().doubleValue(), item.getCurrency(), MainApplication.defaultLocale));
                    } else {
                        itemTotal.setVisibility(View.GONE);
                    }
        
                    itemsInCart.addView(itemRow);
                } else {
                    numberOfIgnoredItems++;   
                }
                
            }
            if(warnUnavailableItems) {
                // Example with 3 items: with 1 invalid, 1 < 3 gives the "some items" text. With
                // all 3 invalid, 3 < 3 fails, so the "all items" text is shown, the rows are
                // cleared and cartValid turns false. hideUnavailableItems forces the "some items"
                // text.
                if (hideUnavailableItems || numberOfIgnoredItems > 0) {
                    if(hideUnavailableItems || numberOfIgnoredItems < summary.getItemCount()){
                        warningMessage.setText(R.string.some_items_not_available_in_cart);
                    } else {
                        warningMessage.setText(R.string.all_items_not_available_in_cart);
                        itemsInCart.removeAllViews();
                        cartValid = false;
                    }
                    warningMessageContainer.setVisibility(View.VISIBLE);
                }
            }
            // Set after the unavailable-items text, so the summary's own invalid message wins when
            // both apply.
            if(!summary.isValid() && !TextUtils.isEmpty(summary.getInvalidMessage())){
                warningMessageContainer.setVisibility(View.VISIBLE);
                warningMessage.setText(summary.getInvalidMessage());
            }
            // Every money row below needs the summary currency. Without it, ice packs stay hidden
            // and the shipping, tax and total texts are not updated here.
            if(summary.getCurrency() != null){
                if(summary.getIcePacksPrice() != null) {
                    icePacksContainer.setVisibility(View.VISIBLE);
                    String icePacksPriceString;
                    // A zero or negative ice-pack price shows "-" rather than a formatted zero.
                    if (summary.getIcePacksPrice().doubleValue() > 0) {
                        icePacksPriceString = com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getIcePacksPrice().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale);
                    } else {
                        icePacksPriceString = "-";
                    }
                    icePacksPrice.setText(icePacksPriceString);
                }

                if(summary.getShippingCost() != null){
                    String shippingCostStr = com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getShippingCost().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale);
                    shipping.setText(shippingCostStr);
                    // On sale with a positive original cost, the text becomes the shipping cost, a
                    // space, and the cost minus the original, with only the first part struck
                    // through. For example, cost 15 and original 5 give the formatted 15 struck
                    // through, followed by the formatted 10.
                    if(summary.isOnSale()) {
                        if (summary.getOriginalShippingCost() != null && summary.getOriginalShippingCost().doubleValue() > 0) {
                            shippingLabel.setTextColor(ContextCompat.getColor(context, R.color.vc_green));
                            shipping.setTextColor(ContextCompat.getColor(context, R.color.vc_green));
                            String discountedShippingText = com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getShippingCost().doubleValue() - summary.getOriginalShippingCost().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale);
                            shipping.append(" " + discountedShippingText);
                            ((Spannable) shipping.getText()).setSpan(new StrikethroughSpan(), 0, shippingCostStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (summary.getPromoDiscount() != null && summary.getPromoDiscount().doubleValue() > 0) {
                            promoDiscountContainer.setVisibility(View.VISIBLE);
                            promoDiscount.setText(CommonHelpers
                                    .newBuilderWith("-")
                                    .append(com.android.vivino.views.TextUtils
                                            .avgPriceFormatterWithZeroes(summary.getPromoDiscount().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale))
                                    .toString());
                        }
                    }
                }

                if(summary.getTaxAmount() != null) {
                    // Included tax shows the amount in parentheses next to "included". A zero
                    // amount is left to the override after the extras.
                    if (summary.isTaxIncluded()) {
                        if (summary.getTaxAmount().doubleValue() != 0d) {
                            taxIncluded.setVisibility(View.VISIBLE);
                            taxIncluded.setText(CommonHelpers.newBuilderWith("(").append(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getTaxAmount().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale)).append(")").toString());
                            tax.setText(R.string.included);
                        }
                    } else {
                        String taxStr = com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getTaxAmount().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale);
                        tax.setText(taxStr);
                    }
                }
                if(summary.getTotalAmount() != null){
                    totalContainer.setVisibility(View.VISIBLE);
                    total.setText(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(summary.getTotalAmount().doubleValue(), summary.getCurrency(), MainApplication.defaultLocale));
                }
            }
            
        } else {
            cartValid = false;
        }
        // Extras need the purchase order's currency code. When shipping tax is included, an
        // extra's total_amount is used. Otherwise it is unit_price times unit_count, for example
        // 2.50 × 3 = 7.50. A missing or non-positive amount shows "-". The local total view
        // shadows the field of the same name.
        PurchaseOrder purchaseOrder = summary.getPurchaseOrder();
        if(purchaseOrder != null && purchaseOrder.currency_code != null){
            List<Extra> extras = purchaseOrder.extras;
            if(extras != null && !extras.isEmpty()){
                for(Extra extra : extras){
                    View extraRow = LayoutInflater.from(context).inflate(R.layout.extra_in_cart_summary, null);
                    TextView description = (TextView) extraRow.findViewById(R.id.description);
                    TextView total = (TextView) extraRow.findViewById(R.id.total);
                    
                    description.setText(extra.description);
                    BigDecimal extraTotalAmount = null;
                    if(purchaseOrder.shipping_tax_included){
                        extraTotalAmount = extra.total_amount;
                    } else if(extra.unit_price != null){
                        extraTotalAmount = extra.unit_price.multiply(BigDecimal.valueOf(extra.unit_count));
                    }
                    if(extraTotalAmount != null && extraTotalAmount.doubleValue() > 0) {
                        total.setText(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(extraTotalAmount.doubleValue(), purchaseOrder.currency_code, MainApplication.defaultLocale));
                    } else {
                        total.setText("-");
                    }

                    extrasContainer.addView(extraRow);
                }
            }
        }
        // Runs after the tax text is set, so a zero tax overrides it: "--" for the US country code
        // (any case), "included" elsewhere.
        if(summary.getTaxAmount() != null && summary.getTaxAmount().doubleValue() == 0d) {
            if ("us".equalsIgnoreCase(summary.getCountryCode())) {
                tax.setText("--");
            } else {
                tax.setText(R.string.included);
            }
        }
        // Zero shipping shows "--" and also replaces any on-sale struck-through text set above.
        if(summary.getShippingCost() != null && summary.getShippingCost().doubleValue() == 0d){
            shipping.setText("--");
        }

        // Without discounts, or with no rows drawn (for example, all items invalid), the tax,
        // shipping and total rows are hidden even if set visible above.
        if(!showDiscounts || itemsInCart.getChildCount() == 0){
            taxContainer.setVisibility(View.GONE);
            shippingContainer.setVisibility(View.GONE);
            totalContainer.setVisibility(View.GONE);
        }
        if(!showDiscounts) {
            promoDiscountContainer.setVisibility(View.GONE);
        }
        // An invalid summary never shows an amount in the total field, even when its row is
        // visible.
        if(!summary.isValid()){
            total.setText("--");
        }
        emptyCartContainer.setVisibility(View.GONE);
        if(showEmptyCart){
            if(!summary.hasItems()) {
                emptyCartContainer.setVisibility(View.VISIBLE);
            } 
        }
    } 
    
    // The cart screens' summary: the upselling header's subtotal row, and whether checkout is offered.
    public View subtotalContainer, shippingInfo;
    public TextView subtotalLabel, subtotalValue;
    /**
     * canCheckout is assigned only by update. The other flags are not set in this class.
     */
    public boolean showTotals, hasUnavailableVintages, canCheckout, summaryMode;

    public void setSummaryMode(boolean summaryMode) {
        this.summaryMode = summaryMode;
    }

    /** Renders the cart; checkout is offered for a cart with bottles and no vintage left that the merchant no longer sells. */
    public void update(CartBackend cart, boolean showDiscounts) {
        // Premium status comes from the user state rather than a parameter, unlike bind.
        render(new CartSummaryData(this, cart, null), showDiscounts, app.user.UrlUtils.isPremiumUser());
        // Example: a cart with 0 bottles never allows checkout, whatever render found.
        canCheckout = cart.total_bottle_count > 0 && !hasUnavailableVintages;
    }

    public void setShowEmptyCart(boolean value){
        showEmptyCart = value;
    }
    
    /**
     * Data read by render. A null money value leaves its row hidden or its text unchanged. getItem
     * is called for indexes 0 to getItemCount() - 1, and only when hasItems is true.
     */
    public interface CartSummarySource {
        Currency getCurrency();
        String getCountryCode();
        String getShipToName();
        PurchaseOrder getPurchaseOrder();
        BigDecimal getIcePacksPrice();
        BigDecimal getShippingCost();
        BigDecimal getOriginalShippingCost();
        BigDecimal getTaxAmount();
        boolean isTaxIncluded();
        BigDecimal getPromoDiscount();
        BigDecimal getTotalAmount();
        String getInvalidMessage();
        String getPremiumMessage();
        String getShippingMessage();
        boolean isMerchantShipRestricted();
        boolean isOnSale();
        int getItemCount();
        CartSummaryItem getItem(int index);
        boolean hasItems();
        boolean isValid();
    }
    
    
    
    /**
     * One cart line. The currency must be non-null for any of its prices to be shown.
     */
    public interface CartSummaryItem {
        boolean isValid();
        int getQuantity();
        VintageBackend getVintage();
        BigDecimal getTotal();
        boolean isDiscounted();
        BigDecimal getOriginalPrice();
        Currency getCurrency();
    }
    
    
    
}
