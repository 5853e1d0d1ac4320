package app.vintage.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;

import j.k.a.b;
import j.k.a.c;
import j.p.a.g0;
import j.p.a.v_2;
import j.p.a.z_2;

/**
 * Square thumbnail cell with a wine name.
 */
public class WineViewHolder extends BaseWineViewHolder  {

  public static final g0 thumbnailTransform;
  public final ImageView wineImage = itemView.findViewById(R.id.wineImage);
  public final TextView wineName = itemView.findViewById(R.id.wine_name_textView);

  static {
    c options = new c();
    float[] radii = options.b;
    // Rounds two corners by 5 in the shared thumbnail transform, which is built once for all
    // holders.
    radii[0] = 5.0F;
    radii[1] = 5.0F;
    thumbnailTransform = new b(options);
  }

  public WineViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_wine, parent, false));
  }

  @Override
  public void bind(WineItem vintage) {
    Uri imageUri = vintage.getImageUri();
    if (imageUri != null) {
      z_2 request = v_2.a().a(imageUri);
      request.d_3 = true;
      request.a();
      request.b.a(thumbnailTransform);
      request.b(R.drawable.thumbnail_placeholder_square);
      request.a(R.drawable.thumbnail_placeholder_square);
      request.a(wineImage, null);
    } else {
      wineImage.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    // Assumes getWine is non-null; a missing wine throws here.
    wineName.setText(vintage.getWine().getName());
  }
}
