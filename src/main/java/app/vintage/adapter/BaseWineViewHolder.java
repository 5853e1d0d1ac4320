/*
 * Common base for wine rows; bind does nothing by default, so rows without item data, like the
 * loading footer, need no override.
 */
package app.vintage.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wine.listing.data.WineItem;

public abstract class BaseWineViewHolder extends RecyclerView.ViewHolder {

  public BaseWineViewHolder(View v) {
    super(v);
  }

  public void bind(WineItem vintage){}
}
