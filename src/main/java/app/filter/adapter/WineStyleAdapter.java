/*
 * Builds a country-grouped, filterable list of wine styles on top of StyleSelectionAdapter. The
 * constructor loads styles ordered by country, user styles and countries from the database and
 * groups the styles by country code. It also registers three binders in binderMap under ItemType
 * keys: country header, style row and show-all row. applyFilter refills those binders: for each
 * country it keeps the styles whose name contains the filter and gives each non-empty, known
 * country a header with up to three style rows. Countries with more than three matches also get a
 * show-all row. getEnumFromPosition maps a position to a row type from the same grouping.
 */
package app.filter.adapter;

import androidx.fragment.app.FragmentActivity;

import app.db.WineDatabaseHelper;
import app.wine.model.FilterCategory;
import app.helpers.CommonHelpers;
import app.explorer.filter.CountryFilterAdapter;
import app.explorer.filter.ShowAllAdapter;
import app.ui.main.garvodex.binder.WineStyleSelectionAdapter;
import app.garvodex.model.FilterSelection;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;

import app.features.wine.explorer.adapter.StyleSelectionAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WineStyleAdapter extends StyleSelectionAdapter {

    public List<WineStyle> wineStyles;
    public List<UserWineStyle> userWineStyles;

    /**
     * Keyed by style id; if two user styles share an id, the later one in the query result wins.
     */
    public HashMap<Long, UserWineStyle> userWineStylesById = new HashMap<>();

    public enum ItemType {
        HEADER,
        WINE_STYLE_SELECTION,
        SHOW_ALL
    }

    /**
     * The constructor also assigns this set to expandedGroups, so both names refer to one set;
     * applyFilter empties it.
     */
    public Set<String> collapsedCountries;
    /**
     * After applyFilter, holds only countries with at least one match, each mapped to its full
     * list of matches, in stylesByCountry order.
     */
    public LinkedHashMap<String, ArrayList<WineStyle>> visibleStyles;
    /**
     * Built once in the constructor and also exposed as regionalStyles; applyFilter reads it but
     * never changes it.
     */
    public LinkedHashMap<String, ArrayList<WineStyle>> stylesByCountry;

    public List<Country> countries;
    public HashMap<String, Country> countriesByCode;

    public CountryFilterAdapter headerAdapter;
    public WineStyleSelectionAdapter styleSelectionAdapter;
    public ShowAllAdapter showAllAdapter;

    public WineStyleAdapter(FragmentActivity context,
                             ArrayList<Long> styleIds,
                             ArrayList<String> countryCodes,
                             ArrayList<WineType> wineTypes,
                             boolean enabledByDefault) {
        /////// WINE STYLES ///////
        this.selectedIds = styleIds;
        this.context = context;
        QueryBuilder<WineStyle> winestyleQb = WineDatabaseHelper.getWineStyleDao().queryBuilder();
        // Ordering by country keeps each country's styles together, and the LinkedHashMap below
        // keeps countries in first-seen order, which is the order the list shows them in.
        winestyleQb.orderAsc(WineStyleDao.Properties.Country);
        wineStyles = winestyleQb.list();

        /////// USER WINE STYLES ///////
        userWineStyles = WineDatabaseHelper.getUserWineStyleDao().queryBuilder().list();
        if (userWineStyles != null) {
            for (UserWineStyle style : userWineStyles) {
                userWineStylesById.put(style.getStyle_id(), style);
            }
        }

        /////// COUNTRIES ///////
        countriesByCode = new HashMap<>();
        countries = WineDatabaseHelper.getCountryDao().queryBuilder().list();

        if (countries != null) {
            for (Country c : countries) {
                countriesByCode.put(c.getCode(), c);
            }
        }

        collapsedCountries = new HashSet<>();
        visibleStyles = new LinkedHashMap<>();
        stylesByCountry = new LinkedHashMap<>();
        expandedGroups = collapsedCountries;
        regionalStyles = stylesByCountry;

        long now = System.currentTimeMillis();
        if (wineStyles != null && !wineStyles.isEmpty()) {
            for (WineStyle style : wineStyles) {
                String country = style.getCountry();
                if (!stylesByCountry.containsKey(country)) {
                    stylesByCountry.put(country, new ArrayList<>());
                }
                stylesByCountry.get(country).add(style);
            }
        }
        String totalTime = "total time: " + (System.currentTimeMillis() - now);

        headerAdapter = new CountryFilterAdapter(this);
        binderMap.put(ItemType.HEADER, headerAdapter);

        // Selecting a style posts a FilterSelection with its disabled reasons, which is an empty
        // list for an enabled style.
        styleSelectionAdapter = new WineStyleSelectionAdapter(this, new WineStyleSelectionAdapter.WineStyleListener() {
            @Override
            public void onWineStyleSelected(int position, WineStyle item) {
                EventBus.getDefault().post(new FilterSelection(FilterCategory.STYLES, position, getDisabledReasons(item)));

            }

            public boolean isWineStyleDisabled(WineStyle item) {
                String message = "isWineStyleDisabled: " + item.getName();
                return !getDisabledReasons(item).isEmpty();
            }

            public final List<FilterCategory> getDisabledReasons(WineStyle item) {
                List<FilterCategory> filterCategories = new ArrayList<>();

                // An empty selection means that category imposes no restriction. With only code X
                // selected, a style from country Y gets COUNTRIES; with no country selected it
                // gets nothing.
                if (!countryCodes.isEmpty() && !countryCodes.contains(item.getCountry())) {
                    filterCategories.add(FilterCategory.COUNTRIES);
                }

                if (!wineTypes.isEmpty() && !wineTypes.contains(item.getWine_type_id())) {
                    filterCategories.add(FilterCategory.TYPES);
                }

                return filterCategories;
            }
        });

        binderMap.put(ItemType.WINE_STYLE_SELECTION, styleSelectionAdapter);

        // Show All
        showAllAdapter = new ShowAllAdapter(this, new ShowAllHandler(this) {
        });
        binderMap.put(ItemType.SHOW_ALL, showAllAdapter);

    }

    @Override
    public ItemType getEnumFromOrdinal(int position) {
        // Maps a view-type ordinal back to ItemType using declaration order: 0 is HEADER, 1 is
        // WINE_STYLE_SELECTION and 2 is SHOW_ALL.
        return ItemType.values()[position];
    }

    @Override
    public ItemType getEnumFromPosition(int position) {

        // Recomputes the group layout on every call. A group in collapsedCountries takes a header
        // plus all its styles. Any other group takes a header plus up to three styles, and adds a
        // show-all row if it has more than three. For groups of 2 and 5 styles, none in the set,
        // the headers sit at 0 and 3, the styles at 1-2 and 4-6, and the show-all row at 7.
        List<Integer> rowPositions = new ArrayList<>();
        List<Integer> showAllPosition = new ArrayList<>();
        int rowPos = 0;

        for (Map.Entry<String, ArrayList<WineStyle>> entry : visibleStyles.entrySet()) {
            rowPositions.add(rowPos);
            if (collapsedCountries.contains(entry.getKey())) {
                rowPos += entry.getValue().size() + 1;
            } else {
                if (entry.getValue().size() > 3) {
                    rowPos += 4;
                    showAllPosition.add(rowPos);
                    rowPos += 1;
                } else {
                    rowPos += entry.getValue().size() + 1;
                }
            }
        }

        ItemType type;

        // Anything that is neither a header nor a show-all position counts as a style row.
        if (rowPositions.contains(position))
            type = ItemType.HEADER;
        else if (showAllPosition.contains(position))
            type = ItemType.SHOW_ALL;
        else
            type = ItemType.WINE_STYLE_SELECTION;
        return type;
    }

    /**
     * position indexes the style binder's flat styles list, not the adapter position; it is logged
     * through CommonHelpers first.
     */
    public WineStyle getItem(int position) {
        CommonHelpers.logConcat("getItem: ", position);
        WineStyleSelectionAdapter wsa = getDataBinder(ItemType.WINE_STYLE_SELECTION);
        return wsa.styles.get(position);
    }

    public void applyFilter(String filter) {

        // Every binder is emptied and the list is notified before the rebuild; a second notify
        // follows once the rebuild is done.
        headerAdapter.countries.clear();
        styleSelectionAdapter.stylesByRegion.clear();
        styleSelectionAdapter.styles.clear();

        showAllAdapter.items.clear();

        // Emptying the set returns every group to its layout of at most three rows.
        collapsedCountries.clear();
        visibleStyles.clear();

        notifyDataSetChanged();

        for (String key : stylesByCountry.keySet()) {
            visibleStyles.put(key, new ArrayList<WineStyle>());
            for (WineStyle style : stylesByCountry.get(key)) {
                String styleName = style.getName();
                // Matching is a case-insensitive substring test with English lowercasing, so
                // results do not depend on the device locale. A null or empty filter keeps every
                // style. For example, "rio" matches "Rioja Red".
                if (filter == null || filter.isEmpty() || styleName.toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)))
                    visibleStyles.get(key).add(style);
            }
        }

        ArrayList<String> empty = new ArrayList<>();

        for (Map.Entry<String, ArrayList<WineStyle>> entry : visibleStyles.entrySet()) {
            // A group with no matches, or whose code has no Country row, gets no header and is
            // removed from visibleStyles after the loop.
            if (countriesByCode.get(entry.getKey()) != null
                    && entry.getValue().size() != 0) {

                headerAdapter.countries.add(countriesByCode.get(entry.getKey()));

                if (entry.getValue().size() <= 3) {
                    styleSelectionAdapter.stylesByRegion.put(entry.getKey(), entry.getValue());
                    styleSelectionAdapter.styles.addAll(entry.getValue());
                    styleSelectionAdapter.notifyDataSetChanged();
                } else {
                    // Only the first three matches become style rows; visibleStyles keeps the full
                    // list, which getEnumFromPosition uses for sizes.
                    List<WineStyle> truncatedStyles = entry.getValue().subList(0, 3);
                    styleSelectionAdapter.stylesByRegion.put(entry.getKey(), truncatedStyles);
                    styleSelectionAdapter.styles.addAll(truncatedStyles);
                    styleSelectionAdapter.notifyDataSetChanged();

                    // Show-all items are country codes, in the same order as the headers of groups
                    // with more than three matches.
                    showAllAdapter.items.add(entry.getKey());
                    showAllAdapter.notifyDataSetChanged();
                }
            } else {
                empty.add(entry.getKey());
            }
        }

        // Removal waits until after the loop because removing entries while iterating entrySet
        // throws ConcurrentModificationException.
        for (String s : empty) {
            visibleStyles.remove(s);
        }


        notifyDataSetChanged();
    }
}
