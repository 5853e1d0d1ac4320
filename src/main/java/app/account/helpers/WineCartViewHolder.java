/*
 * Resolves every view of a cart or order row once in the constructor and exposes them as final
 * public fields for whatever adapter binds the row. The ids come from the views module's R class.
 */
package app.account.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.views.R;

/**
 * A cart or order row: the wine, its bottle count and total, and the remove / quantity / buy again controls.
 */
public class WineCartViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields hold only views and no state of the cart item, so a recycled holder carries over
     * nothing except what was last shown.
     */
    public final View contentContainer;
    public final ImageView wineImage;
    public final ImageView invalidImage;
    public final TextView wineCount;
    public final TextView wineryName;
    public final TextView wineName;
    public final TextView bottleType;
    public final TextView bottleCountText;
    public final TextView bottleAmountText;
    public final TextView discountFromPrice;
    public final TextView itemTotal;
    public final TextView promoMessage;
    public final TextView notAvailable;
    public final TextView availableAt;
    /**
     * Typed as Button, so the view with this id must be a Button or a subclass, or the assignment
     * fails with a ClassCastException.
     */
    public final Button bottleCountButton;
    /**
     * The remove and buy again controls only need to be plain Views.
     */
    public final View removeButton;
    public final View buyAgainButton;

    public WineCartViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so a layout without, say,
        // the buy again control leaves that field null.
        contentContainer = itemView.findViewById(R.id.content_container);
        wineImage = itemView.findViewById(R.id.wine_image);
        invalidImage = itemView.findViewById(R.id.invalid_image);
        wineCount = itemView.findViewById(R.id.wine_count);
        wineryName = itemView.findViewById(R.id.winery_name);
        wineName = itemView.findViewById(R.id.wine_name);
        bottleType = itemView.findViewById(R.id.bottle_type);
        bottleCountText = itemView.findViewById(R.id.bottle_count_text);
        bottleAmountText = itemView.findViewById(R.id.bottle_amount_text);
        discountFromPrice = itemView.findViewById(R.id.discount_from_price);
        itemTotal = itemView.findViewById(R.id.item_total);
        promoMessage = itemView.findViewById(R.id.promo_message);
        notAvailable = itemView.findViewById(R.id.not_available);
        availableAt = itemView.findViewById(R.id.available_at);
        bottleCountButton = itemView.findViewById(R.id.bottle_count_button);
        removeButton = itemView.findViewById(R.id.remove_button);
        buyAgainButton = itemView.findViewById(R.id.buy_again_button);
    }
}
