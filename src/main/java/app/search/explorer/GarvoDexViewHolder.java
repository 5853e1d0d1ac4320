/*
 * Inflates one explorer row and fills its horizontal list with the given vintages through a
 * SimilarWineAdapter tagged with TrackingSource.WINE_EXPLORER. The grape, wineStyle and merchant
 * fields are what ExplorerSearchClickListener and ExplorerLearnClickListener read, and any of them
 * may be null. The two text views are only looked up here, with no click handling attached.
 */
package app.search.explorer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import app.account.helpers.TrackingSource;
import app.callbacks.SimilarWineAdapter;
import soltator.web.app.R;

/**
 * The explorer's row for a grape, wine style or merchant (VintageListAdapter): its wines in a
 * horizontal list, "explore more" (the explorer filtered on it) and "learn more" (its description).
 */
public class GarvoDexViewHolder extends RecyclerView.ViewHolder {

  public final AppCompatActivity activity;
  public final Grape grape;
  public final WineStyle wineStyle;
  public final Merchant merchant;
  public final RecyclerView similarWines;
  public final TextView exploreMoreText;
  public final TextView learnMoreText;

  public GarvoDexViewHolder(ViewGroup parent, AppCompatActivity activity, FragmentManager fragmentManager, List<Vintage> vintages,
                            Grape grape, WineStyle wineStyle, Merchant merchant, boolean showReviews) {
    // Inflated with attachToRoot false: the parent only supplies layout parameters, because
    // RecyclerView attaches the row itself.
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvodex_vintage_list_item, parent, false));
    this.activity = activity;
    this.grape = grape;
    this.wineStyle = wineStyle;
    this.merchant = merchant;
    similarWines = itemView.findViewById(R.id.similar_wines);
    exploreMoreText = itemView.findViewById(R.id.explore_more_text);
    learnMoreText = itemView.findViewById(R.id.learn_more_text);
    // Horizontal and not reversed, so the first vintage sits at the start edge.
    similarWines.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    SimilarWineAdapter adapter = new SimilarWineAdapter(vintages, TrackingSource.WINE_EXPLORER, fragmentManager, showReviews);
    // The context is set on the adapter before the list receives it.
    adapter.context = activity;
    similarWines.setAdapter(adapter);
  }
}
