/*
 * Builds a single sectioned filter list for a wine search: a basic-filter row, then a header row,
 * item rows and a show-all row for each of wine styles, food pairings, grapes, countries and
 * vintages. The constructor registers one section adapter per category, leaving out the style or
 * food section when the mode is STYLE or FOOD. It then fills each section through the refresh
 * methods, which query the local greenDAO database using the ids already chosen in the search, or
 * a small default set. sectionAt and getItem turn a flat list position into a section using the
 * current item counts. The style and country handlers post a FilterSelection on the default
 * EventBus listing the other categories that conflict with the choice.
 */
package app.filter.adapter;

import android.view.View;

import app.db.WineDatabaseHelper;
import app.explorer.filter.BasicFilterAdapter;
import app.explorer.filter.CountryAdapter;
import app.explorer.filter.FilterHeaderAdapter;
import app.explorer.filter.FilterShowAllAdapter;
import app.explorer.filter.FoodAdapter;
import app.explorer.filter.GrapeAdapter;
import app.explorer.filter.VintageFilterAdapter;
import app.explorer.filter.WineStyleFilterAdapter;
import app.view.Section;
import app.view.ViewContext;
import app.features.wine.explorer.adapter.FilterAdapter;
import app.wine.model.FilterCategory;
import app.wine.model.SearchScope;
import app.garvodex.filter.PriceFilterView;
import app.garvodex.model.FilterSelection;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GrapeDao;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.android.garvodex.activities.FilterSelectVintageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps its section adapters in the inherited sections map, keyed by FilterSection, and reads them
 * back with getSection. Every refresh ends with notifyDataSetChanged, because a changed item count
 * shifts every later position that sectionAt computes.
 */
public class GarvoDexFilterAdapter extends ViewContext {

    /**
     * Decides which sections exist: STYLE drops the wine style section, FOOD drops the food
     * section, and every mode except TYPE puts the basic section in category mode.
     */
    public final SearchScope mode;
    /**
     * Shared selection state read by every refresh and handler. The food toggle edits its id list
     * in place.
     */
    public GarvoDexSearch search;
    /**
     * Its filterController supplies the currently chosen wine types to the style and country
     * handlers and to refreshWineStyles.
     */
    public BasicFilterAdapter basicSection;


    /**
     * enumAt indexes values() by ordinal, so the declaration order here matters and must not be
     * rearranged casually.
     */
    public enum FilterSection {
        BASIC_FILTER,
        HEADER,
        WINE_STYLE,
        FOOD_PAIRING,
        GRAPES,
        COUNTRY,
        VINTAGE, SHOW_ALL
    }

