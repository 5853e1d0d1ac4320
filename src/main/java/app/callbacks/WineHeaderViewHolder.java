/*
 * Holds the views of a wine header row. Extending WineItemViewHolder, the base lookups run first
 * on the same item view. It then adds header views such as the bottle image, rating summary,
 * names, ranking position and price details.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltator.android.views.R;

public class WineHeaderViewHolder extends WineItemViewHolder {
    public final ImageView bottleImage;
    public final TextView avgRatingsText;
    public final RatingBar avgRatingBar;
    public final TextView totalRatingText;
    public final TextView wineNameText;
    public final TextView wineryNameText;
    public final TextView positionText;
    public final LinearLayout priceLayout;
    public final ViewGroup discountBadge;
    public final TextView originalPriceText;
    public final TextView notAvailableText;
    public final View sortInfoView;

    public WineHeaderViewHolder(View itemView) {
        // The base constructor resolves the shared card views first. An id the layout lacks leaves
        // its field null instead of failing, since findViewById returns null when no view matches.
        super(itemView);
        bottleImage = itemView.findViewById(R.id.bottle);
        avgRatingsText = itemView.findViewById(R.id.winetips_AvgRatings_txt);
        avgRatingBar = itemView.findViewById(R.id.avg_rating_bar);
        totalRatingText = itemView.findViewById(R.id.total_ratingText);
        wineNameText = itemView.findViewById(R.id.wine_name);
        wineryNameText = itemView.findViewById(R.id.winery_name);
        positionText = itemView.findViewById(R.id.position);
        priceLayout = itemView.findViewById(R.id.price_layout);
        discountBadge = itemView.findViewById(R.id.discount_badge);
        originalPriceText = itemView.findViewById(R.id.original_price);
        notAvailableText = itemView.findViewById(R.id.not_available);
        sortInfoView = itemView.findViewById(R.id.sort_info);
    }
}
