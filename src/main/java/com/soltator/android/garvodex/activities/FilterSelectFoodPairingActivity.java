/*
 * Lets the user pick foods to pair with wine from every Food row in the local database, listed in
 * ascending id order, with a search box that narrows the list when a query is submitted. onCreate
 * loads the rows, takes any preselected ids from the launching intent and builds a FoodListAdapter
 * whose listener reads and changes selectedFoodIds. In multi-select mode a tap toggles an id and
 * the done item returns the ids to the caller. With the single-selection extra, a tap instead
 * starts the intent built by ExploreFilters.buildExploreIntent for that one food. filteredFoods is
 * the one list the adapter shows, and filterFoods refills it in place.
 */
package com.soltator.android.garvodex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.garvodex.R;

import app.db.WineDatabaseHelper;
import app.account.helpers.ExploreFilters;
import app.wine.model.SearchScope;
import app.tracking.EventTracker.AnalyticsEvent;
import app.tracking.EventTracker;
import app.filter.adapter.FoodListAdapter;
import app.ui.main.explorer.holders.FoodViewHolder;
import org.greenrobot.greendao.query.QueryBuilder;
import shared.prefs.PriceRangePreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterSelectFoodPairingActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public FoodListAdapter adapter;
    /**
     * Ids of the chosen foods; replaced by the caller's list when the intent carries
     * selected_food_ids, and sent back as the result on done.
     */
    public ArrayList<Long> selectedFoodIds = new ArrayList<>();
    public List<Food> foods;
    /**
     * The subset of foods currently shown; filterFoods clears and refills this same object, and
     * onQueryTextSubmit also assigns it to adapter.foods before notifying.
     */
    public ArrayList<Food> filteredFoods = new ArrayList<>();
    /**
     * Read once from BUNDLE_KEY_SINGLE_SELECTION, false when absent; it decides whether toggle
     * starts an explore search or edits selectedFoodIds.
     */
    public boolean singleSelection;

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
        singleSelection = getIntent().getBooleanExtra("BUNDLE_KEY_SINGLE_SELECTION", false);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        // Loads every food row sorted by id ascending; if the query yields null, the rest of setup
        // is skipped and adapter stays unset.
        final QueryBuilder<Food> qb = WineDatabaseHelper.getFoodDao().queryBuilder();
        qb.orderAsc(FoodDao.Properties.Id);
        foods = qb.list();
        if (foods != null) {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected_food_ids")) {
                    // The listener below reads this field on every call, so the list installed
                    // here is the one isSelected checks.
                    selectedFoodIds = (ArrayList<Long>) getIntent().getSerializableExtra("selected_food_ids");
                }
            }
            // A null query copies every food into filteredFoods, so the list starts unfiltered.
            filterFoods(null);

            adapter = new FoodListAdapter(filteredFoods, new FoodViewHolder.FoodListener() {
                @Override
                public boolean isSelected(Food food) {
                    return selectedFoodIds.contains(food.getId());
                }

                @Override
                public void toggle(Food food) {
                    if (singleSelection) {
                        // A fresh one-element list shadows the field, so single selection never
                        // changes selectedFoodIds or the done result.
                        ArrayList<Long> selectedFoodIds = new ArrayList<>(1);
                        selectedFoodIds.add(food.getId());
                        // Search within the default price range, when one is known
                        PriceRange priceRange = PriceRangePreferences.getPriceRange();
                        Float minPrice;
                        Float maxPrice;
                        if (priceRange != null) {
                            minPrice = priceRange.defaults.minimum;
                            maxPrice = priceRange.defaults.maximum;
                        } else {
                            minPrice = null;
                            maxPrice = null;
                        }
                        // Logs the tapped food id, then starts the explore search with that id as
                        // its only food, the optional price bounds and the FOOD scope; this
                        // activity is not finished.
                        EventTracker.logEvent(AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, null, "Food pairing", selectedFoodIds.get(0));
                        startActivity(ExploreFilters.buildExploreIntent(null, null, null, null, selectedFoodIds, null, null, null, minPrice, maxPrice, null, null, SearchScope.FOOD));
                    } else {
                        // Multi-select: a tap adds the id if it is absent and removes it
                        // otherwise.
                        if (selectedFoodIds.contains(food.getId())) {
                            selectedFoodIds.remove(food.getId());
                        } else {
                            selectedFoodIds.add(food.getId());
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Rebuilds filteredFoods from foods, keeping each food whose name contains the query, with
     * both sides lower-cased under Locale.ENGLISH; a null or empty query keeps all. For example,
     * the query "Che" keeps foods named "Cheese" and "Goat cheese".
     */
    public final void filterFoods(String query) {
        filteredFoods.clear();
        if (foods != null) {
            for (Food food : foods) {
                if (query == null || query.isEmpty() || food.getName().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                    filteredFoods.add(food);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_food_pairing));

        // Filtering happens only on submit; text changes return false and leave the list as it is,
        // and returning false from submit leaves the event to SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterFoods(query);
                adapter.foods = filteredFoods;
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing through home sets no result.
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        } else if (R.id.action_done == item.getItemId()) {
            // Returns the multi-select ids under the same selected_food_ids key the screen reads
            // on launch.
            Intent intent = new Intent();
            intent.putExtra("selected_food_ids", selectedFoodIds);
            setResult(Activity.RESULT_OK, intent);
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
