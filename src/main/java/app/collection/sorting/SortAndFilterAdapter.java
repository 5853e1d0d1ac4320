/*
 * Drives one RecyclerView that lists a header, the sort options and several filter sections for
 * one wine list, with each kind of row served by its own binder. The constructor loads that list's
 * saved sort and filter state from preferences according to sortType, registers one binder per
 * ViewType and fills in the fixed header and section-title strings. getEnumFromPosition turns an
 * adapter position into a row kind by adding up every section's rows, empty-message and show-all
 * rows included, and it caches each answer. applySelection records the chosen filter category and
 * item key, and when the category changes it has resetSelection update the matching row in the
 * earlier section.
 */
package app.collection.sorting;

import com.android.vivino.MainApplication;
import com.android.soltator.activities.SortAndFilterRecyclerViewActivity;

import java.util.HashMap;
import java.util.Map;

import app.helpers.CommonHelpers;
import ui.image.WineSummary;
import ui.types.CategoryType;
import ui.types.SortType;
import soltator.web.app.R;

/**
 * Implements the three listener interfaces so that each section binder can be handed this adapter
 * as its callback.
 */
public class SortAndFilterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter implements ShowAllAdapter.ShowAllListener, SortAdapter.SortListener, SortFilterCallbacks.SortFilterListener {
    /**
     * Declared final and true, so the expert section is always laid out, and every expert branch
     * in getEnumFromPosition also tests this flag.
     */
    public final Boolean expertFilterEnabled = true;
    /**
     * getEnumFromOrdinal indexes values() by ordinal, so reordering these constants changes which
     * constant a stored ordinal maps back to.
     */
    public enum ViewType { HEADER, SORT, FILTER_TITLE, EMPTY_FILTER, EXPERT_FILTER, REGIONAL_FILTER, GRAPE_FILTER, PLACES_FILTER, COUNTRIES_FILTER,FOOD_FILTER, WINE_TYPE_FILTER, SHOW_ALL }
 /**
  * Cache of position to row kind filled by getEnumFromPosition(); nothing in this class clears it, so a cached
  * answer outlives any later change to counts, showAll or expanded.
  */
 public
    Map<Integer, ViewType> positionTypes = new HashMap<>();


    /**
     * Typed handles on the binders stored in binderMap, assigned in the constructor;
     * getEnumFromPosition and resetSelection read their counts, flags and items.
     */
    public HeaderAdapter headerAdapter;
    public SortAdapter sortAdapter;
    public FilterTitleAdapter filterTitleAdapter;
    public EmptyFilterAdapter emptyFilterAdapter;
    public ExpertFilterAdapter expertFilterAdapter;
    public RegionalFilterAdapter regionalFilterAdapter;

    public GrapeFilterAdapter grapeFilterAdapter;
    public PlacesFilterAdapter placesFilterAdapter;
    public CountriesFilterAdapter countriesFilterAdapter;
    public FoodFilterAdapter foodFilterAdapter;
    public WineTypeAdapter wineTypeFilterAdapter;
    public ShowAllAdapter showAllAdapter;

    public String title;
    /**
     * Holds a CategoryType ordinal, or null when no filter is chosen; applySelection sets it, and
     * resetSelection compares it with ordinals.
     */
    public Integer filterType;
    /**
     * Key of the chosen filter item, taken from a different WineSummary field for each category in
     * applySelection; resetSelection compares against the same field.
     */
    public String filterItemName;
    public SortType sortType;
    /**
     * Index of the chosen sort row, loaded from preferences and overwritten by onFilterItemClick.
     */
    public int sortingType;

    public SortAndFilterRecyclerViewActivity activity;