    public GarvoDexFilterAdapter(GarvoDexSearch search, SearchScope mode) {
        this.search = search;
        this.mode = mode;
        boolean isCategory = !SearchScope.TYPE.equals(mode);
        basicSection = new BasicFilterAdapter(this, search, isCategory);
        sections.put(FilterSection.BASIC_FILTER, basicSection);
        sections.put(FilterSection.HEADER, new FilterHeaderAdapter(this, mode));
        sections.put(FilterSection.SHOW_ALL, new FilterShowAllAdapter(this, mode, new FilterShowAllAdapter.FilterListener() {

            @Override
            public void onNewFilterResponse(GarvoDexSearch updatedSearch) {

            }
        }));

        // Wine style
        WineStyleFilterAdapter wineStyleFilterAdapter = new WineStyleFilterAdapter(this, new FilterAdapter.WineStyleHandler(search) {
            // Posts the STYLES category, the clicked position and the categories this style
            // conflicts with, so that listeners can react to the choice.
            @Override
            public void onWineStyleSelected(int pos, WineStyle style) {
                EventBus.getDefault().post(new FilterSelection(FilterCategory.STYLES, pos, disabledCategories(style)));
            }

            // A style is disabled as soon as it conflicts with either the selected countries or
            // the selected wine types.
            @Override
            public boolean isWineStyleDisabled(WineStyle style) {
                List<FilterCategory> disabledCategories = disabledCategories(style);
                return !disabledCategories.isEmpty();
            }

            // An empty country or type selection never disables anything. For example, with
            // selected country codes ["fr"] and a style whose country is "it", only COUNTRIES is
            // returned; if the wine types also exclude the style's type, TYPES is added as well.
            public final List<FilterCategory> disabledCategories(WineStyle style) {
                List<FilterCategory> disabledCategories = new ArrayList<>();
                List<String> selected_countries = search.getCountry_codes();
                if (!selected_countries.isEmpty() && !selected_countries.contains(style.getCountry())) {
                    disabledCategories.add(FilterCategory.COUNTRIES);
                }
                List<WineType> wineTypes = basicSection.filterController.getWineTypes();
                if (!wineTypes.isEmpty() && !wineTypes.contains(style.getWine_type_id())) {
                    disabledCategories.add(FilterCategory.TYPES);
                }
                return disabledCategories;
            }
        });
        // The style section is only registered outside STYLE mode; refreshWineStyles, getItem and
        // sectionAt apply the same check, so they never ask for a section that is absent.
        if (!SearchScope.STYLE.equals(mode)) {
            sections.put(FilterSection.WINE_STYLE, wineStyleFilterAdapter);
        }

        // Food
        FoodAdapter foodFilterAdapter = new FoodAdapter(this, new FoodAdapter.FoodListener() {
            @Override
            public boolean isSelected(Food food) {
                // A food counts as selected when its id is in the search's food pairing id list.
                return search.getFood_pairing_ids().contains(food.getId());
            }

            @Override
            public void toggle(Food food) {
                // Adds or removes the id directly in the search's own list, so the next
                // refreshFoodPairing shows the changed selection.
                ArrayList<Long> foodIds = search.getFood_pairing_ids();
                if (foodIds.contains(food.getId())) {
                    foodIds.remove(food.getId());
                } else {
                    foodIds.add(food.getId());
                }
            }
        });
        if (!SearchScope.FOOD.equals(mode)) {
            sections.put(FilterSection.FOOD_PAIRING, foodFilterAdapter);
        }

        // Grapes
        GrapeAdapter grapeFilterAdapter = new GrapeAdapter(this, new FilterAdapter.GrapeHandler(search) {
            @Override
            public void onGrapeSelected(int pos, Grape grape) {

            }

            @Override
            public boolean isGapeSelected(Grape grape) {
                return false;
            }
        });
        // The grape section is registered in every mode, unlike the style and food sections.
        sections.put(FilterSection.GRAPES, grapeFilterAdapter);

        // Country
        CountryAdapter country = new CountryAdapter(this, new FilterAdapter.CountryHandler(search) {
            // Collects the countries of the wine styles that match the chosen style ids and/or
            // wine types, and disables any country outside that set. For example, if styles 5 and
            // 7 come back with countries "fr" and "it", then "es" is disabled. When neither styles
            // nor types are chosen, selected_wine_styles stays null and no country is disabled.
            @Override
            public boolean isCountryDisabled(Country country) {
                List<WineStyle> selected_wine_styles = null;
                List<Long> styleIds = search.getWine_style_ids();
                PriceFilterView priceFilterView = basicSection.filterController;
                // A missing filterController counts as no wine types, so only the style ids
                // restrict the countries.
                List<WineType> wineTypes = priceFilterView != null ? priceFilterView.getWineTypes() : Collections.<WineType>emptyList();
                if (!styleIds.isEmpty() && !wineTypes.isEmpty()) {
                    // Builds the type numbers inline, in the same way toTypeNumbers does, for the
                    // SQL IN clause.
                    ArrayList<Integer> types = new ArrayList<>();
                    for (WineType wineType : wineTypes) {
                        types.add(wineType.number());
                    }
                    selected_wine_styles = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                            .where(WineStyleDao.Properties.Id.in(styleIds),
                                    WineStyleDao.Properties.Wine_type_id.in(types))
                            .list();
                } else if (!styleIds.isEmpty() && wineTypes.isEmpty()) {
                    selected_wine_styles = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                            .where(WineStyleDao.Properties.Id.in(styleIds))
                            .list();
                } else if (styleIds.isEmpty() && !wineTypes.isEmpty()) {
                    ArrayList<Integer> types = new ArrayList<>();
                    for (WineType wineType : wineTypes) {
                        types.add(wineType.number());
                    }
                    selected_wine_styles = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                            .where(WineStyleDao.Properties.Wine_type_id.in(types))
                            .list();
                }

                // A set, so that many styles from the same country collapse into one entry.
                Set<String> styleCountries = new HashSet<>();
                if (selected_wine_styles != null && !selected_wine_styles.isEmpty()) {
                    for (WineStyle style : selected_wine_styles) {
                        styleCountries.add(style.getCountry());
                    }
                }

                // When no style matches, the set is empty and every country stays enabled rather
                // than all of them being greyed out.
                if (!styleCountries.isEmpty()) {
                    return !styleCountries.contains(country.getCode());
                }

                return false;
            }

            // Checks whether the existing type and style selections still make sense alongside
            // this country, using count queries, and posts the conflicting categories with the
            // COUNTRIES event.
            @Override
            public void onCountrySelected(int pos, Country country) {
                EventBus eventBus = EventBus.getDefault();
                FilterCategory selected = FilterCategory.COUNTRIES;
                List<FilterCategory> disabledCategories = new ArrayList<>();
                List<WineType> wineTypes = basicSection.filterController.getWineTypes();
                if (wineTypes != null && !wineTypes.isEmpty()) {
                    // Joins countries to wine styles on country code and counts the styles of the
                    // chosen types in this country; a count of zero means the type selection
                    // conflicts, so TYPES is added.
                    QueryBuilder<Country> countryQuery = WineDatabaseHelper.getCountryDao().queryBuilder();
                    countryQuery.join(CountryDao.Properties.Code, WineStyle.class, WineStyleDao.Properties.Country)
                            .where(WineStyleDao.Properties.Wine_type_id.in(toTypeNumbers(wineTypes)),
                                    WineStyleDao.Properties.Country.eq(country.getCode()));
                    long count = countryQuery.count();
                    if (count == 0) {
                        disabledCategories.add(FilterCategory.TYPES);
                    }
                }

                List<Long> styleIds = search.getWine_style_ids();
                if (styleIds != null && !styleIds.isEmpty()) {
                    // Counts how many of the selected styles come from this country; zero means
                    // the style selection conflicts, so STYLES is added.
                    long count = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                            .where(WineStyleDao.Properties.Country.in(country.getCode()),
                                    WineStyleDao.Properties.Id.in(styleIds))
                            .count();
                    if (count == 0) {
                        disabledCategories.add(FilterCategory.STYLES);
                    }
                }

                eventBus.post(new FilterSelection(selected, pos, disabledCategories));
            }
        });
        sections.put(FilterSection.COUNTRY, country);

        // Vintage
        VintageFilterAdapter vintageFilterAdapter = new VintageFilterAdapter(this, new VintageFilterAdapter.VintageListener() {
            @Override
            public void onYearClicked(int year, View view) {

            }
        });
        sections.put(FilterSection.VINTAGE, vintageFilterAdapter);

        // These calls must come after every sections.put above, because each refresh fetches its
        // adapter with getSection. refreshWineStyles also reads basicSection.filterController,
        // which is created first.
        refreshWineStyles();
        refreshFoodPairing();
        refreshGrapes();
        refreshCountries();
        refreshVintages();
    }

