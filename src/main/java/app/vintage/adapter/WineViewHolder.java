/*
 * Binds a wine item into a cell with a square thumbnail and the wine's name. The static block
 * builds one rounded-corner Picasso transformation that every instance shares, and bind loads the
 * image URI through it or falls back to a square placeholder.
 */
package app.vintage.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class WineViewHolder extends BaseWineViewHolder  {

  public static final Transformation thumbnailTransform;
  public final ImageView wineImage = itemView.findViewById(R.id.wineImage);
  public final TextView wineName = itemView.findViewById(R.id.wine_name_textView);

  static {
    // A radius of 5.0 is set only on corners 0 and 1 of the builder; the transformation is built
    // once at class load and reused for every load.
    RoundedTransformationBuilder options = new RoundedTransformationBuilder();
    options.cornerRadius(0, 5.0F);
    options.cornerRadius(1, 5.0F);
    thumbnailTransform = options.build();
  }

  public WineViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_wine, parent, false));
  }

  @Override
  public void bind(WineItem vintage) {
    Uri imageUri = vintage.getImageUri();
    if (imageUri != null) {
      RequestCreator request = Picasso.get().load(imageUri);
      request.fit();
      request.centerCrop();
      request.transform(thumbnailTransform);
      request.placeholder(R.drawable.thumbnail_placeholder_square);
      request.error(R.drawable.thumbnail_placeholder_square);
      request.into(wineImage, null);
    } else {
      // Cancelling first stops an older load for this recycled view from replacing the
      // placeholder.
      Picasso.get().cancelRequest(wineImage);
      wineImage.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    // A missing wine leaves the name empty.
    wineName.setText(vintage.getWine() != null ? vintage.getWine().getName() : null);
  }
}
