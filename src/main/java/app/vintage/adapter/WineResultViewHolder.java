/*
 * Binds a wine item into a search-result row with the wine name, winery, type label, a region line
 * with a country flag, and a thumbnail. The region text is built from the region name and the
 * country code, and the image loads through Picasso. As a last step the name may be rebuilt with
 * highlighting, using either the item's food pairings or the words of the search text.
 */
package app.vintage.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;
import app.ui.scroll.ImageUtils;
import app.converter.ModelConverter;

import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WineResultViewHolder extends BaseWineViewHolder implements WineBinder {

  public final ImageView wineImage = itemView.findViewById(R.id.wineimage);
  public final TextView wineName = itemView.findViewById(R.id.winename_textView);
  public final TextView wineryName = itemView.findViewById(R.id.wineryname_textView);
  public final TextView wineType = itemView.findViewById(R.id.txt_red);
  public final TextView regionCountry = itemView.findViewById(R.id.region_country);

  public WineResultViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_vintage_results, parent, false));
  }

  @Override
  public void bind(WineItem vintage, String filterText) {
    Wine wine = vintage.getWine();
    // The region reads "Region, Country" when both are known, only the country when there is just
    // a code, and otherwise null; the country name comes from Locale in
    // MainApplication.defaultLocale's language, so "FR" reads "France" when that language is
    // English.
    String region = null;
    if (!TextUtils.isEmpty(vintage.getRegionName())) {
      region = vintage.getRegionName();
      if (!TextUtils.isEmpty(vintage.getCountryCode())) {
        region = region + ", " + new Locale("", vintage.getCountryCode()).getDisplayCountry(MainApplication.defaultLocale);
      }
    } else if (!TextUtils.isEmpty(vintage.getCountryCode())) {
      region = new Locale("", vintage.getCountryCode()).getDisplayCountry(MainApplication.defaultLocale);
    }

    // Flag and text appear only when there is a country code; INVISIBLE keeps the row's layout
    // space, and a region name on its own is not shown.
    if (!TextUtils.isEmpty(vintage.getCountryCode())) {
      regionCountry.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(itemView.getContext(), vintage.getCountryCode()), null, null, null);
      regionCountry.setVisibility(View.VISIBLE);
      regionCountry.setText(region);
    } else {
      regionCountry.setVisibility(View.INVISIBLE);
    }

    if (wine != null) {
      wineName.setText(wine.getName());
      wineType.setText(ModelConverter.getTypeName(wine.getType_id(), itemView.getContext()));
    }

    // An empty winery name clears the previous text, which a recycled holder may still hold.
    if (!TextUtils.isEmpty(vintage.getWineryName())) {
      wineryName.setText(vintage.getWineryName());
    } else {
      wineryName.setText("");
    }

    // Sets the plain name, or clears it; the highlighting step below may replace it.
    if (wine != null) {
      wineName.setText(wine.getName());
    } else {
      wineName.setText("");
    }

    Uri imageUri = vintage.getImageUri();
    if (imageUri != null) {
      RequestCreator request = Picasso.get().load(imageUri);
      request.fit();
      request.centerCrop();
      request.placeholder(R.drawable.thumbnail_placeholder);
      request.error(R.drawable.thumbnail_placeholder);
      request.transform(ImageUtils.roundedCorners);
      request.into(wineImage, null);
    } else {
      // Cancelling keeps an earlier request for this recycled view from overwriting the
      // placeholder.
      Picasso.get().cancelRequest(wineImage);
      wineImage.setImageResource(R.drawable.thumbnail_placeholder);
    }

    // Food pairings win as the terms to highlight; only without them is the search text split on
    // single spaces, so "red blend" gives ["red", "blend"]. With neither, the plain name set above
    // stays.
    if (!TextUtils.isEmpty(filterText) || vintage.getFoodPairings() != null && !vintage.getFoodPairings().isEmpty()) {
      String[] filter;
      if (vintage.getFoodPairings() != null && !vintage.getFoodPairings().isEmpty()) {
        filter = vintage.getFoodPairings().toArray(new String[vintage.getFoodPairings().size()]);
      } else {
        filter = filterText.split(" ");
      }
      String vintageName = "";
      // A missing wine or name still goes through highlighting, as an empty string.
      if (wine != null && wine.getName() != null) {
        vintageName = wine.getName();
      }

      wineName.setText(com.android.vivino.views.TextUtils.addFilterBolding(vintageName, filter, false));
    }
  }
}