    /**
     * Maps wine types to their numeric ids for SQL IN clauses; an empty input gives an empty list.
     */
    public final List<Integer> toTypeNumbers(List<WineType> wineTypes) {
        ArrayList<Integer> types = new ArrayList<>();
        for (WineType wineType : wineTypes) {
            types.add(wineType.number());
        }
        return types;
    }

    /**
     * Returns the section whose ordinal equals the position; a position of 8 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Enum enumAt(int position) {
        return FilterSection.values()[position];
    }

    /**
     * Clears the section and notifies it before querying, so that it is empty while the new rows
     * load. Selected foods are listed in full by ascending id; with nothing selected, the first
     * three foods by id are shown as suggestions. Nothing happens in FOOD mode, where the section
     * is absent.
     */
    public void refreshFoodPairing() {
        if (!SearchScope.FOOD.equals(mode)) {
            FoodAdapter adapter = (FoodAdapter) getSection(FilterSection.FOOD_PAIRING);
            adapter.foods.clear();
            adapter.onItemsChanged();

            List<Food> foods;
            ArrayList<Long> food_ids = search.getFood_pairing_ids();
            if (food_ids != null && !food_ids.isEmpty()) {
                foods = WineDatabaseHelper.getFoodDao().queryBuilder()
                        .where(FoodDao.Properties.Id.in(food_ids))
                        .orderAsc(FoodDao.Properties.Id)
                        .list();
            } else {
                foods = WineDatabaseHelper.getFoodDao().queryBuilder()
                        .orderAsc(FoodDao.Properties.Id)
                        .limit(3)
                        .list();
            }

            // Rows are only added when the query returned some; an empty result leaves the section
            // cleared.
            if (foods != null && !foods.isEmpty()) {
                adapter = (FoodAdapter) getSection(FilterSection.FOOD_PAIRING);
                adapter.foods.addAll(foods);
                adapter.onItemsChanged();
            }

            // Notifies the outer list, because the food count feeds the grape, country and vintage
            // offsets in sectionAt.
            notifyDataSetChanged();
        }
    }

