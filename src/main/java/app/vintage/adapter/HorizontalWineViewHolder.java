/*
 * Binds a wine item into a horizontal result cell that shows only a name and a thumbnail. The name
 * comes from the item's wine and is cleared when there is none, and the image loads asynchronously
 * through Picasso, fitted inside the view with rounded corners.
 */
package app.vintage.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;
import app.ui.scroll.ImageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class HorizontalWineViewHolder extends BaseWineViewHolder{

  public final ImageView wineImage = itemView.findViewById(R.id.wineimage);
  public final TextView wineName = itemView.findViewById(R.id.winename_textView);

  public HorizontalWineViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vintage_horizontal_results, parent, false));
  }

  @Override
  public void bind(WineItem vintage) {
    Wine wine = vintage.getWine();

    if (wine != null) {
      wineName.setText(wine.getName());
    }

    if (wine != null) {
      wineName.setText(wine.getName());
    } else {
      wineName.setText("");
    }

    Uri imageUri = vintage.getImageUri();
    if (imageUri != null) {
      RequestCreator request = Picasso.get().load(imageUri);
      request.fit();
      // centerInside keeps the whole label image visible, unlike the centerCrop used by the other
      // wine holders.
      request.centerInside();
      request.placeholder(R.drawable.thumbnail_placeholder);
      request.error(R.drawable.thumbnail_placeholder);
      request.transform(ImageUtils.roundedCorners);
      request.into(wineImage, null);
    } else {
      // Cancelling stops an earlier request for this recycled view from later replacing the
      // placeholder set next.
      Picasso.get().cancelRequest(wineImage);
      wineImage.setImageResource(R.drawable.thumbnail_placeholder);
    }
  }
}
