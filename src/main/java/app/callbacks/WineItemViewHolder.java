/*
 * Holds references to the views of one wine card, looked up by id once in the constructor so
 * binding code can reach them without repeated searches. Besides the name, image, price, badge and
 * rating views, it keeps two review layouts, one with a written note and one without. Each review
 * layout has its own user image, featured and premium markers, user name and star rating. An id
 * missing from the inflated layout leaves its field null, and code using these fields has to allow
 * for that.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.views.IndicatorRatingBar;
import com.soltator.android.views.R;

public class WineItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Also given to AddToCartHelper as the shared view in SimilarWineAdapter.
     */
    public final ImageView wineImage;
    public final TextView nameText;
    public final TextView discountExpiredText;
    /**
     * Emptied on each bind in SimilarWineAdapter before a single price is added, and also the
     * click target for buying.
     */
    public final LinearLayout buyButtonContainer;
    /**
     * Hidden at the start of each bind in SimilarWineAdapter, and passed to showAveragePrice
     * together with averagePriceContainer.
     */
    public final LinearLayout averagePriceWrapper;
    public final LinearLayout averagePriceContainer;
    /**
     * Emptied on each bind, and then filled by PriceBadgeHelper.
     */
    public final ViewGroup discountBadgeContainer;
    /**
     * Shown or hidden together with ratingText, depending on whether a positive average rating
     * exists.
     */
    public final View avgRatingIcon;
    public final TextView ratingText;
    public final View fancyRatingContainer;
    public final TextView nameSpannable;
    public final TextView rankingRibbon;
    /**
     * Hidden at the start of each bind in SimilarWineAdapter.
     */
    public final TextView availabilityText;
    public final LinearLayout ratedItLayout;
    public final RatingBar userRatingBar;
    public final TextView beforePriceText;
    public final TextView youRatedText;

    public View reviewContainer;
    public View reviewContainerWithNote;

    public ImageView userImageWithNote;
    public ImageView featuredImageWithNote;
    public ImageView premiumImageWithNote;

    public TextView reviewText;
    public TextView reviewTime;
    public TextView userNameWithNote;
    public IndicatorRatingBar starRatingWithNote;

    public View reviewContainerWithoutNote;
    public ImageView userImageWithoutNote;
    public ImageView featuredImageWithoutNote;
    public ImageView premiumImageWithoutNote;
    public TextView userNameWithoutNote;
    public IndicatorRatingBar starRatingWithoutNote;


    public WineItemViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.wine_item_container);
        wineImage = itemView.findViewById(R.id.image);
        fancyRatingContainer = itemView.findViewById(R.id.fancy_rating_container);
        ratingText = itemView.findViewById(R.id.rating);
        avgRatingIcon = itemView.findViewById(R.id.avgrating_icon_imageview);
        buyButtonContainer = itemView.findViewById(R.id.buy_button_container);
        nameText = itemView.findViewById(R.id.name);
        rankingRibbon = itemView.findViewById(R.id.ranking_ribbon);
        averagePriceWrapper = itemView.findViewById(R.id.average_price_wrapper);
        averagePriceContainer = itemView.findViewById(R.id.average_price_container);
        availabilityText = itemView.findViewById(R.id.availability);
        discountBadgeContainer = itemView.findViewById(R.id.discount_badge_container);
        beforePriceText = (TextView) itemView.findViewById(R.id.before_price);
        nameSpannable = (TextView) itemView.findViewById(R.id.name_spannable);
        ratedItLayout = (LinearLayout) itemView.findViewById(R.id.rated_it);
        youRatedText = (TextView) itemView.findViewById(R.id.you_rated);
        userRatingBar = (RatingBar) itemView.findViewById(R.id.user_rating);
        discountExpiredText = (TextView) itemView.findViewById(R.id.discount_expired);

        reviewContainer = itemView.findViewById(R.id.review_container);
        // Views of the review variant with a written note; reviewText and reviewTime are looked up
        // next to them.
        reviewContainerWithNote = itemView.findViewById(R.id.review_container_with_note);
        userImageWithNote = (ImageView) itemView.findViewById(R.id.user_image_with_note);
        featuredImageWithNote = (ImageView) itemView.findViewById(R.id.featured_image_view_with_note);
        premiumImageWithNote = (ImageView) itemView.findViewById(R.id.is_premium_image_view_with_note);
        reviewText = (TextView) itemView.findViewById(R.id.review_text);
        userNameWithNote = (TextView) itemView.findViewById(R.id.user_name_with_note);
        starRatingWithNote = (IndicatorRatingBar) itemView.findViewById(R.id.star_rating_with_note);

        // The without-note variant has the same markers, name and stars, but no review text view
        // of its own.
        reviewContainerWithoutNote = itemView.findViewById(R.id.review_container_without_note);
        userImageWithoutNote = (ImageView) itemView.findViewById(R.id.user_image_without_note);
        featuredImageWithoutNote = (ImageView) itemView.findViewById(R.id.featured_image_view_without_note);
        premiumImageWithoutNote = (ImageView) itemView.findViewById(R.id.is_premium_image_view_without_note);
        userNameWithoutNote = (TextView) itemView.findViewById(R.id.user_name_without_note);
        starRatingWithoutNote = (IndicatorRatingBar) itemView.findViewById(R.id.star_rating_without_note);

        reviewTime = (TextView) itemView.findViewById(R.id.review_time);
    }
}
