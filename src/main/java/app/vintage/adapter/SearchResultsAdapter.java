/*
 * Adapts wine search results for RecyclerView and adds a trailing loading row while another page
 * is fetched. While the loading flag is set, getItemCount is one larger and the last position
 * reports view type 2, which onCreateViewHolder turns into a LoadingViewHolder and
 * onBindViewHolder skips. Type-0 rows are bound through WineBinder with the current filterText,
 * and all other types go to the base adapter. addItems hides the footer before the new page is
 * appended.
 */
package app.vintage.adapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;

import app.wine.listing.data.WineItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchResultsAdapter extends VintageBoxAdapter {

  /**
   * Search text handed to every type-0 row when it is bound; setResults replaces it.
   */
  public String filterText;
  public final AtomicBoolean loading = new AtomicBoolean(false);

  public SearchResultsAdapter(AppCompatActivity activity, boolean useGrid) {
    super(activity, useGrid);
  }

  @Override
  public BaseWineViewHolder createItemViewHolder(ViewGroup parent) {
    if (gridMode) {
      WineTypeViewHolder wineViewHolder = new WineTypeViewHolder(parent);
      ViewGroup.LayoutParams params = wineViewHolder.itemView.getLayoutParams();
      DisplayMetrics displayMetrics = new DisplayMetrics();

      // In grid mode each cell is half the width minus 16dp, using the system density; for
      // example, a 1080px phone at density 3 gives 540 - 48 = 492px. Tablets take their width from
      // the scrollview_width dimension, not from the display.
      double dp = 16;
      double margin = (dp * Resources.getSystem().getDisplayMetrics().density);

      if (activity.getResources().getBoolean(R.bool.isTablet)) {
        double screenWidth = (double) activity.getResources().getDimensionPixelSize(R.dimen.scrollview_width);
        params.width = (int) ((screenWidth / 2.0f) - margin);
      } else {
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double screenWidth = displayMetrics.widthPixels;
        params.width = (int) ((screenWidth / 2.0f) - margin);
      }
      return wineViewHolder;
    } else {
      return new WineResultViewHolder(parent);
    }
  }

  public final synchronized void hideLoading(){
    // The flag clears before the position is read, so getItemCount is the base count, which equals
    // the old footer index. compareAndSet turns repeated calls into no-ops.
    if (loading.compareAndSet(true, false)) {
      notifyItemRemoved(getItemCount());
    }
  }

  public final synchronized void showLoading(){
    // Once the flag is set the footer is counted, so getItemCount() - 1 is its index; with 20
    // results it lands at 20.
    if (loading.compareAndSet(false, true)) {
      notifyItemInserted(getItemCount() - 1);
    }
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (loading.get() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (position == getItemCount() - 1 && loading.get()) {
      return 2;
    }
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if(getItemViewType(position) == 0) {
      ((WineBinder) holder).bind(items.get(position), filterText);
    } else if(getItemViewType(position) != 2) {
      super.onBindViewHolder(holder, position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(viewType == 2) {
      return new LoadingViewHolder(parent);
    } else {
      return super.onCreateViewHolder(parent, viewType);
    }
  }

  public void setResults(List<WineItem> vintages, String filterText, boolean showLoading) {
    this.filterText = filterText;
    // Replaces the list and the filter outright and redraws every row; showFooter is an inherited
    // flag, separate from the loading flag.
    this.items = vintages;
    this.showFooter = showLoading;
    notifyDataSetChanged();
  }

  @Override
  public void addItems(List<WineItem> vintages) {
    hideLoading();
    super.addItems(vintages);
  }

  public synchronized void setLoading(boolean fetchingNextPage) {
    if(fetchingNextPage) {
      showLoading();
    } else {
      hideLoading();
    }
  }
}
