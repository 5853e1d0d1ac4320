/*
 * Caches every child view of a wine card: the image, the names, the price, the rating, the expert
 * and food sections, and the wish-list and overflow icons. Each is looked up once in a view the
 * caller has already inflated, so binding needs no repeated searches.
 */
package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public class WineCardViewHolder extends RecyclerView.ViewHolder
{
    public final CardView cardView;
    public final ImageView wineImage;
    public final TextView wineryName;
    public final TextView wineName;
    public final TextView avgPrice;
    public final TextView rateText;
    public final RatingBar ratingBar;
    public final TextView regionCountry;
    public final TextView ratingCount;
    public final ImageView wishListedImage;
    public final ImageView overflowButton;
    /**
     * The expert section has a divider, a LinearLayout for its entries and a title. The food
     * section that follows has the same three parts.
     */
    public final View expertDivider;
    public final LinearLayout expertItems;
    public final TextView expertTitle;
    public final View foodDivider;
    public final LinearLayout foodItems;
    public final TextView foodTitle;
    
    /**
     * The view passed in must contain all these ids. A missing id leaves its field null instead of
     * failing here, while a view of the wrong kind fails at its cast.
     */
    public WineCardViewHolder(View itemView)
    {
        super(itemView);
        cardView = (CardView)itemView.findViewById(R.id.card);
        wineImage = (ImageView)itemView.findViewById(R.id.wine_imageview);
        wineryName = (TextView)itemView.findViewById(R.id.winery_name_textView);
        wineName = (TextView)itemView.findViewById(R.id.wine_name_textView);
        avgPrice = (TextView)itemView.findViewById(R.id.avgprice_textView);
        rateText = (TextView)itemView.findViewById(R.id.rate_text_textView);
        ratingBar = (RatingBar)itemView.findViewById(R.id.rating_bar);
        regionCountry = (TextView)itemView.findViewById(R.id.region_country_textView);
        ratingCount = (TextView)itemView.findViewById(R.id.rating_count);
        expertDivider = itemView.findViewById(R.id.expert_divider);
        expertItems = (LinearLayout)itemView.findViewById(R.id.expert_items);
        expertTitle = (TextView)itemView.findViewById(R.id.expert_title);
        foodDivider = itemView.findViewById(R.id.food_divider);
        foodItems = (LinearLayout)itemView.findViewById(R.id.food_items);
        foodTitle = (TextView)itemView.findViewById(R.id.food_title);
        wishListedImage = (ImageView)itemView.findViewById(R.id.wish_listed_imageview);
        overflowButton = (ImageView)itemView.findViewById(R.id.overflow);
    }
}
