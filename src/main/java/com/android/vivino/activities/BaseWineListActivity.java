/*
 * An abstract base that holds the chosen filter keys and the chip adapter, and asks subclasses for
 * the list type and for empty-view updates.
 */
package com.android.vivino.activities;

import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterChipAdapter;
import app.search.explorer.SearchFilterKey;
import ui.lists.WineListType;

/**
 * The user's wine list screen (all, rated, collection or wishlist); the first commit holds only
 * its default filter chips (LoadCategoriesTask), which read these members. Nothing starts it.
 */
public abstract class BaseWineListActivity extends BaseActivity {

    /** The filter chips the list is shown with; empty until the user or the defaults set them. */
    public List<SearchFilterKey> filters = new ArrayList<>();

    /** The row of filter chips. */
    public FilterChipAdapter adapter;

    public static List<SearchFilterKey> getFilters(BaseWineListActivity activity) {
        // Returns the activity's own list, not a copy, so changes made through it change the
        // screen's filters.
        return activity.filters;
    }

    /** The list this screen shows. */
    public abstract WineListType getListType();

    /** Shows the empty view when the list has nothing to show. */
    public abstract void updateEmptyViewVisibility();
}
