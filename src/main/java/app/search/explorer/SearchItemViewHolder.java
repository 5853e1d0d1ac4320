/*
 * Caches the child views of one search result row, looked up once by id when the holder is built,
 * so SearchResultsAdapter can bind each wine without repeated lookups.
 */
package app.search.explorer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.SpannableTextView;

import soltator.web.app.R;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {
  public final RatingBar ratingBar;
  public final ImageView wineImage;
  public final TextView avgRatingsText;
  public final TextView redText;
  public final TextView locationView;
  public final TextView totalRatingText;
  public final SpannableTextView wineryView;
  public final SpannableTextView nameView;

  public final View averagePriceContainer;
  public final View buyButtonContainer;
  public final TextView currencySymbolLeft;
  public final TextView priceView;
  public final TextView currencySymbolRight;
  public final TextView symbolLeft;
  public final TextView symbolRight;
  public final TextView priceText;

  /**
   * findViewById returns null for an id the inflated layout lacks, and the casts pass null
   * through, so a field is usable only when the layout given here contains its id.
   */
  public SearchItemViewHolder(View itemView) {
    super(itemView);
    nameView = (SpannableTextView)itemView.findViewById(R.id.winename_textView);
    wineryView = (SpannableTextView)itemView.findViewById(R.id.wineryname_textView);
    wineImage = (ImageView)itemView.findViewById(R.id.wineimage);
    redText = (TextView)itemView.findViewById(R.id.txt_red);
    locationView = (TextView)itemView.findViewById(R.id.winelocation_textView);
    avgRatingsText = (TextView)itemView.findViewById(R.id.search_AvgRatings_txt);
    totalRatingText = (TextView)itemView.findViewById(R.id.total_ratingText);
    ratingBar = (RatingBar)itemView.findViewById(R.id.avg_rating_bar);

    // The two containers are held as plain Views with no cast; below them come two separate groups
    // of left symbol, price and right symbol text views, one under vc_ ids and one without.
    buyButtonContainer = itemView.findViewById(R.id.vc_buy_button_container);
    averagePriceContainer = itemView.findViewById(R.id.average_price_container);

    currencySymbolLeft = (TextView)itemView.findViewById(R.id.vc_symbol_left);
    priceView = (TextView)itemView.findViewById(R.id.vc_price);
    currencySymbolRight = (TextView)itemView.findViewById(R.id.vc_symbol_right);

    symbolLeft = (TextView)itemView.findViewById(R.id.symbol_left);
    symbolRight = (TextView)itemView.findViewById(R.id.symbol_right);
    priceText = (TextView)itemView.findViewById(R.id.price);
  }
}
