/*
 * Expands the recent searches list when the show-all row is tapped, reaching into
 * SearchSuggestionsAdapter's binder list by fixed positions.
 */
package app.search.explorer;

import android.view.View;

public class ShowAllClickListener implements View.OnClickListener {


  public final ShowAllSection.ShowAllListener listener;

  public ShowAllClickListener(ShowAllSection.ShowAllViewHolder showAllViewHolder, ShowAllSection.ShowAllListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    ShowAllSection.getLogTag();
    SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)listener;
    // Index 1 is the history section and 2 the show-all row; setting collapsed lifts the three-row
    // cap, then change and insert notifications follow before show-all is hidden.
    SearchHistorySection section = (SearchHistorySection)adapter.binderList.get(1);
    section.collapsed = true;
    int insertItemsCount = section.historyItems.size() - 4;
    String s = "setShowAll: " + insertItemsCount;
    section.notifyBinderItemChanged(3);
    section.sectionAdapter.notifyBinderItemRangeInserted(section, 4, insertItemsCount);
    ((ShowAllSection)adapter.binderList.get(2)).showAllVisible = false;
  }
}
