/*
 * Binding wires the row's explore-more and learn-more links, and creation passes the activity, the
 * fragment manager and the vintage, grape, style and merchant data into the holder.
 */
package app.search.explorer;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that always shows a single GarvoDexViewHolder row.
 */
public class VintageListAdapter extends RecyclerView.Adapter {

  public AppCompatActivity activity;
  /**
   * A FragmentManager, passed unchanged to each created holder.
   */
  public FragmentManager parentAdapter;

  public List<Vintage> vintages = new ArrayList<>();
  public Grape grape;
  public WineStyle wineStyle;
  public Merchant merchant;

  public VintageListAdapter(AppCompatActivity activity, FragmentManager parentAdapter, List<Vintage> vintages, Grape grape, WineStyle wineStyle, Merchant merchant) {
    this.parentAdapter = parentAdapter;
    this.vintages = vintages;
    this.activity = activity;
    this.grape = grape;
    this.wineStyle = wineStyle;
    this.merchant = merchant;
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h,int pos) {
    GarvoDexViewHolder holder = (GarvoDexViewHolder) h;
    // The explore-more link is hidden when the holder's similarWines list has fewer than 5 items,
    // for example 4; at 5 or more it gets an ExplorerSearchClickListener instead.
    if (holder.similarWines.getAdapter().getItemCount() < 5) {
      holder.exploreMoreText.setVisibility(View.GONE);
    } else {
      holder.exploreMoreText.setOnClickListener(new ExplorerSearchClickListener(holder));
    }
    // The learn-more link gets a listener on every bind regardless of that count.
    holder.learnMoreText.setOnClickListener(new ExplorerLearnClickListener(holder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
    // Builds the holder from the data given to the constructor; viewType is not consulted since
    // there is one row type.
    return new GarvoDexViewHolder(parent, activity, parentAdapter, vintages, grape, wineStyle, merchant, false);
  }

}
