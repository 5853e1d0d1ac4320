/*
 * Assembles the sectioned detail view of one order. It adds a wine count header, the item rows,
 * shipping and billing, and then the merchant, in that order. When OrderHistoryUtils.isShipped
 * accepts the status and order id, it fetches price and availability for the items' vintages. The
 * result is handed to the item section, and the whole list is refreshed so buy-again buttons can
 * appear.
 */
package app.explore.results;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.jsonModels.Billing;
import com.android.vivino.jsonModels.PurchaseItem;
import com.android.soltator.jsonModels.Shipping;
import com.android.soltator.jsonModels.Status;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import ui.sections.SectionedAdapter;
import app.account.helpers.CheckoutPriceMapper;
import app.orders.OrderHistoryUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

public class OrderHistorySection extends SectionedAdapter {
    public final List<PurchaseItem> purchaseItems;
    public final Status status;
    public final String orderId;
    /**
     * Kept as a field so the availability callback can set the item section's map.
     */
    public final CartItemSection cartSection;

    public OrderHistorySection(FragmentActivity activity, List<PurchaseItem> purchaseItems, Status status,
                               Shipping shipping, Billing billing, MerchantBackend merchant, Currency currency,
                               String orderId, boolean useTotalAmount) {
        this.purchaseItems = purchaseItems;
        this.status = status;
        this.orderId = orderId;
        sections.add(new WineCountSection(this, purchaseItems.size()));
        // cartSection must be assigned before loadPriceAvailability runs at the end of the
        // constructor, because the callback writes into it.
        cartSection = new CartItemSection(this, activity, purchaseItems, merchant, currency, orderId, useTotalAmount);
        sections.add(cartSection);
        sections.add(new ShippingSection(this, shipping, billing));
        sections.add(new MerchantSection(this, merchant));
        if (OrderHistoryUtils.isShipped(status, orderId)) {
            loadPriceAvailability(purchaseItems);
        }
    }

    public final void loadPriceAvailability(List<PurchaseItem> purchaseItems) {
        List<Long> vintageIds = new ArrayList<>();
        for (PurchaseItem purchaseItem : purchaseItems) {
            // Items without a vintage are left out of the request and never get availability data.
            if (purchaseItem.vintage != null) {
                vintageIds.add(purchaseItem.vintage.getId());
            }
        }
        CheckoutPriceMapper.fetchPriceAvailabilityAsync(vintageIds, (priceAvailabilityResponse) -> {
            // A null response becomes an empty map, so the item section sees a loaded but empty
            // map and shows no buy-again buttons.
            cartSection.priceAvailabilityByVintage = priceAvailabilityResponse != null ? priceAvailabilityResponse.vintages : new HashMap<>();
            notifyDataSetChanged();
        });
    }
}
