/*
 * Grid cell that extends the thumbnail-and-name holder with a visible wine-type label; it ignores
 * the filter text and passes a null type id to ModelConverter when the wine is missing.
 */
package app.vintage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;
import app.converter.ModelConverter;

public class WineTypeViewHolder extends WineViewHolder implements WineBinder {

  public final TextView wineType = itemView.findViewById(R.id.wineType);

  public WineTypeViewHolder(ViewGroup parent) {
    super(parent);
    wineType.setVisibility(View.VISIBLE);
  }

  @Override
  public void bind(WineItem vintage, String filterText) {
    super.bind(vintage);
    wineType.setText(ModelConverter.getTypeName(vintage.getWine() != null ? vintage.getWine().getType_id() : null, itemView.getContext()));
  }
}
