/*
 * Lets the user choose regional wine styles, seeded from the launching intent's selected styles,
 * country codes and wine types, which are all handed to a WineStyleAdapter. A submitted search
 * calls adapter.applyFilter with the query. While started, the activity listens on the default
 * EventBus for FilterSelection events and shows a FilterConflictDialog for each one. When the user
 * confirms, onFiltersConfirmed records the blocking filter categories, clears the selections tied
 * to them and selects the style at the event's adapter position. The done item returns the
 * blocking filters and the selected style ids.
 */
package com.soltator.android.garvodex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.garvodex.R;

import app.wine.model.FilterCategory;
import app.filter.adapter.WineStyleAdapter;
import app.garvodex.model.FilterSelection;
import app.garvodex.fragment.FilterConflictDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterSelectRegionalStyleActivity extends BaseActivity implements FilterConflictDialog.OnFilterConflictListener {

    public RecyclerView recyclerView;
    public WineStyleAdapter adapter;
    public ArrayList<WineType> selectedWineTypes;
    public ArrayList<String> selectedCountryCodes;
    /**
     * Style ids sent back on done; starts empty and is replaced by the intent's list when present.
     */
    public ArrayList<Long> selectedRegionalStyles = new ArrayList<>();
    /**
     * Filter categories the user agreed to drop; each confirmed conflict appends its whole list,
     * so repeats are kept as they come.
     */
    public ArrayList<FilterCategory> blockingFilters = new ArrayList<>(3);

    public boolean singleSelection;
    public static final String TAG = FilterSelectRegionalStyleActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_select_regional_styles);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        ViewUtils.setActionBarTypeface(this);
        singleSelection = getIntent().getBooleanExtra("BUNDLE_KEY_SINGLE_SELECTION", false);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        // Both start as empty lists, so onFiltersConfirmed can clear them even when the intent
        // carries neither key.
        selectedCountryCodes = new ArrayList<>();
        selectedWineTypes = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selected_regional_styles")) {
                selectedRegionalStyles = (ArrayList<Long>) extras.getSerializable("selected_regional_styles");
            }
            if (getIntent().getExtras().containsKey("selected_country_codes")) {
                selectedCountryCodes = (ArrayList<String>) extras.getSerializable("selected_country_codes");
            }
            if (getIntent().getExtras().containsKey("selected_wine_types")) {
                selectedWineTypes = (ArrayList<WineType>) extras.getSerializable("selected_wine_types");
            }
        }

        // The adapter receives the three selection lists and the single-selection flag;
        // applyFilter(null) runs after setAdapter, the same call a submitted search makes with its
        // text.
        adapter = new WineStyleAdapter(this, selectedRegionalStyles, selectedCountryCodes, selectedWineTypes, singleSelection);
        recyclerView.setAdapter(adapter);
        adapter.applyFilter(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_regional_styles));

        // Only a submitted query reaches applyFilter; typing alone leaves the list unchanged.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.applyFilter(query);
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
     * Delivered on the main thread, and only between onStart and onStop while the activity is
     * registered. Builds a dialog from the event's chosen filter, adapter position and conflicting
     * filters, and adds the transaction to the back stack before showing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FilterSelection filterSelection) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FilterConflictDialog fragment = FilterConflictDialog.newInstance(filterSelection.selectedFilter, filterSelection.position, filterSelection.filters);

        if (!fragment.isAdded()) {
            fragmentTransaction.addToBackStack(null);
            fragment.show(fragmentTransaction, FilterConflictDialog.TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        } else if (R.id.action_done == item.getItemId()) {
            Intent intent = new Intent();
            // Only the blocking filters and style ids go back; the wine types and country codes
            // that a conflict may have cleared are not part of the result.
            intent.putExtra("blocking_filters", blockingFilters);
            intent.putExtra("selected_regional_styles", selectedRegionalStyles);
            setResult(Activity.RESULT_OK, intent);
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events posted while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onFiltersConfirmed(FilterCategory selectedFilter, int position, List<FilterCategory> filters) {
        blockingFilters.addAll(filters);

        // Drop the selections held by the filters that block this style
        for (FilterCategory blockingFilter : filters) {
            switch (blockingFilter.ordinal()) {
                case 0:
                    selectedWineTypes.clear();
                    break;
                case 1:
                    selectedRegionalStyles.clear();
                    break;
                case 2:
                    selectedCountryCodes.clear();
                    break;
            }
        }

        // Added after the clearing, so if ordinal 1 emptied selectedRegionalStyles, the confirmed
        // style is the only one left; position is the one carried in the FilterSelection event.
        WineStyle wineStyle = adapter.getItem(position);
        selectedRegionalStyles.add(wineStyle.getId());
        adapter.notifyDataSetChanged();
    }
}