    public SortAndFilterAdapter(SortAndFilterRecyclerViewActivity context, SortType sortType) {

        this.activity = context;
        this.sortType = sortType;
        // The cases follow SortType ordinals 0, 1, 2 and 3, written out of order, and each one
        // reads its own three preference keys with defaults 0, 0 and an empty string. Any other
        // ordinal leaves sortingType at 0 and filterType, filterItemName and title null, and title
        // is then passed into every section title format below.
        switch (this.sortType.ordinal()) {
            case 0:
                sortingType = MainApplication.getPreferences().getInt("all_wines_sorting_type", 0);
                filterType = MainApplication.getPreferences().getInt("all_wines_last_filter_type", 0);
                filterItemName= MainApplication.getPreferences().getString("all_wines_last_filter_item_name", "");
                title = activity.getString(R.string.my_wines);
                break;
            case 3:
                sortingType = MainApplication.getPreferences().getInt("collection_wines_sorting_type", 0);
                filterType = MainApplication.getPreferences().getInt("collection_wines_last_filter_type", 0);
                filterItemName= MainApplication.getPreferences().getString("collection_wines_last_filter_item_name", "");
                title = activity.getString(R.string.my_cellar);
                break;
            case 1:
                sortingType = MainApplication.getPreferences().getInt("rated_wines_sorting_type", 0);
                filterType = MainApplication.getPreferences().getInt("rated_wines_last_filter_type", 0);
                filterItemName= MainApplication.getPreferences().getString("rated_wines_last_filter_item_name", "");
                title = activity.getString(R.string.rated_wines);
                break;
            case 2:
                sortingType = MainApplication.getPreferences().getInt("wishlist_wines_sorting_type", 0);
                filterType = MainApplication.getPreferences().getInt("wishlist_wines_last_filter_type", 0);
                filterItemName= MainApplication.getPreferences().getString("wishlist_wines_last_filter_item_name", "");
                title = activity.getString(R.string.wish_list);
                break;
        }

        // Each section adapter is registered in binderMap first and then read back through getDataBinder(), so the
        // typed fields below refer to the registered instances.
        binderMap.put(ViewType.HEADER, new HeaderAdapter(this));
        headerAdapter = (HeaderAdapter) getDataBinder(ViewType.HEADER);
        // Two header strings are added, sort first and then filter, in the order the two HEADER
        // rows appear in getEnumFromPosition.
        headerAdapter.titles.add(R.string.sort);
        headerAdapter.titles.add(R.string.filter);

        // this is passed both as the owning adapter and as the SortListener; SortItemClickListener
        // casts that listener back to this class to call onFilterItemClick.
        binderMap.put(ViewType.SORT, new SortAdapter(this, this));
        sortAdapter = (SortAdapter) getDataBinder(ViewType.SORT);

        binderMap.put(ViewType.SHOW_ALL, new ShowAllAdapter(this, this));
        showAllAdapter = (ShowAllAdapter) getDataBinder(ViewType.SHOW_ALL);

        binderMap.put(ViewType.FILTER_TITLE, new FilterTitleAdapter(this));
        filterTitleAdapter = (FilterTitleAdapter) getDataBinder(ViewType.FILTER_TITLE);

        // Each section title formats the wines_by_type resource with two arguments, this list's
        // title and the section's label, and the titles are added in the order wine styles, grape,
        // place, country, food pairing, wine type.
        int title_ID = R.string.wines_by_type;
        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.wine_styles)) );

        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.filter_grape)));

        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.place)));

        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.country)));

        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.food_pairing)));


        filterTitleAdapter.titles.add(
                activity.getString(title_ID, SortAndFilterAdapter.this.title, activity.getString(R.string.wine_type)) );

        binderMap.put(ViewType.EMPTY_FILTER, new EmptyFilterAdapter(this));
        emptyFilterAdapter = (EmptyFilterAdapter) getDataBinder(ViewType.EMPTY_FILTER);

        // Each filter binder receives this twice, as owning adapter and as listener, plus the list
        // title.
        binderMap.put(ViewType.EXPERT_FILTER, new ExpertFilterAdapter(this, this, title));

        binderMap.put(ViewType.REGIONAL_FILTER, new RegionalFilterAdapter(this, this, title));

        binderMap.put(ViewType.GRAPE_FILTER, new GrapeFilterAdapter(this, this, title));
        binderMap.put(ViewType.PLACES_FILTER, new PlacesFilterAdapter(this, this, title));
        binderMap.put(ViewType.COUNTRIES_FILTER, new CountriesFilterAdapter(this, this , title));
        binderMap.put(ViewType.FOOD_FILTER, new FoodFilterAdapter(this, this, title));
        binderMap.put(ViewType.WINE_TYPE_FILTER, new WineTypeAdapter(this, this, title));

        expertFilterAdapter = (ExpertFilterAdapter) getDataBinder(ViewType.EXPERT_FILTER);
        regionalFilterAdapter = (RegionalFilterAdapter) getDataBinder(ViewType.REGIONAL_FILTER);
        grapeFilterAdapter = (GrapeFilterAdapter) getDataBinder(ViewType.GRAPE_FILTER);
        placesFilterAdapter = (PlacesFilterAdapter) getDataBinder(ViewType.PLACES_FILTER);
        countriesFilterAdapter = (CountriesFilterAdapter) getDataBinder(ViewType.COUNTRIES_FILTER);
        foodFilterAdapter = (FoodFilterAdapter) getDataBinder(ViewType.FOOD_FILTER);
        wineTypeFilterAdapter = (WineTypeAdapter) getDataBinder(ViewType.WINE_TYPE_FILTER);

    }

    /**
     * Called from SortItemClickListener with the tapped sort row's title and index; only the index
     * is kept, as sortingType, and nothing here writes it back to preferences.
     */
    public void onFilterItemClick(String title, int position) {
        String message = "onClick: " + title + " " + position;
        sortingType = position;

    }
    /**
     * Maps a stored ordinal back to its ViewType; an ordinal outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public  Enum getEnumFromOrdinal(int position) {
        return ViewType.values()[position];
    }

    /**
     * Resolves an adapter position to the ViewType whose binder serves it. Every section boundary
     * is recomputed from the live counts and flags, then the branches are tried in row order, and
     * the first match is cached in positionTypes and returned; a position that no branch matches
     * throws.
     */
    @Override
    public  Enum getEnumFromPosition(int position) {

        CommonHelpers.logConcat("getEnumFromPosition: ",position);
        // A cached position is returned before any section count is read.
        if (positionTypes.containsKey(position))
        {
            CommonHelpers.newBuilderWith("getEnumFromPosition: ").append(positionTypes.get(position)).toString();

            return  positionTypes.get(position);
        }

            // Running positions of every section: its title row, its items (an empty one: its message row) and an optional "show all" row
            int sortStart = 1;
            // sortEnd is one past the last sort row: with 5 sort titles and showAll false the
            // count is 3, so the sort rows are 1 to 3 and sortEnd is 4.
            int sortEnd = sortAdapter.getItemCount() + sortStart;
            // When the sort list is cut short, position sortEnd holds its show-all row and the
            // filter header moves down one; in the example sortShowAll is 5, while with showAll
            // true it equals sortEnd.
            int sortShowAll =sortEnd + (sortAdapter.showAll ? 0 : 1);
            int expFilterTitle;
            int expFilterStart ;
            int expFilterEnd ;

            if (expertFilterEnabled) {

               expFilterTitle = sortShowAll + 1;
               expFilterStart = expFilterTitle + 1;
               // hasItems false adds one row for the section's empty message, so End stays one
               // past its last row. Continuing the example, the expert title is 6, its items start
               // at 7, and 2 items with hasItems true give expFilterEnd 9.
               expFilterEnd = expFilterStart + expertFilterAdapter.getItemCount() +  (expertFilterAdapter.hasItems ? 0 : 1);
            }
            else
            {
                // With the flag off, the expert title, start and end all fall on a single
                // position.
                expFilterTitle = sortShowAll + 1;
                expFilterStart = expFilterTitle;
                expFilterEnd = expFilterStart;
            }

            // A section that is not expanded keeps a show-all row at its End, so the next title
            // sits one row further on: in the example, an unexpanded expert section puts show-all
            // at 9 and the regional title at 10, while an expanded one puts that title at 9.
            int regionFilterTitle = expFilterEnd + (expertFilterAdapter.expanded ? 0 : 1);
            int regionFilterStart = regionFilterTitle + 1;
            // Each later section repeats the same three values, starting from the previous End
            // plus its show-all row, so a change to any earlier section's count, hasItems or
            // expanded shifts every position after it.
            int regionFilterEnd = regionFilterStart + regionalFilterAdapter.getItemCount() + (regionalFilterAdapter.hasItems ? 0 : 1);
            int grapeFilterTitle = regionFilterEnd + (regionalFilterAdapter.expanded ? 0 : 1);
            int grapeFilterStart = grapeFilterTitle + 1;
            int grapeFilterEnd = grapeFilterStart + grapeFilterAdapter.getItemCount() + (grapeFilterAdapter.hasItems ? 0 : 1);
            int placesFilterTitle = grapeFilterEnd + (grapeFilterAdapter.expanded ? 0 : 1);
            int placesFilterStart = placesFilterTitle + 1;
            int placesFilterEnd = placesFilterStart + placesFilterAdapter.getItemCount() + (placesFilterAdapter.hasItems ? 0 : 1);
            int countriesFilterTitle = placesFilterEnd + (placesFilterAdapter.expanded ? 0 : 1);
            int countriesFilterStart = countriesFilterTitle + 1;
            int countriesFilterEnd = countriesFilterStart + countriesFilterAdapter.getItemCount() + (countriesFilterAdapter.hasItems ? 0 : 1);
            int foodFilterTitle = countriesFilterEnd + (countriesFilterAdapter.expanded ? 0 : 1);
            int foodFilterStart = foodFilterTitle + 1;
            int foodFilterEnd = foodFilterStart + foodFilterAdapter.getItemCount() + (foodFilterAdapter.hasItems ? 0 : 1);
            int wineTypeFilterTitle = foodFilterEnd + (foodFilterAdapter.expanded ? 0 : 1);
            int wineTypeFilterStart = wineTypeFilterTitle + 1;
            // wineTypeFilterEnd, plus its show-all row when the section is not expanded, marks the
            // end of the list.
            int wineTypeFilterEnd = wineTypeFilterStart + wineTypeFilterAdapter.getItemCount() + (wineTypeFilterAdapter.hasItems ? 0 : 1);

            // Position 0 is the sort header and is the only position that does not depend on
            // section state.
            if (position == 0) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Header");
                 positionTypes.put(position,ViewType.HEADER);
                return ViewType.HEADER;
        } else if (position > 0 && position <= sortEnd -1) {
            // Sort rows fill 1 to sortEnd - 1; with no sort titles and showAll true, sortEnd is 1
            // and this range is empty, so position 1 becomes the filter header.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Sort");

            positionTypes.put(position,ViewType.SORT);
            return ViewType.SORT;
        } else if (position == sortEnd && !sortAdapter.showAll) {
            // This row exists only while the sort list is cut short.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show Sort ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
        } else if (position == sortShowAll) {
            // The filter header; when the sort list is not cut short, this is position sortEnd
            // itself.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Header");
            positionTypes.put(position,ViewType.HEADER);
            return ViewType.HEADER;
        } else if ((position == expFilterTitle && expertFilterEnabled) || position == regionFilterTitle || position == grapeFilterTitle || position == placesFilterTitle || position == countriesFilterTitle || position == foodFilterTitle ||
                position == wineTypeFilterTitle
                ) {
            // Titles are tested before empty and item rows, so a title position wins over them;
            // the expert title counts only while the flag is on.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," FilterTitle");
            positionTypes.put(position,ViewType.FILTER_TITLE);
            return ViewType.FILTER_TITLE;
        } else if ((expertFilterAdapter.getItemCount() == 0 && !expertFilterAdapter.showAll && position == expFilterStart && expertFilterEnabled) ||
                   (regionalFilterAdapter.getItemCount() == 0 && !regionalFilterAdapter.showAll && position == regionFilterStart) ||
                   (grapeFilterAdapter.getItemCount() == 0 && !grapeFilterAdapter.showAll && position == grapeFilterStart) ||
                   (placesFilterAdapter.getItemCount() == 0 && !placesFilterAdapter.showAll && position == placesFilterStart) ||
                   (countriesFilterAdapter.getItemCount() == 0 && !countriesFilterAdapter.showAll && position == countriesFilterStart) ||
                   (foodFilterAdapter.getItemCount() == 0 && !foodFilterAdapter.showAll && position == foodFilterStart) ||
                   (wineTypeFilterAdapter.getItemCount() == 0 && !wineTypeFilterAdapter.showAll && position == wineTypeFilterStart)
             ) {
            // A section with zero items and showAll false shows a single empty-message row at its
            // Start position.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Empty Filter");
            positionTypes.put(position,ViewType.EMPTY_FILTER);
            return ViewType.EMPTY_FILTER;
        } else if (expertFilterAdapter.getItemCount() != 0 && position >= expFilterStart && position < expFilterEnd && expertFilterEnabled) {
            // Item rows run from Start to End - 1 and need a nonzero count; in the example these
            // are positions 7 and 8.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Expert Filter");
            positionTypes.put(position,ViewType.EXPERT_FILTER);
            return ViewType.EXPERT_FILTER;
        } else if (expertFilterAdapter.getItemCount() != 0 && position == expFilterEnd && !expertFilterAdapter.expanded && expertFilterEnabled) {
            // A section's show-all row sits at End and exists only when the section has items and
            // is not expanded.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show EXP Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    }  else if (regionalFilterAdapter.getItemCount() != 0 && position >= regionFilterStart && position < regionFilterEnd + 0 && position < regionFilterEnd) {
            // From here on, each section repeats the expert pair of checks against its own Start,
            // End and expanded values.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Regional Filter");
        positionTypes.put(position,ViewType.REGIONAL_FILTER);
        return ViewType.REGIONAL_FILTER;
    } else if (regionalFilterAdapter.getItemCount() != 0 && position == regionFilterEnd && !regionalFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show REG Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    } else if (grapeFilterAdapter.getItemCount() != 0 && position >= grapeFilterStart && position < grapeFilterEnd) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Grape Filter");
            positionTypes.put(position,ViewType.GRAPE_FILTER);
            return ViewType.GRAPE_FILTER;
    } else if (grapeFilterAdapter.getItemCount() != 0 && position == grapeFilterEnd && !grapeFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show GRAPE Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    } else if (placesFilterAdapter.getItemCount() != 0 && position >= placesFilterStart && position < placesFilterEnd) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Place Filter");
            positionTypes.put(position,ViewType.PLACES_FILTER);
            return ViewType.PLACES_FILTER;
    } else if (placesFilterAdapter.getItemCount() != 0 && position == placesFilterEnd && !placesFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show PLACES Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    } else if (countriesFilterAdapter.getItemCount() != 0 && position >= countriesFilterStart && position < countriesFilterEnd) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Place Filter");
            positionTypes.put(position,ViewType.COUNTRIES_FILTER);
            return ViewType.COUNTRIES_FILTER;
    } else if (countriesFilterAdapter.getItemCount() != 0 && position == countriesFilterEnd && !countriesFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show PLACES Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    } else if (foodFilterAdapter.getItemCount() != 0 && position >= foodFilterStart && position < foodFilterEnd) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Food Filter");
            positionTypes.put(position,ViewType.FOOD_FILTER);
            return ViewType.FOOD_FILTER;
    } else if (foodFilterAdapter.getItemCount() != 0 && position == foodFilterEnd && !foodFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show PLACES Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
    } else if (wineTypeFilterAdapter.getItemCount() != 0 && position >= wineTypeFilterStart && position < wineTypeFilterEnd) {
            // The wine type section comes last; its show-all row at wineTypeFilterEnd is the
            // highest position this method maps.
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Food Filter");
            positionTypes.put(position,ViewType.WINE_TYPE_FILTER);
            return ViewType.WINE_TYPE_FILTER;
    } else if (wineTypeFilterAdapter.getItemCount() != 0 && position == wineTypeFilterEnd && !wineTypeFilterAdapter.expanded) {
            CommonHelpers.logConcatThree("getEnumFromPosition: ",position," Show PLACES Filter ALL");
            positionTypes.put(position,ViewType.SHOW_ALL);
            return ViewType.SHOW_ALL;
        }

        // Reached when no branch matches, for example for a position past the last section;
        // nothing is cached in that case, so the same position is worked out again on the next
        // call.
        throw new IllegalArgumentException(CommonHelpers.concatWithInt("position ", position, " not handled"));
    }

    /**
     * Records a filter choice as a CategoryType ordinal plus an item key read from the summary. A
     * null type or summary clears both fields; otherwise the key field depends on the category.
     */
    public void applySelection(CategoryType type, WineSummary categorySummary) {
        String message = "onClick: " + categorySummary + " ";
        if (type == null || categorySummary == null) {
            filterType = null;
            filterItemName = null;
        }
        else {

            Integer previousFilterType = filterType;
            String previousFilterItemName = filterItemName;
            // If the earlier state is half set, with either part null, it counts as no earlier
            // selection, so resetSelection is skipped.
            if (previousFilterType == null || previousFilterItemName == null) {
            previousFilterType = null;
            previousFilterItemName = null;
            }
            // The category is stored as its ordinal, the same form resetSelection compares
            // against.
            filterType = type.ordinal();
            // Each category takes its key from a different WineSummary field, turned into a string
            // with String.valueOf except for label and winery; resetSelection must read the same
            // field for each category or no row will match. A category not listed here keeps the
            // earlier key.
            if (type == CategoryType.CATEGORYTYPE_EXPERT_REVIEWS)
            {
                filterItemName = String.valueOf(categorySummary.vintage);
            }
            else if (type == CategoryType.CATEGORYTYPE_WINES_STYLE)
            {
                filterItemName = String.valueOf(categorySummary.priceRange);
            }
            else if (type == CategoryType.CATEGORYTYPE_GRAPE)
            {
                filterItemName = String.valueOf(categorySummary.year);
            }
            else if (type == CategoryType.CATEGORYTYPE_PLACE)
            {
                filterItemName = String.valueOf(categorySummary.updatedAt);
            }
            else if (type == CategoryType.CATEGORYTYPE_COUNTRY)
            {
                filterItemName = categorySummary.label;
            }
            else if (type == CategoryType.CATEGORYTYPE_FOOD)
            {
                filterItemName = String.valueOf(categorySummary.ratingScore);
            }
            else if (type == CategoryType.CATEGORYTYPE_WINES_TYPE)
            {
                filterItemName = categorySummary.winery;
            }
            // The earlier selection is cleared when its category differs from the new one (within a
            // category the section itself unchecks its earlier row), whatever the item keys.
            if (previousFilterType != null && !previousFilterType.equals(filterType) && previousFilterItemName!= null)
            {
                resetSelection(previousFilterType, previousFilterItemName);
            }
        }
    }

    /**
     * In the section tied to the earlier category, finds the first item whose key string equals
     * the stored name, sets that section's selectedIndex to its index and its selectedPosition to
     * null, then asks the binder to rebind that one row. With no match the section is left as it
     * is. Expert reviews map to the expert section, wine style to the regional section, and grape,
     * place, country, food and wine type to the sections of the same names.
     */
    private  void resetSelection(int previousFilterType, String previousFilterItemName)
    {
        CommonHelpers.logConcatPair("resetSelection: ",previousFilterItemName);

        // These blocks are separate ifs, but enum ordinals are distinct, so at most one of them
        // runs.
        if (previousFilterType == CategoryType.CATEGORYTYPE_EXPERT_REVIEWS.ordinal()) {

            for (WineSummary exprtWineSummary :expertFilterAdapter.items)
            {
                if (String.valueOf(exprtWineSummary.vintage).equals(previousFilterItemName))
                {
                    int index = expertFilterAdapter.items.indexOf(exprtWineSummary);
                    expertFilterAdapter.selectedIndex = index;
                    expertFilterAdapter.selectedPosition = null;
                    expertFilterAdapter.notifyBinderItemChanged(expertFilterAdapter.selectedIndex);
                    // The loop stops at the first match, so at most one row per section is
                    // refreshed.
                    break;
                }
            }
        }
        if (previousFilterType == CategoryType.CATEGORYTYPE_WINES_STYLE.ordinal()) {

            for (WineSummary regionWineSummary :regionalFilterAdapter.items)
            {
                if (String.valueOf(regionWineSummary.priceRange).equals(previousFilterItemName))
                {
                    int index = regionalFilterAdapter.items.indexOf(regionWineSummary);
                    regionalFilterAdapter.selectedIndex = index;
                    regionalFilterAdapter.selectedPosition = null;
                    regionalFilterAdapter.notifyBinderItemChanged(regionalFilterAdapter.selectedIndex);
                    break;
                }
            }
        }
        if (previousFilterType == CategoryType.CATEGORYTYPE_GRAPE.ordinal()) {

            for (WineSummary grapeWineSummary :grapeFilterAdapter.items)
            {
                if (String.valueOf(grapeWineSummary.year).equals(previousFilterItemName))
                {
                    int index = grapeFilterAdapter.items.indexOf(grapeWineSummary);
                    grapeFilterAdapter.selectedIndex = index;
                    grapeFilterAdapter.selectedPosition = null;
                    grapeFilterAdapter.notifyBinderItemChanged(grapeFilterAdapter.selectedIndex);
                    break;
                }
            }
        }
        if (previousFilterType == CategoryType.CATEGORYTYPE_PLACE.ordinal()) {

            for (WineSummary placeWineSummary :placesFilterAdapter.items)
            {
                if (String.valueOf(placeWineSummary.updatedAt).equals(previousFilterItemName))
                {
                    int index = placesFilterAdapter.items.indexOf(placeWineSummary);
                    placesFilterAdapter.selectedIndex = index;
                    placesFilterAdapter.selectedPosition = null;
                    placesFilterAdapter.notifyBinderItemChanged(placesFilterAdapter.selectedIndex);
                    break;
                }
            }
        }

        if (previousFilterType == CategoryType.CATEGORYTYPE_COUNTRY.ordinal()) {

            for (WineSummary countriesWineSummary :countriesFilterAdapter.items)
            {
                // Compared with label.equals instead of String.valueOf, so each scanned item needs
                // a non-null label; the winery block below works the same way.
                if (countriesWineSummary.label.equals(previousFilterItemName))
                {
                    int index = countriesFilterAdapter.items.indexOf(countriesWineSummary);
                    countriesFilterAdapter.selectedIndex = index;
                    countriesFilterAdapter.selectedPosition = null;
                    countriesFilterAdapter.notifyBinderItemChanged(countriesFilterAdapter.selectedIndex);
                    break;
                }
            }
        }

        if (previousFilterType == CategoryType.CATEGORYTYPE_FOOD.ordinal()) {

            for (WineSummary foodWineSummary :foodFilterAdapter.items)
            {
                if (String.valueOf(foodWineSummary.ratingScore).equals(previousFilterItemName))
                {
                    int index = foodFilterAdapter.items.indexOf(foodWineSummary);
                    foodFilterAdapter.selectedIndex = index;
                    foodFilterAdapter.selectedPosition = null;
                    foodFilterAdapter.notifyBinderItemChanged(foodFilterAdapter.selectedIndex);
                    break;
                }
            }
        }
        if (previousFilterType == CategoryType.CATEGORYTYPE_WINES_TYPE.ordinal()) {

            for (WineSummary wineTypeSummary :wineTypeFilterAdapter.items)
            {
                if (wineTypeSummary.winery.equals(previousFilterItemName))
                {
                    int index = wineTypeFilterAdapter.items.indexOf(wineTypeSummary);
                    wineTypeFilterAdapter.selectedIndex = index;
                    wineTypeFilterAdapter.selectedPosition = null;
                    wineTypeFilterAdapter.notifyBinderItemChanged(wineTypeFilterAdapter.selectedIndex);
                    break;
                }
            }
        }

    }
}
