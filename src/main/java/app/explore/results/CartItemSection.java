/*
 * Renders one row per purchased item of an order inside the order's section list. Each row shows
 * the bottle image, winery and wine name, bottle count, volume name and a price.
 * OrderHistorySection creates this section and may later fill priceAvailabilityByVintage
 * asynchronously and refresh the list. Until that happens the map is null and no buy-again buttons
 * appear. A tap on a row's content starts the add-to-cart flow through VintageBuyClickListener.
 * The buy-again button goes through BuyAgainClickListener, which calls back into
 * openBuyingOptions.
 */
package app.explore.results;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Volume;
import com.android.vivino.jsonModels.PurchaseItem;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.marketsection.R;

import ui.sections.Section;
import app.db.WineDatabaseHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceFormatter;
import app.account.helpers.WineCartViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.orders.OrderHistoryUtils;
import app.util.ModelConverter;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class CartItemSection extends Section {
    public final FragmentActivity activity;
    public final List<PurchaseItem> items;
    public final MerchantBackend merchant;
    public final Currency currency;
    /**
     * Null when the order has no id; BuyAgainClickListener sends it as the order id in its
     * analytics event.
     */
    @Nullable
    public final String orderId;
    /**
     * Chooses the price shown per row: true shows the item's total_amount, false shows unit_price
     * multiplied by unit_count.
     */
    public final boolean useTotalAmount;
    /**
     * Maps vintage id to price and availability. OrderHistorySection assigns it once its fetch
     * completes; while it is null, every buy-again button stays hidden.
     */
    public Map<Long, PriceAvailabilityBackend> priceAvailabilityByVintage;

    public CartItemSection(@NonNull OrderHistorySection section,
                           FragmentActivity activity,
                           List<PurchaseItem> items,
                           MerchantBackend merchant,
                           Currency currency,
                           @Nullable String orderId,
                           boolean useTotalAmount) {
        super(section);
        this.activity = activity;
        this.items = items;
        this.merchant = merchant;
        this.currency = currency;
        this.orderId = orderId;
        this.useTotalAmount = useTotalAmount;
    }

    @Override
    public int getItemCount() {
        // Exactly one row per purchase item, with no header or footer rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WineCartViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cart_item_binder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates a WineCartViewHolder.
        WineCartViewHolder viewHolder = (WineCartViewHolder) holder;

        // View holders are reused, so reset every view before binding
        viewHolder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        viewHolder.invalidImage.setVisibility(View.GONE);
        viewHolder.wineCount.setVisibility(View.GONE);
        viewHolder.wineryName.setText("");
        viewHolder.wineName.setText("");
        viewHolder.bottleCountText.setVisibility(View.VISIBLE);
        viewHolder.bottleAmountText.setVisibility(View.VISIBLE);
        viewHolder.bottleCountText.setText("");
        viewHolder.bottleType.setText("");
        viewHolder.discountFromPrice.setVisibility(View.GONE);
        viewHolder.promoMessage.setVisibility(View.GONE);
        viewHolder.notAvailable.setVisibility(View.GONE);
        viewHolder.availableAt.setVisibility(View.GONE);
        viewHolder.removeButton.setVisibility(View.GONE);
        viewHolder.bottleCountButton.setVisibility(View.GONE);
        viewHolder.buyAgainButton.setVisibility(View.GONE);
        viewHolder.itemTotal.setText("");

        PurchaseItem purchaseItem = this.items.get(position);

        // Only rows with a vintage get a content tap listener, because VintageBuyClickListener
        // reads the vintage id.
        if (purchaseItem.vintage != null) {
            viewHolder.contentContainer.setOnClickListener(new VintageBuyClickListener(this, purchaseItem, viewHolder));
        }
        // With no image uri the placeholder set during the reset stays in place.
        Uri uri = OrderHistoryUtils.getBottleImageUri(purchaseItem);
        if (uri != null) {
            RequestCreator request = Picasso.get().load(uri);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.fit();
            request.centerInside();
            request.transform(PriceFormatter.getTransformations());
            request.into(viewHolder.wineImage, null);
        }

        if (purchaseItem.vintage != null && purchaseItem.vintage.wine != null) {
            WineBackend wine = purchaseItem.vintage.wine;
            if (wine.winery != null) {
                viewHolder.wineryName.setText(wine.winery.getName());
            }
            viewHolder.wineName.setText(wine.getName());
            ModelConverter.bindVintageTitle(viewHolder.wineName, purchaseItem.vintage, activity);
        }

        // The count comes from OrderHistoryUtils and is shown as a plain integer.
        viewHolder.bottleCountText.setText(Integer.toString(OrderHistoryUtils.getBottleCount(purchaseItem)));
        // Fill volume/type
        if (purchaseItem.price_listing != null && purchaseItem.price_listing.getPrice() != null) {
            // The bottle type id of the listing's price is looked up in the local volume table. An
            // unknown id leaves the type label blank, as reset above.
            Volume volume = WineDatabaseHelper.getVolumeDao().load(purchaseItem.price_listing.getPrice().getBottle_type_id());
            if (volume != null) {
                viewHolder.bottleType.setText(volume.getName());
            }

        }
        // No price is shown when the currency is missing or when the field chosen by
        // useTotalAmount is null.
        if (this.currency != null) {
            if ((this.useTotalAmount && purchaseItem.total_amount != null) || (!this.useTotalAmount && purchaseItem.unit_price != null)) {
                // Example: a unit_price of 12.50 with a unit_count of 3 gives 37.5. The result is
                // formatted in the section's currency with the default locale. The BigDecimal
                // product is turned into a double only for formatting.
                viewHolder.itemTotal.setText(TextUtils.avgPriceFormatterWithZeroes(useTotalAmount ? purchaseItem.total_amount.doubleValue() : purchaseItem.unit_price.multiply(BigDecimal.valueOf(purchaseItem.unit_count)).doubleValue(), currency, MainApplication.defaultLocale));
            }
        }

        // The buy-again button appears only when all of these hold: availability exists for this
        // vintage, its wine has a positive id, and the available quantity is above zero. The
        // remove button becomes INVISIBLE rather than GONE, so it still takes up its layout space.
        if (priceAvailabilityByVintage != null && purchaseItem.vintage != null && priceAvailabilityByVintage.get(purchaseItem.vintage.getId())!= null) {
            if (purchaseItem.vintage.wine != null && purchaseItem.vintage.wine.getId() > 0
                    && CheckoutPriceMapper.getAvailableQuantity(priceAvailabilityByVintage.get(purchaseItem.vintage.getId())) > 0) {
                viewHolder.removeButton.setVisibility(View.INVISIBLE);
                viewHolder.buyAgainButton.setVisibility(View.VISIBLE);
                viewHolder.buyAgainButton.setOnClickListener(new BuyAgainClickListener(this, purchaseItem));
            }
        }
    }

    /**
     * Starts the buying options screen by class name. The VINTAGE_ID extra is omitted when
     * vintageId is null, while wine_id is always sent.
     */
    public void openBuyingOptions(@NonNull FragmentActivity activity, @Nullable Long vintageId, long wineId) {
        Intent intent = new Intent();
        intent.setClassName(activity.getApplicationContext(), "com.android.vivino.activities.BuyingOptionsActivity");
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        intent.putExtra("wine_id", wineId);
        activity.startActivity(intent);
    }


}
