/*
 * Runs the sort and filter screen for one list. onCreate turns the SORT_TYPE extra into a SortType
 * and a preference key prefix, fills the adapter's sort rows and marks the stored one, then starts
 * SortAndFilterLoader for the category counts. onPause writes the adapter's current sorting and
 * filter back under that prefix.
 */
package com.android.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;

import app.callbacks.SortAndFilterLoader;
import app.collection.sorting.SortAndFilterAdapter;
import ui.image.WineSummary;
import ui.types.SortType;
import soltator.web.app.R;

/**
 * The sort and filter screen of one of the user's wine lists (extra SORT_TYPE, a SortType name;
 * all wines by default): the sort orders, then one section per category with the counts of the
 * stored wines (SortAndFilterLoader). Leaving it stores the chosen sort and filter under the
 * list's preference keys, which SortAndFilterAdapter reads back.
 */
public class SortAndFilterRecyclerViewActivity extends BaseActivity {

    public static final String SORT_TYPE = "SORT_TYPE";
    /** The sort rows, in app.lists.ListType order (the stored sorting type is the row index). */
    private static final int[] SORT_TITLES = {R.string.sort_latest, R.string.sort_highest_price, R.string.sort_lowest_price,
            R.string.sort_average_rating, R.string.sort_my_rating, R.string.sort_winery, R.string.sort_drinking_window,
            R.string.sort_vintage_year};

    public Context context;
    public ProgressBar progressBar;
    public SortAndFilterAdapter sortAndFilterAdapter;
    public ArrayList<WineSummary> regionalItems, expertItems, grapeItems, placesItems, countryItems, foodItems, wineTypeItems;
    /**
     * One of all_wines, rated_wines, wishlist_wines or collection_wines; it is set in onCreate and
     * needed by onPause.
     */
    private String prefix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_and_filter);
        context = this;
        String type = getIntent().getStringExtra(SORT_TYPE);
        // A missing extra means ALL_WINES; a name that is not a SortType constant makes valueOf
        // throw IllegalArgumentException.
        SortType sortType = type != null ? SortType.valueOf(type) : SortType.ALL_WINES;
        // The prefix is chosen by ordinal: the third SortType constant gives "wishlist_wines", so
        // its keys become "wishlist_wines_sorting_type" and so on.
        prefix = new String[]{"all_wines", "rated_wines", "wishlist_wines", "collection_wines"}[sortType.ordinal()];
        progressBar = findViewById(R.id.progress_bar);
        sortAndFilterAdapter = new SortAndFilterAdapter(this, sortType);
        // Every sort row shares the same icon; titles and icons are added in pairs so the two
        // lists stay the same length.
        for (int title : SORT_TITLES) {
            sortAndFilterAdapter.sortAdapter.titles.add(getString(title));
            sortAndFilterAdapter.sortAdapter.iconResIds.add(R.drawable.icon_sort);
        }
        // Highlights the row whose index equals the stored sorting type.
        sortAndFilterAdapter.sortAdapter.selectedPosition = sortAndFilterAdapter.sortingType;
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(sortAndFilterAdapter);
        new SortAndFilterLoader(this).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, not only when leaving for good. A null filter type is stored as
        // -1, a null item name removes its key as putString with null does, and apply writes in
        // the background.
        CoreApplication.getPreferences().edit()
                .putInt(prefix + "_sorting_type", sortAndFilterAdapter.sortingType)
                .putInt(prefix + "_last_filter_type", sortAndFilterAdapter.filterType != null ? sortAndFilterAdapter.filterType : -1)
                .putString(prefix + "_last_filter_item_name", sortAndFilterAdapter.filterItemName)
                .apply();
    }
}
