/*
 * Presents a cart, optionally joined with a full purchase order, as a CartSummarySource for
 * summary display. Amounts are wrapped in BigDecimal from the backend's numeric fields. When a
 * purchase order is present, its tax and coupon figures take precedence over the cart's; otherwise
 * the cart's own values are used. Each item is exposed through a small view object that reads the
 * cart item on every call.
 */
package app.account.helpers;

import android.text.TextUtils;

import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.util.ModelConverter;

import java.math.BigDecimal;
import java.util.Currency;

public class CartSummaryData implements CartSummary.CartSummarySource {

    public final CartBackend cart;
    public final PurchaseOrderFull purchaseOrder;

    /**
     * The summary argument is not kept.
     */
    public CartSummaryData(CartSummary summary, CartBackend cart, PurchaseOrderFull purchaseOrder) {
        this.cart = cart;
        this.purchaseOrder = purchaseOrder;
    }

    @Override
    public boolean hasItems() {
        return cart.items != null && !cart.items.isEmpty();
    }

    public boolean hasCoupon() {
        return cart.coupon_discount != null
                && !TextUtils.isEmpty(cart.coupon_discount.code);
    }

    @Override
    public PurchaseOrder getPurchaseOrder() {
        // Always null; the full order is only used inside this class for tax and coupon figures.
        return null;
    }

    public boolean isItemsTaxIncluded() {
        return purchaseOrder != null && purchaseOrder.items_tax_included;
    }

    @Override
    public int getItemCount() {
        // cart.items must be non-null here, unlike in hasItems. The count includes invalid items,
        // unlike CartAdapter's row count.
        return cart.items.size();
    }

    @Override
    public CartSummary.CartSummaryItem getItem(final int position) {
        final CartItemBackend item = cart.items.get(position);
        return new CartSummary.CartSummaryItem() {
            @Override
            public VintageBackend getVintage() {
                return item.vintage;
            }

            @Override
            public boolean isValid() {
                return item.valid;
            }

            public int getBottleCount() {
                return item.bottle_count;
            }

            public BigDecimal getOriginalAmount() {
                // Price before discount times bottles, e.g. a from-price of 20 and 3 bottles gives
                // 60. Null when there is no price or no from-price.
                return item.price != null && item.price.discount_from_price != null
                        ? BigDecimal.valueOf(item.price.discount_from_price).multiply(BigDecimal.valueOf(item.bottle_count))
                        : null;
            }

            public BigDecimal getSubtotalAmount() {
                // Current unit amount times bottle count, e.g. 15 × 3 = 45. Null without a price.
                return item.price != null ? BigDecimal.valueOf(item.price.amount).multiply(BigDecimal.valueOf(item.bottle_count)) : null;
            }

            public boolean hasDiscount() {
                // Discounted only when the from-price is strictly above the current amount: 20
                // against 15 gives 5 > 0, so true. Equal prices give false.
                return item.price != null
                        && item.price.discount_from_price != null
                        && BigDecimal.valueOf(item.price.discount_from_price).subtract(BigDecimal.valueOf(item.price.amount)).compareTo(BigDecimal.ZERO) > 0;
            }

            @Override
            public int getQuantity() {
                return getBottleCount();
            }

            @Override
            public BigDecimal getTotal() {
                return getSubtotalAmount();
            }

            @Override
            public boolean isDiscounted() {
                return hasDiscount();
            }

            @Override
            public BigDecimal getOriginalPrice() {
                return getOriginalAmount();
            }

            @Override
            public Currency getCurrency() {
                return item.price != null
                        ? item.price.currency
                        : null;
            }
        };
    }

    @Override
    public BigDecimal getTotalAmount() {
        return BigDecimal.valueOf(cart.total_amount);
    }

    @Override
    public BigDecimal getTaxAmount() {
        // Order tax is items tax plus shipping tax minus coupon tax, e.g. 8 + 1 − 2 = 7. Without
        // an order, the cart's tax_amount is used.
        return purchaseOrder != null
                ? BigDecimal.valueOf(purchaseOrder.items_tax_sum + purchaseOrder.shipping_tax - purchaseOrder.coupon_discount_tax)
                : BigDecimal.valueOf(cart.tax_amount);
    }

