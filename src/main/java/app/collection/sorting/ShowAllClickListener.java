/*
 * Expands one collapsed section of the sort-and-filter list when its show-all row is tapped. The
 * listener it holds must be a SortAndFilterAdapter. onClick clears that adapter's positionTypes,
 * removes filterType from the show-all rows, and calls setShowAll(true) on the matching filter
 * binder. The sort section is handled inline with the same notifications.
 */
package app.collection.sorting;

import android.view.View;

public class ShowAllClickListener implements View.OnClickListener {

    public final ShowAllAdapter.ShowAllListener adapter;
    public final SortAndFilterAdapter.ViewType filterType;

    public ShowAllClickListener(ShowAllAdapter.ShowAllViewHolder titleViewHolder, ShowAllAdapter.ShowAllListener adapter, SortAndFilterAdapter.ViewType filterType) {
        this.adapter = adapter;
        this.filterType = filterType;
    }

    @Override
    public void onClick(View v) {
        ShowAllAdapter.getTag();
        SortAndFilterAdapter sortAndFilterAdapter = (SortAndFilterAdapter) adapter;
        sortAndFilterAdapter.positionTypes.clear();
        String clickMessage = "onShowAllClicked: " + filterType;
        // remove(Object) drops the first matching entry; if filterType is not in the list, the
        // list is left unchanged.
        sortAndFilterAdapter.showAllAdapter.items.remove(filterType);
        // A filterType that matches no branch gets only the clearing and removal above.
        if (filterType == SortAndFilterAdapter.ViewType.WINE_TYPE_FILTER) {
            sortAndFilterAdapter.wineTypeFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.FOOD_FILTER) {
            sortAndFilterAdapter.foodFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.COUNTRIES_FILTER) {
            sortAndFilterAdapter.countriesFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.PLACES_FILTER) {
            sortAndFilterAdapter.placesFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.GRAPE_FILTER) {
            sortAndFilterAdapter.grapeFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.REGIONAL_FILTER) {
            sortAndFilterAdapter.regionalFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.EXPERT_FILTER) {
            sortAndFilterAdapter.expertFilterAdapter.setShowAll(true);
        } else if (filterType == SortAndFilterAdapter.ViewType.SORT) {
            SortAdapter sortAdapter = sortAndFilterAdapter.sortAdapter;
            sortAdapter.showAll = true;
            // Row 3 is rebound and the rows from index 4 on are announced as inserted; with 9
            // titles, for example, 9 - 4 = 5 rows are inserted starting at position 4.
            int itemCountToUpdate = sortAdapter.titles.size() - 4;
            String showAllMessage = "setShowAll: " + itemCountToUpdate;
            sortAdapter.notifyBinderItemChanged(3);
            sortAdapter.sectionAdapter.notifyBinderItemRangeInserted(sortAdapter, 4, itemCountToUpdate);
        }
    }
}
