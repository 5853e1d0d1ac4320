/*
 * Loads the seven category lists for the sort-and-filter screen off the main thread, then pushes
 * them into the screen's adapters. doInBackground fills the activity's list fields, and
 * onPostExecute, which AsyncTask runs afterwards on the main thread, reads those same fields, so
 * the activity is the state shared between the two steps. Once the lists are set, a saved filter
 * type and item name, if both are present, pick the selected position in the matching category.
 * Empty categories get a message in the empty-state adapter, and every category whose adapter is
 * not hidden gets a row in the show-all adapter.
 */
package app.callbacks;

import android.os.AsyncTask;
import android.view.View;

import com.android.soltator.activities.SortAndFilterRecyclerViewActivity;
import com.soltator.android.CoreApplication;

import catalog.loader.ModelConverter;

import app.collection.sorting.EmptyFilterAdapter;
import app.collection.sorting.SortAndFilterAdapter;
import app.collection.sorting.SortFilterCallbacks;
import ui.image.WineSummary;
import ui.types.CategoryType;

import java.util.ArrayList;

import soltator.web.app.R;

public class SortAndFilterLoader extends AsyncTask<Void, Void, Void> {

    public final SortAndFilterRecyclerViewActivity activity;

    public SortAndFilterLoader(SortAndFilterRecyclerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each category list comes from a newly created ModelConverter built from the activity's
     * context and the application instance. The results are stored on the activity fields rather
     * than returned, which is why the method returns null and onPostExecute reads them back.
     */
    @Override
    public Void doInBackground(Void... params) {
        activity.regionalItems = ModelConverter.create(activity.context, CoreApplication.instance).getRegionalItems();
        activity.expertItems = ModelConverter.create(activity.context, CoreApplication.instance).getExpertItems();
        activity.grapeItems = ModelConverter.create(activity.context, CoreApplication.instance).getGrapeItems();
        activity.placesItems = ModelConverter.create(activity.context, CoreApplication.instance).getPlaceItems();
        activity.countryItems = ModelConverter.create(activity.context, CoreApplication.instance).getCountryItems();
        activity.foodItems = ModelConverter.create(activity.context, CoreApplication.instance).getFoodItems();
        activity.wineTypeItems = ModelConverter.create(activity.context, CoreApplication.instance).getWineTypeItems();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (activity.progressBar != null) {
            // Alpha is reset to 1 first so the fade to 0 starts from fully opaque, whatever state
            // an earlier animation left the bar in.
            activity.progressBar.setAlpha(1f);
            activity.progressBar.animate().alpha(0f).setListener(new ProgressFadeOutListener(this));
        }


        // The lists filled in doInBackground are read back from the activity into locals; none of
        // them is null-checked, and the later isEmpty calls expect them to be non-null.
        SortAndFilterAdapter sortAndFilterAdapter = activity.sortAndFilterAdapter;
        ArrayList<WineSummary> expertItems = activity.expertItems;
        ArrayList<WineSummary> regionalItems = activity.regionalItems;
        ArrayList<WineSummary> grapeItems = activity.grapeItems;
        ArrayList<WineSummary> placesItems = activity.placesItems;
        ArrayList<WineSummary> countryItems = activity.countryItems;
        ArrayList<WineSummary> foodItems = activity.foodItems;
        ArrayList<WineSummary> wineTypeItems = activity.wineTypeItems;

        // This runs only when the expert filter is enabled. Its title is inserted at position 0 of
        // the title list, ahead of any others, and is formatted from the adapter title and the
        // expert-reviews label. The expert adapter then gets its items, and the title adapter is
        // notified only at the end.
        if (sortAndFilterAdapter.expertFilterEnabled) {
            sortAndFilterAdapter.positionTypes.clear();
            sortAndFilterAdapter.filterTitleAdapter.titles.add(0, sortAndFilterAdapter.activity.getString(R.string.wines_by_type, sortAndFilterAdapter.title, sortAndFilterAdapter.activity.getString(R.string.expert_reviews)));
            sortAndFilterAdapter.expertFilterAdapter.setItems(expertItems);
        }

        // Each category is then given its list in a fixed order; positionTypes is emptied around
        // every update and again at the end, so it is empty when this method returns.
        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.regionalFilterAdapter.setItems(regionalItems);

        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.grapeFilterAdapter.setItems(grapeItems);

        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.placesFilterAdapter.setItems(placesItems);

        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.countriesFilterAdapter.setItems(countryItems);

        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.foodFilterAdapter.setItems(foodItems);

        sortAndFilterAdapter.positionTypes.clear();
        sortAndFilterAdapter.wineTypeFilterAdapter.setItems(wineTypeItems);

        sortAndFilterAdapter.positionTypes.clear();
        int i;
        String s;
        // A preselection is applied only when both the saved filter type and the item name are
        // set. The type is matched against CategoryType ordinals, so it must hold an ordinal
        // value. The name is compared with a different WineSummary field in each category, in its
        // String.valueOf form where the field is converted.
        if (sortAndFilterAdapter.filterType != null && sortAndFilterAdapter.filterItemName != null) {
            i = sortAndFilterAdapter.filterType;
            s = sortAndFilterAdapter.filterItemName;
            if (i == CategoryType.CATEGORYTYPE_EXPERT_REVIEWS.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks = sortAndFilterAdapter.expertFilterAdapter;
                // This loop does not stop at a match, so if several items match, the last one in
                // list order decides selectedPosition. For example, with distinct items, matches
                // at indices 2 and 5 leave it at 5.
                for (WineSummary s1 : sortFilterCallbacks.items) {
                    if (String.valueOf(s1.vintage).equals(s)) {
                        sortFilterCallbacks.selectedPosition = sortFilterCallbacks.items.indexOf(s1);
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_WINES_STYLE.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks2 = sortAndFilterAdapter.regionalFilterAdapter;
                for (final WineSummary o : sortFilterCallbacks2.items) {
                    if (String.valueOf(o.priceRange).equals(s)) {
                        sortFilterCallbacks2.selectedPosition = sortFilterCallbacks2.items.indexOf(o);
                        // Unlike the other categories, this one stops at the first match, so the
                        // earliest matching item is selected.
                        break;
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_GRAPE.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks3 = sortAndFilterAdapter.grapeFilterAdapter;
                for (final WineSummary s2 : sortFilterCallbacks3.items) {
                    if (String.valueOf(s2.year).equals(s)) {
                        sortFilterCallbacks3.selectedPosition = sortFilterCallbacks3.items.indexOf(s2);
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_PLACE.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks4 = sortAndFilterAdapter.placesFilterAdapter;
                for (final WineSummary s3 : sortFilterCallbacks4.items) {
                    if (String.valueOf(s3.updatedAt).equals(s)) {
                        sortFilterCallbacks4.selectedPosition = sortFilterCallbacks4.items.indexOf(s3);
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_COUNTRY.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks5 = sortAndFilterAdapter.countriesFilterAdapter;
                for (final WineSummary s4 : sortFilterCallbacks5.items) {
                    // Country and wine-type items are matched on label and winery directly with
                    // equals rather than through String.valueOf.
                    if (s4.label.equals(s)) {
                        sortFilterCallbacks5.selectedPosition = sortFilterCallbacks5.items.indexOf(s4);
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_FOOD.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks6 = sortAndFilterAdapter.foodFilterAdapter;
                for (final WineSummary s5 : sortFilterCallbacks6.items) {
                    if (String.valueOf(s5.ratingScore).equals(s)) {
                        sortFilterCallbacks6.selectedPosition = sortFilterCallbacks6.items.indexOf(s5);
                    }
                }
            }
            if (i == CategoryType.CATEGORYTYPE_WINES_TYPE.ordinal()) {
                final SortFilterCallbacks sortFilterCallbacks7 = sortAndFilterAdapter.wineTypeFilterAdapter;
                for (final WineSummary s6 : sortFilterCallbacks7.items) {
                    if (s6.winery.equals(s)) {
                        sortFilterCallbacks7.selectedPosition = sortFilterCallbacks7.items.indexOf(s6);
                    }
                }
            }
        }
        // The expert message is inserted at index 0 with an explicit notify, while the other
        // categories go through addItem; the messages are checked in the same category order as
        // the lists above.
        if (sortAndFilterAdapter.expertFilterEnabled && expertItems.isEmpty()) {
            final EmptyFilterAdapter emptyFilterAdapter = sortAndFilterAdapter.emptyFilterAdapter;
            i = R.string.none_of_your_wines_have_expertreviews_info;
            emptyFilterAdapter.items.add(0, Integer.valueOf(i));
            emptyFilterAdapter.notifyDataSetChanged();
        }
        if (regionalItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.none_of_your_wines_have_winestyle_info);
        }
        if (grapeItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.none_of_your_wines_have_grape_info);
        }
        if (placesItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.no_wine);
        }
        if (countryItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.none_of_your_wines_have_grape_info);
        }
        if (foodItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.no_wine_food);
        }
        if (wineTypeItems.isEmpty()) {
            sortAndFilterAdapter.emptyFilterAdapter.addItem(R.string.no_wine_type);
        }
        // Each category whose adapter is not hidden gets one entry in the show-all adapter, in the
        // same fixed order; hidden is read after setItems has run for every category.
        if (!sortAndFilterAdapter.expertFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.EXPERT_FILTER);
        }
        if (!sortAndFilterAdapter.regionalFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.REGIONAL_FILTER);
        }
        if (!sortAndFilterAdapter.grapeFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.GRAPE_FILTER);
        }
        if (!sortAndFilterAdapter.placesFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.PLACES_FILTER);
        }
        if (!sortAndFilterAdapter.countriesFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.COUNTRIES_FILTER);
        }
        if (!sortAndFilterAdapter.foodFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.FOOD_FILTER);
        }
        if (!sortAndFilterAdapter.wineTypeFilterAdapter.hidden) {
            sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.WINE_TYPE_FILTER);
        }
        sortAndFilterAdapter.positionTypes.clear();
        // The title adapter is notified once here, after the expert title may have been inserted
        // earlier in this method.
        sortAndFilterAdapter.filterTitleAdapter.notifyDataSetChanged();
        sortAndFilterAdapter.positionTypes.clear();
    }
}