    public BigDecimal getShippingAmount() {
        return BigDecimal.valueOf(cart.shipping_amount);
    }

    public BigDecimal getIcePackAmount() {
        // Null when no ice pack is chosen, zero when one is chosen without a price, and the option
        // amount otherwise.
        return cart.ice_pack
                ? (cart.ice_pack_option_amount != null
                        ? BigDecimal.valueOf(cart.ice_pack_option_amount)
                        : BigDecimal.ZERO)
                : null;
    }

    public BigDecimal getCouponDiscountAmount() {
        BigDecimal amount = null;
        // With tax-included items, the coupon figure adds its tax back, e.g. 10 + 2 = 12. An order
        // without tax inclusion gives 10. Without an order, the cart coupon's subtotal is used,
        // which needs cart.coupon_discount to be set.
        if (isItemsTaxIncluded()) {
            amount = BigDecimal.valueOf(purchaseOrder.coupon_discount_sum + purchaseOrder.coupon_discount_tax);
        } else if (purchaseOrder != null) {
            amount = BigDecimal.valueOf(purchaseOrder.coupon_discount_sum);
        } else {
            amount = BigDecimal.valueOf(cart.coupon_discount.subtotal_amount);
        }
        return amount;
    }

    public BigDecimal getCouponShippingAmount() {
        // Needs cart.coupon_discount and its shipping_amount to be non-null, which
        // getOriginalShippingCost checks before calling.
        return BigDecimal.valueOf(cart.coupon_discount.shipping_amount);
    }

    public String getShippingZip() {
        return cart.shipping_zip;
    }

    public String getShippingCountry() {
        return cart.shipping_country;
    }

    @Override
    public String getInvalidMessage() {
        return cart.invalid_message;
    }

    @Override
    public String getShippingMessage() {
        return cart.shipping_message;
    }

    @Override
    public Currency getCurrency() {
        return cart.currency;
    }

    public String getMerchantName() {
        return cart.merchant != null
                && !TextUtils.isEmpty(cart.merchant.getDescription())
                ? cart.merchant.getDescription()
                : null;
    }

    public boolean isShippable() {
        return ModelConverter.isShippable(cart);
    }

    @Override
    public boolean isValid() {
        return cart.valid;
    }

    @Override
    public String getCountryCode() {
        return getShippingCountry();
    }

    @Override
    public String getShipToName() {
        return getShippingZip();
    }

    @Override
    public BigDecimal getIcePacksPrice() {
        return getIcePackAmount();
    }

    @Override
    public BigDecimal getShippingCost() {
        return getShippingAmount();
    }

    /** Set when a coupon takes shipping off: the cost before it. */
    @Override
    public BigDecimal getOriginalShippingCost() {
        // Charged shipping plus the coupon's shipping reduction, e.g. 0 charged + 5 off gives 5.
        // Null unless a coupon with a positive shipping amount exists.
        return hasCoupon() && cart.coupon_discount.shipping_amount != null && cart.coupon_discount.shipping_amount > 0 ? getShippingAmount().add(getCouponShippingAmount()) : null;
    }

    @Override
    public boolean isTaxIncluded() {
        return isItemsTaxIncluded();
    }

    @Override
    public BigDecimal getPromoDiscount() {
        // Null without a coupon or a coupon subtotal. This means the cart fallback in
        // getCouponDiscountAmount never meets a missing coupon from this path.
        return hasCoupon() && cart.coupon_discount.subtotal_amount != null ? getCouponDiscountAmount() : null;
    }

    @Override
    public String getPremiumMessage() {
        return null;
    }

    @Override
    public boolean isMerchantShipRestricted() {
        // Ship restriction is the inverse of ModelConverter.isShippable on the cart.
        return !isShippable();
    }

    /** A coupon on the cart puts its amounts on sale. */
    @Override
    public boolean isOnSale() {
        return hasCoupon();
    }
}
