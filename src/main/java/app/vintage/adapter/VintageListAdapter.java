/*
 * Grid adapter over a given list of wine items; every view type gets a plain WineViewHolder, and
 * the inherited attachClickListener then receives that view type.
 */
package app.vintage.adapter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.wine.listing.data.WineItem;

import java.util.List;

public class VintageListAdapter extends VintageBoxAdapter {

  /**
   * Callbacks for a tap on a wine row, with its adapter position, or on the add-wine entry.
   */
  public interface ItemClickListener {
    void onItemClick(WineItem vintage, int position);
    void onAddWineClick();
  }

  public VintageListAdapter(AppCompatActivity activity, List<WineItem> result) {
    super(activity, true);
    items = result;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    WineViewHolder viewHolder = new WineViewHolder(parent);
    attachClickListener(viewHolder,  viewType);
    return viewHolder;
  }
}