    /**
     * Works like refreshFoodPairing but in every mode: selected grapes are listed by descending
     * wine count, otherwise the three grapes with the most wines are shown.
     */
    public void refreshGrapes() {
        GrapeAdapter adapter = (GrapeAdapter) getSection(FilterSection.GRAPES);
        adapter.grapes.clear();
        adapter.onItemsChanged();

        List<Grape> grapes;
        ArrayList<Long> grape_ids = search.getGrape_ids();
        if (grape_ids != null && !grape_ids.isEmpty()) {
            grapes = WineDatabaseHelper.getGrapeDao().queryBuilder()
                    .where(GrapeDao.Properties.Id.in(grape_ids))
                    .orderDesc(GrapeDao.Properties.Wines_count)
                    .list();
        } else {
            grapes = WineDatabaseHelper.getGrapeDao().queryBuilder()
                    .orderDesc(GrapeDao.Properties.Wines_count)
                    .limit(3)
                    .list();
        }

        if (grapes != null && !grapes.isEmpty()) {
            adapter = (GrapeAdapter) getSection(FilterSection.GRAPES);
            adapter.grapes.addAll(grapes);
            adapter.onItemsChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * Shows the selected styles by name when there are any. Otherwise it builds up to five
     * suggestions: the user's most-rated styles that match the current wine types first, padded
     * with fixed default style ids chosen per wine type.
     */
    public void refreshWineStyles() {
        if (!SearchScope.STYLE.equals(mode)) {
            WineStyleFilterAdapter adapter = (WineStyleFilterAdapter) getSection(FilterSection.WINE_STYLE);
            adapter.styles.clear();
            adapter.onItemsChanged();

            List<WineStyle> wineStyles = null;
            ArrayList<Long> styleIds = search.getWine_style_ids();
            if (styleIds != null && !styleIds.isEmpty()) {
                wineStyles = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                        .where(WineStyleDao.Properties.Id.in(styleIds))
                        .orderAsc(WineStyleDao.Properties.Name)
                        .list();
            } else {
                PriceFilterView filterController = basicSection.filterController;
                // When the controller reports no types, the types stored on the search are used
                // instead.
                List<WineType> wineTypes = filterController != null ? filterController.getWineTypes() : new ArrayList<WineType>();
                if (wineTypes.isEmpty() && search.getWine_types() != null) {
                    wineTypes.addAll(search.getWine_types());
                }

                // User
                List<UserWineStyle> userWineStyles = WineDatabaseHelper.getUserWineStyleDao().queryBuilder()
                        .where(UserWineStyleDao.Properties.Ratings_count.isNotNull(),
                                UserWineStyleDao.Properties.Ratings_count.gt(0))
                        .orderDesc(UserWineStyleDao.Properties.Ratings_count)
                        .limit(5)
                        .list();

                List<WineStyle> userStyles = null;
                if (userWineStyles != null && !userWineStyles.isEmpty()) {
                    userStyles = new ArrayList<>();
                    for (UserWineStyle userWineStyle : userWineStyles) {
                        WineStyle wineStyle = userWineStyle.getWineStyle();
                        // Keeps only the user styles whose wine type id the current wineTypes list
                        // contains; with no types, userStyles ends up as an empty list rather than
                        // null.
                        if (wineTypes.contains(wineStyle.getWine_type_id())) {
                            userStyles.add(wineStyle);
                        }
                    }
                }

                // The red defaults are also used when no type is chosen, so the fallback list is
                // never empty.
                List<Integer> typeIds = new ArrayList<>(wineTypes.size() * 5);
                if (wineTypes.isEmpty() || wineTypes.contains(WineType.RED)) {
                    typeIds.add(98);
                    typeIds.add(32);
                    typeIds.add(3);
                    typeIds.add(180);
                    typeIds.add(264);
                }

                if (wineTypes.contains(WineType.WHITE)) {
                    typeIds.add(55);
                    typeIds.add(24);
                    typeIds.add(149);
                    typeIds.add(186);
                    typeIds.add(202);
                }

                if (wineTypes.contains(WineType.SPARKLING)) {
                    typeIds.add(50);
                    typeIds.add(172);
                    typeIds.add(216);
                    typeIds.add(215);
                    typeIds.add(125);
                }

                if (wineTypes.contains(WineType.ROSE)) {
                    typeIds.add(173);
                    typeIds.add(95);
                    typeIds.add(213);
                }

                if (wineTypes.contains(WineType.DESSERT)) {
                    typeIds.add(195);
                    typeIds.add(206);
                    typeIds.add(136);
                    typeIds.add(97);
                }

                if (wineTypes.contains(WineType.FORTIFIED)) {
                    typeIds.add(170);
                }

                // The ids are sorted ascending and cut to five, so with several types the smallest
                // ids win regardless of their type. For WHITE plus SPARKLING, the sorted ids start
                // 24, 50, 55, 125, 149, and those five are queried.
                Collections.sort(typeIds);
                List<Integer> styleSubList = typeIds.subList(0, Math.min(5, typeIds.size()));

                wineStyles = WineDatabaseHelper.getWineStyleDao().queryBuilder()
                        .where(WineStyleDao.Properties.Id.in(styleSubList))
                        .orderAsc(WineStyleDao.Properties.Name)
                        .list();

                // For example, with user styles A and B and defaults B, C, D, E, F, the loop skips
                // B (same id) and adds C, D and E, then stops at five.
                if (userStyles != null) {
                    // This is a way to make sure we display user styles first but also padding with default ones
                    if (userStyles.size() < 5 && wineStyles != null) {
                        for (WineStyle wineStyle : wineStyles) {
                            boolean add = true;
                            for (WineStyle userStyle : userStyles) {
                                if (userStyle.getId().equals(wineStyle.getId())) {
                                    add = false;
                                    break;
                                }
                            }

                            if (add) {
                                userStyles.add(wineStyle);
                                if (userStyles.size() == 5) {
                                    break;
                                }
                            }
                        }
                    }
                    // Whenever user styles were found, this list replaces the default query
                    // result, even if no padding was needed.
                    wineStyles = userStyles;
                }
            }

            if (wineStyles != null && !wineStyles.isEmpty()) {
                adapter = (WineStyleFilterAdapter) getSection(FilterSection.WINE_STYLE);
                adapter.styles.addAll(wineStyles);
                adapter.onItemsChanged();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Style rows start at position 2, after the basic row and the style header. The country offset
     * adds the style, food and grape counts plus 8, subtracting 2 for an absent section. For
     * example, in TYPE mode with three items in each section, the offset is 3+8+3+3 = 17, which
     * matches the first country row sectionAt reports, so position 17 maps to index 0. Any other
     * section yields null.
     */
    public Object getItem(int position) {
        FilterSection filterSection = sectionAt(position);
        switch (filterSection) {
            case WINE_STYLE:
                return ((WineStyleFilterAdapter) getSection(FilterSection.WINE_STYLE)).styles.get(position - 2);
            case COUNTRY:
                Section wineStyle = getSection(FilterSection.WINE_STYLE);
                int offset = wineStyle != null ? wineStyle.getCount() : -2;
                offset += 8;
                offset += getSection(FilterSection.FOOD_PAIRING) != null ? getSection(FilterSection.FOOD_PAIRING).getCount() : -2;
                offset += getSection(FilterSection.GRAPES).getCount();
                CountryAdapter country = (CountryAdapter) getSection(FilterSection.COUNTRY);
                int adjustedPos = Math.max(position - offset, 0);
                return country.countries.get(adjustedPos);
        }

        return null;

    }

    /**
     * Shows the search's selected years, reusing that list directly; with none selected, it shows
     * the first three entries of FilterSelectVintageActivity.createYearList.
     */
    public void refreshVintages() {
        VintageFilterAdapter adapter = (VintageFilterAdapter) getSection(FilterSection.VINTAGE);
        adapter.years.clear();
        adapter.onItemsChanged();

        List<Integer> years = null;
        ArrayList<Integer> wineYears = search.getWine_years();
        if (wineYears == null || wineYears.isEmpty()) {
            List<Integer> yearList = FilterSelectVintageActivity.createYearList();
            years = new ArrayList<>();
            for (int i = 0, e = yearList.size(); i < e; i++) {
                years.add(yearList.get(i));
                if (years.size() >= 3) {
                    break;
                }
            }
        } else {
            years = wineYears;
        }

        // An empty year list, from either source, leaves the section cleared.
        if (!years.isEmpty()) {
            adapter = (VintageFilterAdapter) getSection(FilterSection.VINTAGE);
            adapter.years.addAll(years);
            adapter.onItemsChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * Selected countries are listed by descending wine count; otherwise the three countries with
     * the most wines are shown.
     */
    public void refreshCountries() {
        CountryAdapter adapter = (CountryAdapter) getSection(FilterSection.COUNTRY);
        adapter.countries.clear();
        adapter.onItemsChanged();

        List<Country> countries;
        ArrayList<String> countryCodes = search.getCountry_codes();
        if (countryCodes != null && !countryCodes.isEmpty()) {
            countries = WineDatabaseHelper.getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Code.in(countryCodes))
                    .orderDesc(CountryDao.Properties.Wines_count)
                    .list();
        } else {
            countries = WineDatabaseHelper.getCountryDao().queryBuilder()
                    .orderDesc(CountryDao.Properties.Wines_count)
                    .limit(3)
                    .list();
        }

        if (countries != null && !countries.isEmpty()) {
            adapter = (CountryAdapter) getSection(FilterSection.COUNTRY);
            adapter.countries.addAll(countries);
            adapter.onItemsChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * For example, in TYPE mode with three items per section: the style header is at 1, styles at
     * 2–4 and show-all at 5; the food header is at 6 and its show-all at 10; the grape header at
     * 11 and show-all at 15; the country header at 16, countries at 17–19 and show-all at 20; the
     * vintage header at 21 and its last row at 25.
     */
    @Override
    public FilterSection sectionAt(int position) {
        // Each list section is laid out as a header row, its items and a show-all row
        int wineStyleHeaderOffset = !SearchScope.STYLE.equals(mode) ? 1 : 0;
        // In STYLE mode both style offsets collapse to 0, so the food header lands at 1. In FOOD
        // mode the food offsets collapse to 0 and the grapes start right after the style show-all
        // row.
        int wineStyleOffset = SearchScope.STYLE.equals(mode) ? 0
                : wineStyleHeaderOffset + 1 + getSection(FilterSection.WINE_STYLE).getCount();

        int foodHeaderOffset = SearchScope.FOOD.equals(mode) ? 0 : wineStyleOffset + 1;
        int foodOffset = SearchScope.FOOD.equals(mode) ? foodHeaderOffset : foodHeaderOffset + 1;
        foodOffset += SearchScope.FOOD.equals(mode) ? 0 : getSection(FilterSection.FOOD_PAIRING).getCount();

        int grapeStart = SearchScope.FOOD.equals(mode) ? wineStyleOffset : foodOffset;
        int grapeHeaderOffset = grapeStart + 1;
        int grapesOffset = grapeHeaderOffset + 1 + getSection(FilterSection.GRAPES).getCount();

        int countryHeaderOffset = grapesOffset + 1;
        int countryOffset = countryHeaderOffset + 1 + getSection(FilterSection.COUNTRY).getCount();

        int vintageHeaderOffset = countryOffset + 1;
        int vintageOffset = vintageHeaderOffset + 1 + getSection(FilterSection.VINTAGE).getCount();

        // Position 0 is tested first, because the collapsed offsets of a skipped section are also
        // 0 and would otherwise match as HEADER or SHOW_ALL.
        if (position == 0) {
            return FilterSection.BASIC_FILTER;
        } else if (position == wineStyleHeaderOffset || position == foodHeaderOffset || position == grapeHeaderOffset || position == countryHeaderOffset || position == vintageHeaderOffset) {
            return FilterSection.HEADER;
        } else if (position == wineStyleOffset || position == foodOffset || position == grapesOffset || position == countryOffset || position == vintageOffset) {
            return FilterSection.SHOW_ALL;
        } else if (position > wineStyleHeaderOffset && position < wineStyleOffset) {
            return FilterSection.WINE_STYLE;
        } else if (position > foodHeaderOffset && position < foodOffset) {
            return FilterSection.FOOD_PAIRING;
        } else if (position > grapeHeaderOffset && position < grapesOffset) {
            return FilterSection.GRAPES;
        } else if (position > countryHeaderOffset && position < countryOffset) {
            return FilterSection.COUNTRY;
        } else if (position > vintageHeaderOffset && position < vintageOffset) {
            return FilterSection.VINTAGE;
        } else {
            // Any position past the last vintage show-all row, or a negative one, reaches this
            // branch.
            throw new IllegalArgumentException("position " + position + " not handled");
        }
    }
}
