/*
 * Builds a filter screen out of binders. Each addSection appends a title binder, an
 * ElementListBinder of choices and, when there are more than three choices, a ShowAllBinder that
 * expands the list once. createResultIntent then walks the binders and collects the keys of
 * selected FilterItems per FilterType into a "selection" extra. Stable ids are enabled in the
 * constructor, and getItemId supplies them.
 */
package app.filter;

import android.content.Intent;

import com.android.soltator.activities.SortAndFilterActivity;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.filter.binder.ElementListBinder;
import app.filter.binder.SectionBinder;
import app.filter.binder.ShowAllBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortFilterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter {

    public SortFilterAdapter() {
        // Needed so RecyclerView uses the getItemId override below.
        setHasStableIds(true);
    }

    public final void addSection(String title, List<FilterItem> items, boolean singleSelect, SortAndFilterActivity.FilterType sortType,
                            Integer itemVisibleWidth) {
        SectionBinder binder = new SectionBinder(this, title);
        binderList.add(binder);
        ElementListBinder sListBinder = new ElementListBinder(this, items, singleSelect, sortType);
        // The value becomes ElementListBinder.itemHeight, which sets each icon's height in dp;
        // null keeps wrap_content.
        sListBinder.itemHeight = itemVisibleWidth;
        binderList.add(sListBinder);

        // Must match the three-item collapsed size in ElementListBinder.getItemCount().
        final int collapsedCount = 3;
        if (items.size() > collapsedCount) {
            ShowAllBinder showAll = new ShowAllBinder(this);
            showAll.clickListener = v -> {
                // getAndSet makes the removal notify only once, even if the row is clicked again
                // before it disappears.
                if (showAll.visible.getAndSet(false)) {
                    showAll.notifyBinderItemRemoved(0);
                }
                sListBinder.expanded = true;
                // Computed after expanded is set, so getItemCount() already returns the full size; with 8
                // items, 5 rows are inserted after the first 3.
                int count = sListBinder.getItemCount() - collapsedCount;
                sListBinder.sectionAdapter.notifyBinderItemRangeInserted(sListBinder, collapsedCount, count);
            };
            binderList.add(showAll);
        }
    }

    public Intent createResultIntent() {
        // Keyed by FilterType, so if two sections share a FilterType, the later section's
        // selection replaces the earlier one.
        Map<SortAndFilterActivity.FilterType, List<String>> selection = new HashMap<SortAndFilterActivity.FilterType, List<String>>();
        for (com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder section : binderList) {
            if (section instanceof ElementListBinder) {
                ElementListBinder cbinder = (ElementListBinder) section;
                List<String> selectedItems = new ArrayList<>();
                for (FilterItem filterItem : cbinder.items) {
                    if (filterItem.selected) {
                        selectedItems.add(filterItem.key);
                    }
                }
                // An empty list is still stored, so a section with nothing selected appears in the
                // result with no keys.
                selection.put(cbinder.sortType, selectedItems);
            }
        }

        Intent intent = new Intent();
        // Cast so the map goes through putExtra as a Serializable.
        intent.putExtra("selection", (HashMap) selection);
        return intent;
    }

    /**
     * you must use with
     * {@link #setHasStableIds(boolean)}(true)
     */
    @Override
    public long getItemId(int position) {
        // For example, binder position 2 at adapter position 7 gives the id 2007.
        int i = getBinderPosition(position) * 1000 + position;
        CommonHelpers.logConcat("getItemId: ", i);
        return i;
    }

    public void addSection(int r_string_id, List<FilterItem> items, boolean singleSelect, SortAndFilterActivity.FilterType sortType) {
        // Passing null for the width keeps icon heights at wrap_content.
        addSection(CoreApplication.instance.getString(r_string_id), items, singleSelect, sortType, null);
    }

    public void addSection(int r_string_id, List<FilterItem> items, boolean singleSelect, SortAndFilterActivity.FilterType sortType,
                           Integer itemVisibleWidth) {
        addSection(CoreApplication.instance.getString(r_string_id), items, singleSelect, sortType, itemVisibleWidth);
    }

}
