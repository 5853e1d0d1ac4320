/*
 * Supplies the rows of one suggestion list, either saved search history entries or a fixed array
 * of popular terms, as a binder inside the multi-view-type adapter. The history constructor caps a
 * long list at three rows until ShowAllClickListener sets collapsed to true. The popular
 * constructor leaves historyItems empty, so binding reads popularTerms instead. Each row's click
 * goes through the listener, cast to SearchSuggestionsAdapter, to its callback with the term and
 * historyLabel.
 */
package app.search.explorer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import com.android.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.android.soltator.views.WhitneyCheckedTextView;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class SearchHistorySection extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

  /**
   * Static, so all instances share one value: each constructor overwrites it, and every row click
   * reports whatever label the most recently constructed section set.
   */
  public static String historyLabel;
  public List<WineSearchHistory> historyItems = new ArrayList<>();
  public int iconResId;
  public boolean collapsed = true;
  public String[] popularTerms;
  public final SortListener listener;

  public SearchHistorySection(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SortListener listener, List<WineSearchHistory> historyItems, Integer iconResId) {
    super(context);
    this.iconResId = iconResId;
    this.historyItems = historyItems;
    this.listener = listener;
    historyLabel = "Recent";
    // Example: 5 entries make collapsed false, so getItemCount caps the list at 3 rows; 2 entries
    // make it true and both show.
    collapsed = historyItems.size() <= 3;
  }

  @Override
  public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
    return new SortItemViewHolder(parent);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SortItemViewHolder itemViewHolder = (SortItemViewHolder)holder;
    if (!historyItems.isEmpty()) {
      String text = historyItems.get(position).getText();
      itemViewHolder.bind(text, iconResId, listener);
    }
    else {
        // With no history, position indexes popularTerms; getItemCount() returns 0 when that array is null,
        // so no bind happens then.
        String text = popularTerms[position];
      itemViewHolder.bind(text, iconResId, listener);
    }
    }

    @Override
    public int getItemCount() {
        if (!historyItems.isEmpty()) {
        // After ShowAllClickListener sets collapsed to true, this cap no longer applies and all
        // entries are counted.
        if (historyItems.size() > 3 && !collapsed) {
          return 3;
        }
        return historyItems.size();
      } else if (popularTerms != null) {
        return popularTerms.length;
      }
        return 0;
    }

  public static class SortItemViewHolder extends RecyclerView.ViewHolder {

    public final WhitneyCheckedTextView sortTypeText;

    public final ImageView iconView;

    public SortItemViewHolder(ViewGroup parent) {
      super(CommonHelpers.inflateView(parent, R.layout.sort_item, parent, false));
      sortTypeText = (WhitneyCheckedTextView)itemView.findViewById(R.id.sortType_TextView);
      iconView = (ImageView)itemView.findViewById(R.id.icon_ImageView);
      CoreApplication.instance.getApplicationContext();
    }

    public void bind(final String searchText, Integer icon, final SortListener listener) {
      sortTypeText.setText(searchText);
        iconView.setImageResource(icon);
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SortItemViewHolder.getLogTag();
            ((SearchSuggestionsAdapter)listener).callback.onSuggestionPicked(searchText, historyLabel);
          }
        });
      }

    public static String getLogTag() {
      return    "o"
        +    "$"
        +    "b";
    }
    }

  /**
   * Has no methods; bind casts the listener to SearchSuggestionsAdapter, so any other implementer
   * would fail that cast on click.
   */
  public interface SortListener {
  }

  public SearchHistorySection(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SortListener listener, String[] popularTerms, Integer iconResId) {
    super(context);
      this.iconResId = iconResId;
    this.popularTerms = popularTerms;
    // historyItems keeps its empty initial list here, which steers bindViewHolder and getItemCount
    // to popularTerms.
    historyLabel = "Popular";
    this.listener = listener;
  }
}
