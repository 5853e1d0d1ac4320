/*
 * Shows every year from the current one down to 1790, newest first, for choosing vintages, with a
 * numeric search box that narrows the list when a query is submitted. onCreate builds the year
 * list, takes any preselected years from the intent and gives a VintageListAdapter the years plus
 * a callback that holds this activity. The done item returns selectedVintageYears to the caller,
 * while home closes without a result.
 */
package com.soltator.android.garvodex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.ViewUtils;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.garvodex.R;

import app.filter.adapter.VintageListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class FilterSelectVintageActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public VintageListAdapter adapter;

    /**
     * Full year list built once in onCreate; filterYears returns this same object for an empty
     * query.
     */
    public ArrayList<Integer> vintageYears;
    /**
     * Replaced by the intent's selected_vintage_years when present, and returned under the same
     * key on done.
     */
    public ArrayList<Integer> selectedVintageYears = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_select_vintage_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        ViewUtils.setActionBarTypeface(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        vintageYears = createYearList();
        if (vintageYears != null) {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected_vintage_years")) {
                    selectedVintageYears = getIntent().getIntegerArrayListExtra("selected_vintage_years");
                }
            }

            adapter = new VintageListAdapter(vintageYears, new VintageSelectionCallback(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /** Hands the adapter and its click listener this screen's selection. */
    public static class VintageSelectionCallback implements VintageListAdapter.VintageCallback {
        /**
         * The activity this callback was built for; onCreate passes itself.
         */
        public final FilterSelectVintageActivity outer;

        public VintageSelectionCallback(FilterSelectVintageActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Counts down from Calendar's current year to 1790 inclusive, so a current year Y gives Y
     * minus 1789 entries, newest first; the returned list is never null.
     */
    public static ArrayList<Integer> createYearList() {
        ArrayList<Integer> years = new ArrayList<>();
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 1790; i--) {
            years.add(i);
        }

        return years;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_vintage));
        // Numeric input only, which suits the digit-substring matching in filterYears.
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Replaces the adapter's years with the filtered list and redraws; only submitting
                // filters, and text changes are ignored.
                adapter.years = filterYears(query);
                adapter.notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        return true;
    }

    /**
     * Keeps each year whose decimal text contains the query as a substring, so "99" keeps 1799,
     * 1899 and 1990 through 1999; a null or empty query returns vintageYears itself rather than a
     * copy.
     */
    public final ArrayList<Integer> filterYears(String query) {
        if (query != null && !query.isEmpty()) {
            ArrayList<Integer> result = new ArrayList<Integer>();
            for (Integer year : vintageYears) {
                if (year.toString().contains(query)) {
                    result.add(year);
                }
            }

            return result;
        } else {
            return vintageYears;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes without setting a result.
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        } else if (R.id.action_done == item.getItemId()) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("selected_vintage_years", selectedVintageYears);
            setResult(Activity.RESULT_OK, intent);
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
