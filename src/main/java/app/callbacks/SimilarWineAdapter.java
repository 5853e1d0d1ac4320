/*
 * Binds a RecyclerView of similar-wine cards on top of VintageListAdapter. Each card gets a bottle
 * image loaded with Picasso, the vintage name, a price, a rating and reviews. The price comes from
 * the inherited priceTier map when that is set, and otherwise from the vintage's own price
 * availability. Tapping a card starts AddToCartHelper for that vintage. Tapping the buy area opens
 * a QuantityPickerSheet when a FragmentManager is present, and otherwise starts the same
 * AddToCartHelper flow. priceTier, firstVintageId, getItem and the bind and show helpers are
 * inherited from VintageListAdapter.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.android.views.R;

import g.b0.j_2;
import androidx.fragment.app.FragmentManager;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.filter2.QuantityPickerSheet;
import app.ui.scroll.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class SimilarWineAdapter extends VintageListAdapter<WineItemViewHolder> {
    /**
     * Handed to AddToCartHelper on each tap. The constructor leaves it unset, so it must be
     * assigned before a card is clicked.
     */
    public FragmentActivity context;
    /**
     * Given to AddToCartHelper as its tracking source, and converted to a source name for the
     * quantity picker.
     */
    public final TrackingSource cartHelper;
    /**
     * When null, the buy area starts AddToCartHelper instead of showing the quantity sheet.
     */
    public FragmentManager fragmentManager;
    /**
     * Picasso transformations applied to every bottle image in this order: the placeholder
     * background first, then the rounded top.
     */
    public final List<Transformation> highlights = new ArrayList<>();

    public SimilarWineAdapter(List<Vintage> items, TrackingSource cartHelper, FragmentManager fragmentManager, boolean showReviews) {
        super(items, showReviews);
        this.cartHelper = cartHelper;
        this.fragmentManager = fragmentManager;
        highlights.add(ImageUtils.placeholderBackground);
        highlights.add(ImageUtils.roundedTop);
    }

    @NonNull @Override public WineItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_wine_item_with_review, parent, false);
        WineItemViewHolder holder = new WineItemViewHolder(view);
        // The position is read when the click happens, so a recycled holder acts on the vintage it
        // currently shows; a null vintage ignores the tap.
        holder.itemView.setOnClickListener(v -> {
            Vintage vintage = getItem(holder.getAdapterPosition());
            if (vintage != null) {
                AddToCartHelper addToCartHelper = new AddToCartHelper(context);
                addToCartHelper.setVintageId(vintage.getId());
                addToCartHelper.sharedView = holder.wineImage;
                addToCartHelper.merchantId = firstVintageId;
                addToCartHelper.trackingSource = cartHelper;
                addToCartHelper.start();
            }
        });
        holder.buyButtonContainer.setOnClickListener(v -> {
            Vintage vintage = getItem(holder.getAdapterPosition());
            if (vintage != null) {
                if (fragmentManager != null) {
                    // The sheet receives the vintage id twice, then firstVintageId and the
                    // tracking source's name, along with the price j_2.toCheckoutPrice derives
                    // from priceTier for that id.
                    QuantityPickerSheet quantityPicker = QuantityPickerSheet.newInstance(j_2.toCheckoutPrice(vintage.getId(), priceTier), vintage.getId(), vintage.getId(), firstVintageId,  TrackingSource.toSourceName(cartHelper));
                    quantityPicker.show(fragmentManager, quantityPicker.getTag());
                } else {
                    AddToCartHelper addToCartHelper = new AddToCartHelper(context);
                    addToCartHelper.setVintageId(vintage.getId());
                    addToCartHelper.sharedView = holder.wineImage;
                    addToCartHelper.merchantId = firstVintageId;
                    addToCartHelper.trackingSource = cartHelper;
                    addToCartHelper.start();
                }
            }
        });
        return holder;
    }

    /**
     * Rebinds only the prices of one holder, and does nothing once firstVintageId is set. Being
     * synchronized, concurrent calls on this adapter run one at a time.
     */
    @Override public synchronized void refreshItem(WineItemViewHolder holder, Vintage vintage) {
        if (firstVintageId != null) return;
        bindPrices(holder, vintage, false, true);
    }

    @Override
    public void onBindViewHolder(@NonNull WineItemViewHolder holder, int position) {
        Vintage vintage = getItem(position);
        if(vintage == null) return;
        // The bottle loads without fade-in over a placeholder, scaled to fit inside the view, and
        // then passes through the highlights transformations.
        RequestCreator bottleUri = Picasso.get().load(VintageUtils.getVintageImageUri(vintage));
        bottleUri.placeholder(R.drawable.thumbnail_placeholder);
        bottleUri.noFade();
        bottleUri.fit();
        bottleUri.centerInside();
        bottleUri.transform(highlights);
        bottleUri.into(holder.wineImage, null);
        // Holders are reused, so the price containers are emptied and optional views hidden first;
        // otherwise views from the previous row would stay on screen.
        holder.buyButtonContainer.removeAllViews();
        holder.averagePriceContainer.removeAllViews();
        holder.discountBadgeContainer.removeAllViews();
        holder.availabilityText.setVisibility(View.GONE);
        holder.nameText.setText(vintage.getName());
        holder.averagePriceWrapper.setVisibility(View.GONE);
        // With a priceTier only its entry for this vintage id counts. A vintage missing from the
        // map, or mapped to null, shows no price or badge, and its own price availability is
        // ignored.
        if (priceTier != null) {
            if (priceTier.prices.containsKey(vintage.getId())) {
                PriceAvailabilityResponse.Price price = priceTier.prices.get(vintage.getId());
                if (price != null) {
                    PriceBadgeHelper.showPrice(price, holder.discountBadgeContainer);
                    // Price types listed in CheckoutPriceMapper.priceTypes are shown as a single
                    // price in the buy container, and any other type as an average price.
                    if (CheckoutPriceMapper.priceTypes.contains(price.type)) {
                        showSinglePrice(holder.buyButtonContainer, price.amount, price.currency);
                    } else {
                        showAveragePrice(holder.averagePriceWrapper, holder.averagePriceContainer, price.amount, price.currency);
                    }
                }
            }
        } else {
            // Without a priceTier, a market price of a listed type is shown first, otherwise the
            // median is shown as an average. The market badge is drawn whenever availability
            // exists.
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (priceAvailability != null) {
                if (priceAvailability.getMarketPrice() != null && CheckoutPriceMapper.priceTypes.contains(priceAvailability.getMarketPrice().getType())) {
                    showSinglePrice(holder.buyButtonContainer, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                } else if (priceAvailability.getMedian() != null) {
                    showAveragePrice(holder.averagePriceWrapper, holder.averagePriceContainer, priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
                }
                PriceBadgeHelper.showMarketPrice(priceAvailability, holder.discountBadgeContainer);
            }
        }
        // A missing rating, or one of zero or less, counts as unrated and hides both the rating text and its icon.
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null && vintage.getLocal_statistics().getRatings_average() > 0) {
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.avgRatingIcon.setVisibility(View.VISIBLE);
            // One decimal in MainApplication.defaultLocale, for example 3.86 gives "3.9", with the
            // locale's decimal separator.
            holder.ratingText.setText(String.format(MainApplication.defaultLocale, "%.1f", vintage.getLocal_statistics().getRatings_average()));
        } else {
            holder.ratingText.setVisibility(View.GONE);
            holder.avgRatingIcon.setVisibility(View.GONE);
        }
        // Reviews are bound for every non-null vintage, whatever its price or rating.
        bindReviews(holder, vintage);
    }
}
