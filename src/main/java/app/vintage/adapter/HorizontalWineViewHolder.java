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

import j.p.a.v_2;
import j.p.a.z_2;

/**
 * Horizontal row with an image and the wine name.
 */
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

    // The name is always reset, so a recycled holder never shows a stale name.
    if (wine != null) {
      wineName.setText(wine.getName());
    } else {
      wineName.setText("");
    }

    // When there is no image URI, the placeholder is set directly, replacing any earlier image.
    Uri imageUri = vintage.getImageUri();
    if (imageUri != null) {
      z_2 request = v_2.a().a(imageUri);
      request.d_3 = true;
      request.b();
      request.b(R.drawable.thumbnail_placeholder);
      request.a(R.drawable.thumbnail_placeholder);
      request.b.a(ImageUtils.roundedCorners);
      request.a(wineImage, null);
    } else {
      wineImage.setImageResource(R.drawable.thumbnail_placeholder);
    }
  }
}
