/*
 * Adapts a placed PurchaseOrder to CartSummary.CartSummarySource, so a cart summary can show an
 * existing order. Each item wraps a PurchaseItem. The totals, tax, shipping and discounts are
 * computed from the order's fields, with CartSummary.zeroIfNull making missing amounts count as
 * zero. Validity is fixed at true, and the original price, promo and message getters return null.
 */
package app.account.helpers;

import android.text.TextUtils;

import com.android.vivino.jsonModels.PurchaseItem;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import java.math.BigDecimal;
import java.util.Currency;

public class ExpandableViewListener implements CartSummary.CartSummarySource {

    public final PurchaseOrder order;
    public final CartSummary taxCalculator;

    public ExpandableViewListener(CartSummary taxCalculator, PurchaseOrder order) {
        this.taxCalculator = taxCalculator;
        this.order = order;
    }

    @Override
    public int getItemCount() {
        // order.items is dereferenced directly, unlike in hasItems, so it must be non-null here.
        return order.items.size();
    }

    @Override
    public CartSummary.CartSummaryItem getItem(int position) {
        final PurchaseItem purchaseItem = order.items.get(position);
        return new CartSummary.CartSummaryItem() {

            @Override
            public BigDecimal getTotal() {
                // With tax included, the server's line total is used. Otherwise the total is unit
                // price times unit count, so 12.50 × 3 gives 37.50.
                if (order.items_tax_included) {
                    return purchaseItem.total_amount;
                } else {
                    return purchaseItem.unit_price.multiply(BigDecimal.valueOf(purchaseItem.unit_count));
                }
            }

            @Override
            public BigDecimal getOriginalPrice() {
                return null;
            }

            @Override
            public int getQuantity() {
                // The quantity comes from bottleCount, while the total above uses unit_count.
                return purchaseItem.bottleCount;
            }

            @Override
            public Currency getCurrency() {
                return order.currency_code;
            }

            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public boolean isDiscounted() {
                return false;
            }

            @Override
            public VintageBackend getVintage() {
                return purchaseItem.vintage;
            }
        };
    }

    @Override
    public BigDecimal getIcePacksPrice() {
        // Sums the coupon discount, plus the coupon discount tax only when item prices include
        // tax, plus the order discount. With 5, 1 and 2 the result is 8 if tax is included,
        // otherwise 7.
        return (order.items_tax_included ?
                taxCalculator.zeroIfNull(order.coupon_discount_sum).add(taxCalculator.zeroIfNull(order.coupon_discount_tax))
                : taxCalculator.zeroIfNull(order.coupon_discount_sum)
        ).add(taxCalculator.zeroIfNull(order.order_discount));
    }

    @Override
    public boolean isMerchantShipRestricted() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isTaxIncluded() {
        return order.items_tax_included;
    }

    @Override
    public String getCountryCode() {
        return order.shipping != null && order.shipping.address != null ? order.shipping.address.country : null;
    }

    @Override
    public String getShipToName() {
        // Returns the shipping address's zip field, or null when shipping or its address is
        // absent.
        return order.shipping != null && order.shipping.address != null ? order.shipping.address.zip : null;
    }

    @Override
    public BigDecimal getOriginalShippingCost() {
        return null;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return order.items_total_sum;
    }

    @Override
    public Currency getCurrency() {
        return order.currency_code;
    }

    @Override
    public boolean hasItems() {
        return order.items != null && !order.items.isEmpty();
    }

    @Override
    public BigDecimal getTaxAmount() {
        // Item tax plus shipping tax minus coupon tax; 10 + 2 − 1 gives 11.
        return taxCalculator.zeroIfNull(order.items_tax_sum).add(taxCalculator.zeroIfNull(order.shipping_tax))
                .subtract(taxCalculator.zeroIfNull(order.coupon_discount_tax));
    }

    @Override
    public BigDecimal getPromoDiscount() {
        return null;
    }

    @Override
    public BigDecimal getShippingCost() {
        // Shipping tax is added only when it is included in the price. Otherwise
        // items_shipping_sum is returned as is, null included.
        return order.shipping_tax_included ?
                taxCalculator.zeroIfNull(order.items_shipping_sum).add(taxCalculator.zeroIfNull(order.shipping_tax))
                : order.items_shipping_sum;
    }

    @Override
    public String getPremiumMessage() {
        if (order.merchant != null && !TextUtils.isEmpty(order.merchant.getDescription())) {
            return order.merchant.getDescription();
        }
        return null;
    }

    @Override
    public String getInvalidMessage() {
        return null;
    }

    @Override
    public String getShippingMessage() {
        return null;
    }

    @Override
    public PurchaseOrder getPurchaseOrder() {
        return order;
    }

    @Override
    public boolean isOnSale() {
        // True when any of the three discount amounts is positive; null amounts count as zero.
        return taxCalculator.zeroIfNull(order.coupon_discount_sum).doubleValue() > 0 ||
                taxCalculator.zeroIfNull(order.coupon_discount_tax).doubleValue() > 0 ||
                taxCalculator.zeroIfNull(order.order_discount).doubleValue() > 0;
    }
}
