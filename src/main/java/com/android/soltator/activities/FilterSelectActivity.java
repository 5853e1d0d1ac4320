/*
 * Runs the filter picker for the wine explore search: a tab per filter type, each tab a pager page
 * whose fragment asks this activity, through FilterFragment.FilterCallbacks, for chip lists,
 * facets, counts and personal ratings. onCreate reads the current GarvoDexSearch and scope from
 * the intent extras, loads the user's average ratings per style, country and grape from the local
 * database, then builds the tabs from ModelConverter.getFilterTypes(mainFilter). Fragments change
 * the shared garvoDexSearch lists in place, and FilterSnapshot events posted on EventBus bring the
 * tab badges and the clear button back in step. A sticky FacetsFilter event supplies server
 * facets, and those decide which tabs are enabled and which chips a faceted search shows. Lookup
 * lists are loaded from the database on first use and then kept for the life of the activity.
 */
package com.android.soltator.activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GrapeDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.android.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.android.soltator.databasemanager.vivinomodels.RegionDao;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.WineryDao;
import com.android.vivino.restmanager.vivinomodels.Facet;
import com.android.soltator.restmanager.vivinomodels.Facets;
import com.android.soltator.views.FilterTabLayout;
import com.android.soltator.views.ViewUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import app.wine.model.SearchScope;
import app.filter2.TasteFragment;
import app.filter2.FilterFragment;
import app.account.helpers.ExploreFilters;
import app.model.holder.FacetsFilter;
import app.model.holder.FilterDoneEvent;
import app.search.explorer.SearchFilter;
import app.wine.model.WineAttribute;
import app.db.WineDatabaseHelper;
import app.pager.WrappingPagerAdapter;

import app.transitions.TransitionEndListener;

import app.converter.ModelConverter;

import sdk.utils.NetworkUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import soltator.web.app.R;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * Serves as the host and data source for every filter fragment, and as the
 * FilterTabLayout.IHelper. Most of its state is public and lives for one screen: onCreate fills
 * the search and the rating maps before any fragment asks for items.
 */
public class FilterSelectActivity extends BaseActivity
        implements FilterFragment.FilterCallbacks, FilterTabLayout.IHelper {
    public static final String TAG = FilterSelectActivity.class.getSimpleName();
    
    /**
     * Tab order, one entry per pager page, filled once in onCreate; position i of the pager, of
     * the tab layout and of this list all refer to the same filter type.
     */
    public final List<WineAttribute> filterTypes = new ArrayList<>();
    /**
     * Last page that setPrimaryItem handled in faceted mode; -1 means none yet, so the first page
     * always gets loaded.
     */
    public int currentPageIndex = -1;

    public View clearAllButton;
    public TabLayout tabLayout;
    public WrappingViewPager viewPager;
    public View doneButton;
    public View footerView;

    /**
     * Shared by every FilterItem to draw its random id, so items built at different times get ids
     * that are independent of each other.
     */
    public static final Random RANDOM = new Random();
    public FilterPagerAdapter pagerAdapter;

    /**
     * Words of the last normalized text query, split on single spaces, handed back to fragments
     * through getLabels; null until the first non-empty query.
     */
    public String[] searchWords;

    /**
     * True when the fragments should filter by server facets; it gates page reloads in
     * setPrimaryItem and the greying of tabs that have no facet results.
     */
    public boolean facetedSearch;
    public SearchFilter exploreRequest;
    public GarvoDexSearch garvoDexSearch;

    /**
     * Average personal rating keyed by wine style id, country code and grape id; filled by
     * onCreate's queries and read only by getRating. A failed query leaves its map partly filled
     * or empty, and getRating then returns null for the missing keys.
     */
    public Map<Long, Float> styleRatings = new HashMap<>();
    public Map<String, Float> countryRatings = new HashMap<>();
    public Map<Long, Float> grapeRatings = new HashMap<>();

    /**
     * Scope the picker was opened for; getMainFilterType maps it to a tab type, and that type is
     * left out of the clear-all check and the clear-all action.
     */
    public SearchScope mainFilter;

    /**
     * Set only when the scope is TYPE and the search already holds red or white; getItemsFor picks
     * the default grape sample with them, red taking precedence.
     */
    public boolean hasRed;
    public boolean hasWhite;

    /**
     * Last facets received from the sticky FacetsFilter event; onFilterChanged sets it to null,
     * after which only the per-type cache in facetsByType answers.
     */
    public Facets facets;
    /**
     * True after getItemsByQuery and false after the default or facet builders; showRatingColor
     * returns it, so ratings are coloured only in search results.
     */
    public boolean searching;
    public boolean facetsLoaded;

    /**
     * Per-type facet cache, consulted first by fetchFacet; storeFacet and the FacetsFilter handler
     * write it, and onFilterChanged cuts it down to the changed type.
     */
    public Map<WineAttribute, Facet> facetsByType = new HashMap<>();
    public WineAttribute selectedFilter;

    public FilterFragment filterFragment;
    public List<Country> countries;
    public List<WineStyle> wineStyles;
    /**
     * Built once in buildDefaultItems for STYLE: countries by code in name order, and styles
     * grouped by country code in the order getWineStyles returns them (by country).
     */
    public LinkedHashMap<String, Country> countryByCode;
    public LinkedHashMap<String, ArrayList<WineStyle>> stylesByCountry;
    public List<Grape> popularGrapes;
    public List<Country> popularCountries;

    public List<Grape> allGrapes;
    public List<Food> meatPairings;

    public List<Food> cheesePairings;
    public List<Food> seafoodPairings;
    public List<Food> otherPairings;
    public List<Integer> vintageYears;
    /**
     * Set once the screen is created; the first query consumes it.
     */
    public boolean ignoreBackPress;

    /**
     * Asks the fragment on the current page to load its data again; does nothing until
     * setPrimaryItem has set a current fragment.
     */
    public final void updateFragment() {
        if (pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.loadData();
        }
    }
    
    /**
     * Loads all countries sorted by name on the first call and returns the same list afterwards;
     * this list also backs countryByCode.
     */
    public final List<Country> getCountries() {
        if (countries == null) {
            QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
            queryBuilder.orderAsc(CountryDao.Properties.Name);
            countries = queryBuilder.list();
        }
        return countries;
    }

    /**
     * Builds the vintage list once, newest first: from the current calendar year down to 1790
     * inclusive. The do-while adds the current year before it tests the bound, so the list is
     * never empty; with a current year Y it holds Y minus 1789 entries.
     */
    public final List<Integer> getVintageYears() {
        if (vintageYears == null) {
            vintageYears = new ArrayList<>();
            int i = Calendar.getInstance().get(Calendar.YEAR);
            do{
                vintageYears.add(i);
            } while (--i >= 1790);
        }
        return vintageYears;
    }

    /**
     * Loads every wine style ordered by its country column, once; that order is what lets
     * stylesByCountry group styles country by country.
     */
    public final List<WineStyle> getWineStyles() {
        if (wineStyles == null) {
            QueryBuilder<WineStyle> queryBuilder = WineDatabaseHelper.getWineStyleDao().queryBuilder();
            queryBuilder.orderAsc(WineStyleDao.Properties.Country);
            wineStyles = queryBuilder.list();
        }
        return wineStyles;
    }

    /**
     * Maps the scope by ordinal: 0 gives TYPE, 1 STYLE, 2 PAIRING; any other ordinal, or no scope,
     * gives null, so no type is then excluded from clearing.
     */
    public final WineAttribute getMainFilterType() {
        if (mainFilter != null) {
            switch (mainFilter.ordinal()) {
                case 0:
                    return WineAttribute.TYPE;
                case 1:
                    return WineAttribute.STYLE;
                case 2:
                    return WineAttribute.PAIRING;
            }
        }
        return null;
    }

    /**
     * Loads the 40 countries with the highest wines count, once, for the popular header in the
     * country tab.
     */
    public final List<Country> getPopularCountries() {
        if (popularCountries == null) {
            QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
            queryBuilder.orderDesc(CountryDao.Properties.Wines_count);
            queryBuilder.limit(40);
            popularCountries = queryBuilder.list();
        }
        return popularCountries;
    }

    /**
     * Supplies one fragment per entry of filterTypes and tracks which one is on screen, so that
     * activity callbacks can reach it.
     */
    public class FilterPagerAdapter extends WrappingPagerAdapter {
        /**
         * Set by setPrimaryItem to the page the pager reports as primary; updateFragment, the
         * clear handler and bindFragment all rely on it.
         */
        public FilterFragment currentFragment;

        public final Context context;

        public FilterPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Builds the fragment for that position through getItem and reads the filter_type argument
         * back from it, so it always agrees with the fragment factory below.
         */
        public final WineAttribute getFilterTypeAt(int position) {
            Bundle args = getItem(position).getArguments();
            return (WineAttribute) args.getSerializable("filter_type");
        }

        /**
         * Creates a fresh fragment on each call: the attribute at ordinal 2 gets a TasteFragment,
         * while every other type gets a FilterFragment carrying the faceted flag and the explore
         * request.
         */
        @Override
        public FilterFragment getItem(int position) {
            // The taste tab has its own fragment.
            if (filterTypes.get(position).ordinal() != 2) {
                return FilterFragment.newInstance(filterTypes.get(position), facetedSearch, exploreRequest);
            }
            return TasteFragment.newInstance(filterTypes.get(position));
        }

        @Override
        public int getCount() {
            return filterTypes.size();
        }

        /**
         * Turns the tab's filter type into a string resource id through ExploreFilters and
         * resolves it with the adapter's context.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(ExploreFilters.getFilterTitle(getFilterTypeAt(position)));
        }

        /**
         * Called by the pager whenever the primary page is set, often more than once for the same
         * page. The index check keeps the reload to one per change of page, and only in faceted
         * mode. currentFragment is assigned first, so collapse and loadData both act on the page
         * that has just become primary.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (FilterFragment) object;
            if (currentPageIndex != position && facetedSearch) {
                currentPageIndex = position;
                if (pagerAdapter.currentFragment != null) {
                    pagerAdapter.currentFragment.collapse();
                }
                updateFragment();
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Shows the clear-all button only when something clearable is selected: any non-empty list
     * other than the one matching the main filter type, or any sensory value. It hides the button
     * first so that every other path leaves it hidden. These conditions have to stay the same as
     * the ones in the clear-all click handler in onCreate.
     */
    public final void updateClearButton() {
        clearAllButton.setVisibility(View.GONE);
        WineAttribute mainType = getMainFilterType();
        if (garvoDexSearch != null &&
                ((!WineAttribute.TYPE.equals(mainType) && garvoDexSearch.getWine_types() != null && !garvoDexSearch.getWine_types().isEmpty()) ||
                (!WineAttribute.STYLE.equals(mainType) && garvoDexSearch.getWine_style_ids() != null && !garvoDexSearch.getWine_style_ids().isEmpty()) ||
                (!WineAttribute.PAIRING.equals(mainType) && garvoDexSearch.getFood_pairing_ids() != null && !garvoDexSearch.getFood_pairing_ids().isEmpty()) ||
                (garvoDexSearch.getWine_years() != null && !garvoDexSearch.getWine_years().isEmpty()) ||
                (garvoDexSearch.getGrape_ids() != null && !garvoDexSearch.getGrape_ids().isEmpty()) ||
                (garvoDexSearch.getCountry_codes() != null && !garvoDexSearch.getCountry_codes().isEmpty()) ||
                ExploreFilters.hasSensoryFilters(garvoDexSearch))) {
            clearAllButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isReady() {
        return facetsLoaded;
    }

    @Override
    public void reloadFacets() {
        // Takes the pager back to its first page; viewPager is null only before onCreate has found
        // it.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public String[] getLabels() {
        return searchWords;
    }

    @Override
    public GarvoDexSearch getExploreSearch() {
        return garvoDexSearch;
    }

    @Override
    public void onFilterChanged(WineAttribute type) {
        Facet facet = facetsByType.get(type);
        facetsByType.clear();
        facetsByType.put(type, facet);
        facets = null;
    }

    @Override
    public boolean showRatingColor() {
        return searching;
    }

    @Override
    public int getSelectedNumberOfItems(WineAttribute type) {
        if (type != null) {
            switch (type) {
                case TYPE:
                    return garvoDexSearch.getWine_types() != null ? garvoDexSearch.getWine_types().size() : 0;
                case COUNTRY:
                    return garvoDexSearch.getCountry_codes() != null ? garvoDexSearch.getCountry_codes().size() : 0;
                case STYLE:
                    return garvoDexSearch.getWine_style_ids() != null ? garvoDexSearch.getWine_style_ids().size() : 0;
                case VINTAGE:
                    return garvoDexSearch.getWine_years() != null ? garvoDexSearch.getWine_years().size() : 0;
                case GRAPE:
                    return garvoDexSearch.getGrape_ids() != null ? garvoDexSearch.getGrape_ids().size() : 0;
                case PAIRING:
                    return garvoDexSearch.getFood_pairing_ids() != null ? garvoDexSearch.getFood_pairing_ids().size() : 0;
                default:
                    // The taste tab counts each sensory filter that is set.
                    if (type.ordinal() == 2) {
                        int count = 0;
                        count += (garvoDexSearch.getSweetness() != null) ? 1 : 0;
                        count += (garvoDexSearch.getAcidity() != null) ? 1 : 0;
                        count += (garvoDexSearch.getFizziness() != null) ? 1 : 0;
                        count += (garvoDexSearch.getIntensity() != null) ? 1 : 0;
                        count += (garvoDexSearch.getTannin() != null) ? 1 : 0;
                        return count;
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Builds a full-text join between a table and its virt_ companion on rowid, with a single
     * MATCH parameter. For "GRAPE" it produces SELECT * FROM GRAPE TN JOIN virt_GRAPE ON
     * virt_GRAPE.rowid = TN.rowid WHERE virt_GRAPE MATCH (?). SELECT * puts the base table's
     * columns first, which is why callers can read the entity from column 0.
     */
    public final String buildVirtualTableQuery(String tableName) {
        StringBuilder querySb = new StringBuilder();
        querySb.append("SELECT * FROM ").append(tableName).append(" TN ");
        querySb.append("JOIN virt_").append(tableName).append(" ON virt_").append(tableName).append(".rowid = TN.rowid ");
        querySb.append("WHERE virt_").append(tableName).append(" MATCH (?)");
        return querySb.toString();
    }

    @Override
    public boolean isFacetEnabled() {
        if (ignoreBackPress) {
            ignoreBackPress = false;
            return true;
        }
        return false;
    }

    /**
     * Tells whether a tab should be enabled in faceted mode. A type without facet support always
     * counts as having results; a supported type needs a facet, from the cache or the shared
     * facets, with at least one id.
     */
    public final boolean hasFacetResults(int position) {
        WineAttribute filterType = filterTypes.get(position);
        if (NetworkUtils.supportsFacets(filterType)) {
            Facet facet = fetchFacet(filterType, false);
            if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus can be null when no view has focus; the exception this causes is
        // swallowed, so the call is then a no-op.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view, WineAttribute type) {
        this.selectedFilter = type;
        hideKeyboard();
        filterFragment = new FilterFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, filterFragment, null);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter_select);

        // From Android M on, dark status bar icons on a white status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // Without extras there is no search to edit, so the activity finishes at once and none of
        // the views are set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Load the current search
            if (extras.containsKey("we_search")) {
                garvoDexSearch = (GarvoDexSearch) extras.getSerializable("we_search");
            } else {
                // If there was no we_search then reconstruct it.
                garvoDexSearch = ExploreFilters.readSearchFromBundle(extras);
            }

            if (extras.containsKey("main_filter")) {
                mainFilter = (SearchScope) extras.getSerializable("main_filter");
                // Red and white presence is only recorded when the scope is TYPE; with any other
                // scope both flags stay false and the grape defaults get no wine type.
                if (SearchScope.TYPE.equals(mainFilter) && garvoDexSearch != null && garvoDexSearch.getWine_types() != null){
                    for (WineType wineType: garvoDexSearch.getWine_types()){
                        if (WineType.RED.equals(wineType)){
                            hasRed = true;
                        } else if (WineType.WHITE.equals(wineType)){
                            hasWhite = true;
                        }
                    }
                }
            }

            if (extras.containsKey("ARG_EXPLORE_FACETED_SEARCH")) {
                facetedSearch = extras.getBoolean("ARG_EXPLORE_FACETED_SEARCH");
            }

            if (extras.containsKey("ARG_EXPLORE_REQUEST_MODEL")) {
                exploreRequest = (SearchFilter) extras.getSerializable("ARG_EXPLORE_REQUEST_MODEL");
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

        clearAllButton = findViewById(R.id.clear_all);
        doneButton = findViewById(R.id.done);
        footerView = findViewById(R.id.footer);
        // Clears in place every selection list except the one owned by the main filter type, plus
        // the sensory values, mirroring updateClearButton. The lists belong to the shared search
        // object, so fragments see the cleared state without copying. FilterMarker is posted only
        // when a page fragment exists; the FilterSnapshot is always posted, and this activity's
        // own subscriber then redraws the badges and hides the button.
        clearAllButton.setOnClickListener(view -> {
            WineAttribute mainType = getMainFilterType();
            if (garvoDexSearch != null) {
                if (!WineAttribute.TYPE.equals(mainType) && garvoDexSearch.getWine_types() != null && !garvoDexSearch.getWine_types().isEmpty()) {
                    garvoDexSearch.getWine_types().clear();
                }
                if (!WineAttribute.STYLE.equals(mainType) && garvoDexSearch.getWine_style_ids() != null && !garvoDexSearch.getWine_style_ids().isEmpty()) {
                    garvoDexSearch.getWine_style_ids().clear();
                }
                if (!WineAttribute.PAIRING.equals(mainType) && garvoDexSearch.getFood_pairing_ids() != null && !garvoDexSearch.getFood_pairing_ids().isEmpty()) {
                    garvoDexSearch.getFood_pairing_ids().clear();
                }
                if (garvoDexSearch.getWine_years() != null && !garvoDexSearch.getWine_years().isEmpty()) {
                    garvoDexSearch.getWine_years().clear();
                }
                if (garvoDexSearch.getGrape_ids() != null && !garvoDexSearch.getGrape_ids().isEmpty()) {
                    garvoDexSearch.getGrape_ids().clear();
                }
                if (garvoDexSearch.getCountry_codes() != null && !garvoDexSearch.getCountry_codes().isEmpty()) {
                    garvoDexSearch.getCountry_codes().clear();
                }

                ExploreFilters.clearSensoryFilters(garvoDexSearch);

                if (pagerAdapter.currentFragment != null) {
                    pagerAdapter.currentFragment.refreshAdapter();
                    EventBus.getDefault().post(new ExploreFilters.FilterMarker());
                }
                EventBus.getDefault().post(new ExploreFilters.FilterSnapshot(selectedFilter, garvoDexSearch));
            }
        });
        updateClearButton();
        // Posts FilterDoneEvent before finishing, so subscribers can pick up the edited search
        // before the exit transition runs.
        doneButton.setOnClickListener(view -> {
            EventBus.getDefault().post(new FilterDoneEvent());
            supportFinishAfterTransition();
        });

        ignoreBackPress = true;
        // Taps on either clickable view act exactly like pressing done.
        findViewById(R.id.clickable_view).setOnClickListener(v -> doneButton.performClick());
        findViewById(R.id.clickable_view_2).setOnClickListener(v -> doneButton.performClick());
        // Wine style rating

        String sql = " from USER_VINTAGE UV" +
                "  JOIN REVIEW RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                " JOIN " + "VINTAGE" + " b ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = b." + VintageDao.Properties.Id.columnName +
                " JOIN " + "WINE" + " c ON b." + VintageDao.Properties.Wine_id.columnName + " = c." + WineDao.Properties.Id.columnName +
                " JOIN " + "WINE_STYLE" + " d ON c." + WineDao.Properties.Style_id.columnName + " = d." + WineStyleDao.Properties.Id.columnName +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId();
        //Grouping by regional styles.
        sql = "select d." + WineStyleDao.Properties.Id.columnName + ", AVG(RATING) " + sql + " AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 )";
        sql += " GROUP BY " + "d." + WineStyleDao.Properties.Id.columnName;
        Cursor cursor = null;
        try {
            // Any failure here is swallowed, so ratings never stop the screen from opening; the
            // cursor is also closed in finally for the error path.
            cursor = WineDatabaseHelper.database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    float rating = cursor.getFloat(1);
                    styleRatings.put(id, rating);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Ratings are optional; the map stays as far as it was filled.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Countries rating

        sql = " ( SELECT UV." + UserVintageDao.Properties.Local_id.columnName +
                ", IFNULL( C." + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName +
                ") AS COUNTRY , UV." + UserVintageDao.Properties.Review_id.columnName + ", RV." + ReviewDao.Properties.Rating.columnName + " FROM " + "USER_VINTAGE" + " UV" +
                "  JOIN " + "REVIEW" + " RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                " JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName +
                " LEFT JOIN " + "CORRECTIONS" + " C  ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName +
                " AND C." + CorrectionsDao.Properties.Country.columnName + " != '' " +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() +
                " UNION " +
                " SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", R." + RegionDao.Properties.Country.columnName +
                ", UV." + UserVintageDao.Properties.Review_id.columnName + ", RV." + ReviewDao.Properties.Rating.columnName + " FROM " + "USER_VINTAGE" + " UV" +
                "  JOIN " + "REVIEW" + " RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                " JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "WINE" + " W  ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " JOIN " + "WINERY" + " WR  ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName +
                " LEFT JOIN " + "REGION" + " R  ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName +
                " WHERE W." + WineDao.Properties.Region_id.columnName + " == '' " +
                " AND WR." + WineryDao.Properties.Region_id.columnName + " != '' " +
                " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() +
                " UNION " +
                " SELECT UV." + UserVintageDao.Properties.Local_id.columnName + ", LW." + LightWineryDao.Properties.Country.columnName + ", UV." + UserVintageDao.Properties.Review_id.columnName +
                ", RV." + ReviewDao.Properties.Rating.columnName +
                " FROM " + "USER_VINTAGE" + " UV" +
                "  JOIN " + "REVIEW" + " RV ON RV." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName +
                " JOIN " + "VINTAGE" + " V  ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName +
                " JOIN " + "LIGHT_WINERY" + " LW  ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName +
                " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() + " ) ";
        // The outer query drops empty or null countries and zero-rated reviews, then averages per
        // country code, the key that getRating looks up.
        sql = "SELECT COUNTRY, AVG(RATING) FROM " + sql;
        sql += " WHERE COUNTRY IS NOT NULL AND COUNTRY <> ''  AND " + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.Review_id.columnName + " NOT IN ( SELECT " + ReviewDao.Properties.Local_id.columnName + " FROM " + "REVIEW" + " WHERE " + ReviewDao.Properties.Rating.columnName + " = 0.0 ) GROUP BY COUNTRY ";
        cursor = null;
        try {
            cursor = WineDatabaseHelper.database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    float rating = cursor.getFloat(1);
                    countryRatings.put(id, rating);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Ratings are optional; the map stays as far as it was filled.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Grapes rating
        sql = "(SELECT ";
        sql += "UV." + UserVintageDao.Properties.Local_id.columnName + ", ";
        sql += "CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Name.columnName + " ELSE G." + GrapeDao.Properties.Name.columnName + " END AS NAME, ";
        sql += "CASE WHEN GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " IS NOT NULL THEN GC." + GrapeDao.Properties.Id.columnName + " ELSE G." + GrapeDao.Properties.Id.columnName + " END AS ID, ";
        sql += "REV." + ReviewDao.Properties.Rating.columnName;
        sql += " FROM " + "USER_VINTAGE" + " UV JOIN " + "VINTAGE" + " V ON UV." + UserVintageDao.Properties.Vintage_id.columnName + " = V." + VintageDao.Properties.Id.columnName;
        sql += " JOIN " + "REVIEW" + " REV ON UV." + UserVintageDao.Properties.Review_id.columnName + " = REV." + ReviewDao.Properties.Local_id.columnName +
                " AND REV." + ReviewDao.Properties.Rating.columnName + " != 0.0";
        sql += " JOIN " + "WINE" + " W ON V." + VintageDao.Properties.Wine_id.columnName + " = W." + WineDao.Properties.Id.columnName;
        sql += " LEFT JOIN " + "GRAPE_TO_WINE" + " GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName;
        sql += " LEFT JOIN " + "GRAPE" + " G ON G." + GrapeDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName;
        sql += " LEFT JOIN " + "GRAPE_TO_CORRECTIONS" + " GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName;
        sql += " LEFT JOIN " + "GRAPE" + " GC ON GC." + GrapeDao.Properties.Id.columnName + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName;
        sql += " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId();
        sql += " ) WHERE " + GrapeDao.Properties.Id.columnName + " IS NOT NULL";

        sql = "SELECT " + GrapeDao.Properties.Id.columnName + ", AVG(RATING) FROM " + sql + " GROUP BY " + GrapeDao.Properties.Id.columnName;
        cursor = null;
        try {
            cursor = WineDatabaseHelper.database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    float rating = cursor.getFloat(1);
                    grapeRatings.put(id, rating);
                }
                cursor.close();
            }

        } catch (Exception e) {
            // Ratings are optional; the map stays as far as it was filled.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //Build the tabs
        filterTypes.addAll(ModelConverter.getFilterTypes(mainFilter));

        tabLayout = findViewById(R.id.filter_buttons);
        viewPager = findViewById(R.id.wrapping_view_pager);
        // The adapter is set, the tabs are created from it by setupWithViewPager, and only then
        // can initTabs give each tab its custom view and badge; updateTabBadge needs that custom
        // view.
        viewPager.setAnimationDuration(250);
        pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        initTabs(tabLayout);

        selectedFilter = (WineAttribute) getIntent().getSerializableExtra("ARG_SELECTED_FILTER_TYPE");
        if (selectedFilter != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(filterTypes.indexOf(selectedFilter));
            // indexOf returns -1 for a type that is not among the tabs, and getTabAt(-1) then
            // gives null, so no tab is selected then.
            if (tab != null) {
                tab.select();
            }
        }

        // Every page callback hides the keyboard, so a half-typed search field never stays open
        // over another tab. Badges are redrawn once the scroll settles or goes idle, because a
        // page change can change which tabs have facets.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hideKeyboard();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                    updateTabBadges(tabLayout);
                }
            }
        });

        // Enter transition for Lollipop and later. ORDERING_SEQUENTIAL runs the slide first and
        // the fade second: the pager slides down from the top for 250 ms after a 250 ms delay,
        // then the footer fades in for 250 ms, about 750 ms in total.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Set up animations
            TransitionSet enterTransitionSet = new TransitionSet();

            // Slide the pager in, then fade in the footer
            Slide slideIn = new Slide(Gravity.TOP);
            slideIn.addTarget(viewPager)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250)
                    .setStartDelay(250);

            Fade fadeIn = new Fade(Fade.IN);
            fadeIn.addTarget(footerView)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250);

            enterTransitionSet.addTransition(slideIn);
            enterTransitionSet.addTransition(fadeIn);
            enterTransitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

            getWindow().setEnterTransition(enterTransitionSet);

            // Once the shared element has entered, start the slide at once and delay the shared transition instead.
            final Transition sharedEnterTransition = getWindow().getSharedElementEnterTransition();
            // The listener removes itself on the first end of the shared element transition. It
            // then drops the slide's delay and delays the shared transition by 250 ms instead, so
            // later runs of these transitions get that timing.
            sharedEnterTransition.addListener(new TransitionEndListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    sharedEnterTransition.removeListener(this);

                    slideIn.setStartDelay(0);

                    sharedEnterTransition.setStartDelay(250);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreFilters.FilterSnapshot event) {
        updateTabBadges(tabLayout);
        updateClearButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers are active only between onStart and onStop; because the FacetsFilter
        // subscription is sticky, the last posted facets are delivered as soon as this registers,
        // even if they were posted earlier.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Types whose lists start with a search field: STYLE, COUNTRY, GRAPE and VINTAGE. TYPE and
     * PAIRING have no search.
     */
    public final boolean isSearchableType(WineAttribute type) {
        return WineAttribute.STYLE == type ||
                WineAttribute.COUNTRY == type ||
                WineAttribute.GRAPE == type ||
                WineAttribute.VINTAGE == type;
    }

    /**
     * Redraws every tab: selected count from the search, and enabled state that only depends on
     * facets when faceted search is on.
     */
    public void updateTabBadges(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            int selectedCount = getSelectedNumberOfItems(pagerAdapter.getFilterTypeAt(i));
            boolean enabled = !facetedSearch || hasFacetResults(i);
            updateTabBadge(selectedCount, enabled, tab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(FacetsFilter filter) {
        facets = filter.facets;
        facetsLoaded = filter.enabled;
        if (!facetsLoaded) {
            return;
        }
        for (WineAttribute filterType : filterTypes) {
            if (NetworkUtils.supportsFacets(filterType) && !NetworkUtils.isFilterApplied(filterType, garvoDexSearch)) {
                facetsByType.put(filterType, NetworkUtils.getFacet(filterType, facets));
            }
        }
        if (pagerAdapter.currentFragment != null && pagerAdapter.currentFragment.isLoading() && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.loadData();
        }
        updateTabBadges(tabLayout);
    }

    /**
     * Adds one chip per wine type, skipping UNKNOWN, each with a normal and a white icon resource;
     * null arguments add nothing.
     */
    public final void addWineTypeChips(List<FilterItem> itemList, WineAttribute filterType, List<WineType> wineTypes) {
        if (itemList != null && wineTypes != null) {
            for (WineType type : wineTypes) {
                if (WineType.UNKNOWN.equals(type)) {
                    continue;
                }
                FilterItem item = new FilterItem(FilterItem.ItemType.CHIP, filterType, type, ModelConverter.toWineTypeName(type, this));

                item.iconRes = ViewUtils.getWineTypeDrawable20(type);
                item.whiteIconRes = ViewUtils.getWineTypeDrawableWhite20(type);

                itemList.add(item);
            }
        }
    }

    public final void addWineStyleChips(List<FilterItem> itemList, WineAttribute filterType, List<WineStyle> wineStyles) {
        if (itemList != null && wineStyles != null) {
            for (WineStyle wineStyle : wineStyles) {
                itemList.add(new FilterItem(FilterItem.ItemType.CHIP, filterType, wineStyle, wineStyle.getName()));
            }
        }
    }

    /**
     * One country chip per country through createCountryItem, so every country chip carries its
     * code.
     */
    public final void addCountryChips(List<FilterItem> itemList, WineAttribute filterType, List<Country> countryList) {
        if (itemList != null && countryList != null) {
            for (Country l : countryList) {
                itemList.add(createCountryItem(l, filterType));
            }
        }
    }

    /**
     * The country code is stored on the item separately from the entity, so the chip view and
     * getRating can use it without casting value.
     */
    public final FilterItem createCountryItem(Country l, WineAttribute filterType) {
        FilterItem filterItem = new FilterItem(FilterItem.ItemType.CHIP, filterType, l, l.getName());
        filterItem.countryCode = l.getCode();
        return filterItem;
    }

    /**
     * Adds an optional HEADER row when title is non-empty, then one chip per food with icons
     * looked up by food id; nothing is added when either list is null.
     */
    public final void addFoodChips(List<FilterItem> itemList, WineAttribute filterType, List<Food> foodList, String title) {
        if (itemList != null && foodList != null) {
            if (!TextUtils.isEmpty(title)) {
                FilterItem item = new FilterItem(FilterItem.ItemType.HEADER, filterType, null, title);
                itemList.add(item);
            }
            for (Food l : foodList) {
                FilterItem item = new FilterItem(FilterItem.ItemType.CHIP, filterType, l, l.getName());

                item.iconRes = ViewUtils.getFoodDrawableVector20(l.getId());
                item.whiteIconRes = ViewUtils.getFoodDrawableWhite20(l.getId());

                itemList.add(item);
            }
        }
    }

    /**
     * Like addFoodChips for grapes, except that the header also carries a drawable icon and the
     * chips have no icon.
     */
    public final void addGrapeChips(List<FilterItem> itemList, WineAttribute filterType, List<Grape> grapes, String title, Drawable headerIcon) {
        if (itemList != null && grapes != null) {
            if (!TextUtils.isEmpty(title)) {
                FilterItem item = new FilterItem(FilterItem.ItemType.HEADER, filterType, null, title);
                item.headerIcon = headerIcon;
                itemList.add(item);
            }
            for (Grape l : grapes) {
                FilterItem item = new FilterItem(FilterItem.ItemType.CHIP, filterType, l, l.getName());
                itemList.add(item);
            }
        }
    }

    /**
     * One row of a filter list. value holds the entity (WineType, Country, WineStyle, Grape or
     * Food), an Integer year for vintages, null for headers, search and NO_WINES rows, and, for
     * the style SHOW_ALL row built in buildDefaultItems, the list of hidden chips.
     */
    public static class FilterItem {
        /**
         * Drawn from the shared Random, so it is not tied to the item's content; two items for the
         * same entity get different ids.
         */
        public final long id;
        public WineAttribute filterType;
        public Object value;
        public String label;
        public int layoutRes;
        public Drawable headerIcon;
        public String countryCode;
        public Integer iconRes;
        public Integer whiteIconRes;

        public enum ItemType {SEARCH, HEADER, CHIP, SHOW_ALL, NO_WINES}

        /**
         * layoutRes is chosen from the item type; every ItemType value has a case, so each item
         * gets a layout.
         */
        public FilterItem(ItemType type, WineAttribute filterType, Object value, String label) {
            id = RANDOM.nextLong();
            switch (type) {
                case SEARCH:
                    layoutRes = R.layout.filter_search_item;
                    break;
                case HEADER:
                    layoutRes = R.layout.filter_header_item;
                    break;
                case CHIP:
                    layoutRes = R.layout.filter_chip_item;
                    break;
                case SHOW_ALL:
                    layoutRes = R.layout.filter_show_all_item;
                    break;
                case NO_WINES:
                    layoutRes = R.layout.filter_no_wines_made_the_cut_item;
                    break;
            }
            this.filterType = filterType;
            this.value = value;
            this.label = label;
        }
    }

    @Override
    public List<FilterItem> buildDefaultItems(WineAttribute type) {
        return buildDefaultItems(type, true);
    }

    @Override
    public List<FilterItem> getItemsFor(WineAttribute type) {
        searching = false;
        List<FilterItem> filterItems = new ArrayList<FilterItem>();
        switch (type) {
            case TYPE:
                if (garvoDexSearch.getWine_types() != null && !garvoDexSearch.getWine_types().isEmpty()) {
                    // Sorts the search's own list in place by enum name, ignoring case, so the
                    // chips and the stored selection share the same order.
                    Collections.sort(garvoDexSearch.getWine_types(), (lhs, rhs) ->
                            lhs.name().compareToIgnoreCase(rhs.name()));
                    addWineTypeChips(filterItems, WineAttribute.TYPE, garvoDexSearch.getWine_types());
                    filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                } else {
                    // With no selection every WineType is offered; addWineTypeChips leaves out
                    // UNKNOWN, and no SHOW_ALL row is added because the list is already complete.
                    List<WineType> wineTypes = new ArrayList<WineType>(Arrays.asList(WineType.values()));
                    addWineTypeChips(filterItems, WineAttribute.TYPE, wineTypes);
                }
                break;
            case COUNTRY:
                filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_countries)));
                List<Country> sampleCountries;
                // Selected countries are loaded and ordered by name. Without a selection a fixed
                // set of seven codes is loaded instead; that set is smaller than the limit of 40,
                // so the limit never cuts it.
                if (garvoDexSearch.getCountry_codes() != null && !garvoDexSearch.getCountry_codes().isEmpty()) {
                    QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
                    WhereCondition condition = CountryDao.Properties.Code.in(garvoDexSearch.getCountry_codes());
                    queryBuilder.where(condition);
                    queryBuilder.orderAsc(CountryDao.Properties.Name);
                    sampleCountries = queryBuilder.list();
                } else {
                    QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
                    WhereCondition condition = CountryDao.Properties.Code.in(
                            "us", "za", "es", "pt", "it", "fr", "de");
                    queryBuilder.where(condition);
                    queryBuilder.limit(40);
                    sampleCountries = queryBuilder.list();
                }
                addCountryChips(filterItems, WineAttribute.COUNTRY, sampleCountries);
                filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                break;
            case STYLE: {
                filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_regional_styles)));
                List<WineStyle> sampleRegionalStyles;
                if (garvoDexSearch.getWine_style_ids() != null && !garvoDexSearch.getWine_style_ids().isEmpty()) {
                    QueryBuilder<WineStyle> queryBuilder = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                    WhereCondition condition = WineStyleDao.Properties.Id.in(garvoDexSearch.getWine_style_ids());
                    queryBuilder.where(condition);
                    queryBuilder.orderAsc(WineStyleDao.Properties.Name);
                    sampleRegionalStyles = queryBuilder.list();
                } else {
                    // Default styles come from ExploreFilters one id at a time, in the order of
                    // its list; ids with no row in the database are skipped rather than added as
                    // null.
                    List<Long> sample = ExploreFilters.getCountryDefaultIds();
                    sampleRegionalStyles = new ArrayList<WineStyle>(sample.size());
                    for (Long id : sample) {
                        WineStyle wineStyle = WineDatabaseHelper.getWineStyleDao().load(id);
                        if (wineStyle != null) {
                            sampleRegionalStyles.add(wineStyle);
                        }
                    }
                }
                addWineStyleChips(filterItems, WineAttribute.STYLE, sampleRegionalStyles);
                filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                break;
            }
            case VINTAGE: {
                filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_vintages)));
                if (garvoDexSearch.getWine_years() != null && !garvoDexSearch.getWine_years().isEmpty()) {
                    // Selected years are sorted newest first in place. Without a selection the
                    // chips run from the current year down to 2000 inclusive, with the current
                    // year added first by the do-while.
                    Collections.sort(garvoDexSearch.getWine_years(), (lhs, rhs) ->
                            Integer.compare(rhs, lhs));
                    for (Integer value : garvoDexSearch.getWine_years()) {
                        filterItems.add(new FilterItem(FilterItem.ItemType.CHIP, type, value, Integer.toString(value)));
                    }
                } else {
                    int i = Calendar.getInstance().get(Calendar.YEAR);
                    do{
                        filterItems.add(new FilterItem(FilterItem.ItemType.CHIP, type, i, Integer.toString(i)));
                    } while (--i >= 2000);
                }
                filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                break;
            }
            case GRAPE: {
                filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_grapes)));
                List<Grape> sampleGrapes;
                if (garvoDexSearch.getGrape_ids() != null && !garvoDexSearch.getGrape_ids().isEmpty()) {
                    QueryBuilder<Grape> queryBuilder = WineDatabaseHelper.getGrapeDao().queryBuilder();
                    WhereCondition condition = GrapeDao.Properties.Id.in(garvoDexSearch.getGrape_ids());
                    queryBuilder.where(condition);
                    queryBuilder.orderAsc(GrapeDao.Properties.Name);
                    sampleGrapes = queryBuilder.list();
                } else {
                    // Default grape sample for red if the search holds red, otherwise white if it
                    // holds white, otherwise for no wine type.
                    List<Long> sample = ExploreFilters.getDefaultIdsForType(hasRed ? WineType.RED : hasWhite ? WineType.WHITE : null);
                    sampleGrapes = new ArrayList<Grape>(sample.size());
                    for (Long id : sample) {
                        Grape grape = WineDatabaseHelper.getGrapeDao().load(id);
                        if (grape != null) {
                            sampleGrapes.add(grape);
                        }
                    }
                }
                addGrapeChips(filterItems, type, sampleGrapes, null, null);
                filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                break;
            }
            case PAIRING: {
                // The pairing tab has no search row: only the selected or default foods, with no
                // header, then SHOW_ALL.
                List<Food> samplePairings;
                if (garvoDexSearch.getFood_pairing_ids() != null && !garvoDexSearch.getFood_pairing_ids().isEmpty()) {
                    QueryBuilder<Food> queryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                    WhereCondition condition = FoodDao.Properties.Id.in(garvoDexSearch.getFood_pairing_ids());
                    queryBuilder.where(condition);
                    queryBuilder.orderAsc(FoodDao.Properties.Name);
                    samplePairings = queryBuilder.list();
                } else {
                    List<Long> sample = ExploreFilters.getDefaultIds();
                    samplePairings = new ArrayList<Food>(sample.size());
                    for (Long id : sample) {
                        Food food = WineDatabaseHelper.getFoodDao().load(id);
                        if (food != null) {
                            samplePairings.add(food);
                        }
                    }
                }
                addFoodChips(filterItems, type, samplePairings, null);
                filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                break;
            }
        }
        return filterItems;
    }

    /**
     * Gives each tab the filter_tab_item2 custom view before the first badge update, since
     * updateTabBadge finds the badge inside that view; it also sets the tab icon for its filter
     * type.
     */
    public void initTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            tab.setCustomView(R.layout.filter_tab_item2);

            updateTabBadge(getSelectedNumberOfItems(pagerAdapter.getFilterTypeAt(i)),
                    !facetedSearch || hasFacetResults(i), tab);

            tab.setIcon(ExploreFilters.getFilterIcon(pagerAdapter.getFilterTypeAt(i)));
        }
    }

    /**
     * Builds the complete list for a tab, used when SHOW_ALL is opened and when a search box is
     * emptied. enableSearch is false on the latter path, so no second SEARCH row is added. Lookup
     * data comes from the lazily cached lists, so the queries run only on the first build.
     */
    public List<FilterItem> buildDefaultItems(WineAttribute type, boolean enableSearch) {
        searching = false;
        List<FilterItem> filterItems = new ArrayList<FilterItem>();
        switch (type) {
            case TYPE: {
                List<WineType> wineTypes = new ArrayList<WineType>(Arrays.asList(WineType.values()));
                addWineTypeChips(filterItems, WineAttribute.TYPE, wineTypes);
            }
            break;
            case COUNTRY: {
                if (enableSearch) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_countries)));
                }
                // Countries appear twice: the top 40 by wine count under the popular header, then
                // every country by name under the all header.
                if (getPopularCountries() != null) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.HEADER, type, null, getString(R.string.filter_popular_countries)));
                    for (Country country : getPopularCountries()) {
                        filterItems.add(createCountryItem(country, type));
                    }
                }

                if (getCountries() != null) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.HEADER, type, null, getString(R.string.filter_all_countries)));
                    for (Country country : getCountries()) {
                        filterItems.add(createCountryItem(country, type));
                    }
                }
            }
            break;
            case STYLE: {
                if (enableSearch) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_regional_styles)));
                }

                // Both maps are built once and then reused; countryByCode lets styles whose
                // country code has no Country row be left out below.
                if (countryByCode == null && getCountries() != null) {
                    countryByCode = new LinkedHashMap<>();
                    for (Country country : getCountries()) {
                        countryByCode.put(country.getCode(), country);
                    }
                }

                if (stylesByCountry == null && getWineStyles() != null) {
                    stylesByCountry = new LinkedHashMap<>();
                    for (WineStyle style : getWineStyles()) {
                        if (!stylesByCountry.containsKey(style.getCountry())) {
                            stylesByCountry.put(style.getCountry(), new ArrayList<WineStyle>());
                        }
                        stylesByCountry.get(style.getCountry()).add(style);
                    }
                }

                if (countryByCode != null && stylesByCountry != null) {
                    // For each country with styles: a header carrying the country code, then the
                    // first three styles as chips. Any remaining styles go into the SHOW_ALL row's
                    // value instead of the list. For example, five styles give a header, three
                    // chips and a SHOW_ALL holding the other two; three or fewer give just the
                    // header and chips.
                    for (Map.Entry<String, ArrayList<WineStyle>> entry : stylesByCountry.entrySet()) {
                        if (countryByCode.get(entry.getKey()) != null) {
                            if (entry.getValue().size() == 0) {
                                continue;
                            }

                            FilterItem headerItem = new FilterItem(FilterItem.ItemType.HEADER, type, null, getString(R.string.styles_from_country,countryByCode.get(entry.getKey()).getName()));
                            headerItem.countryCode = entry.getKey();
                            filterItems.add(headerItem);

                            if (entry.getValue().size() <= 3) {
                                for (WineStyle wineStyle : entry.getValue()) {
                                    filterItems.add(new FilterItem(FilterItem.ItemType.CHIP, type, wineStyle, wineStyle.getName()));
                                }
                                continue;
                            }
                            List<FilterItem> itemList = new ArrayList<>();
                            int count = 0;
                            for (WineStyle wineStyle : entry.getValue()) {
                                FilterItem item = new FilterItem(FilterItem.ItemType.CHIP, type, wineStyle, wineStyle.getName());
                                if (count < 3) {
                                    filterItems.add(item);
                                } else {
                                    itemList.add(item);
                                }
                                count++;
                            }
                            filterItems.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, itemList, null));
                        }
                    }
                }
            }
            break;
            case VINTAGE: {
                if (enableSearch) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_vintages)));
                }

                if (getVintageYears() != null) {
                    for (Integer value : getVintageYears()) {
                        filterItems.add(new FilterItem(FilterItem.ItemType.CHIP, type, value, Integer.toString(value)));
                    }
                }
            }
            break;
            case GRAPE: {
                if (enableSearch) {
                    filterItems.add(new FilterItem(FilterItem.ItemType.SEARCH, type, null, getString(R.string.search_grapes)));
                }

                // Popular grapes, the 40 with the most wines, and all grapes by name are each
                // queried once and then come out of the cached lists.
                if (popularGrapes == null) {
                    QueryBuilder<Grape> queryBuilder = WineDatabaseHelper.getGrapeDao().queryBuilder();
                    queryBuilder.orderDesc(GrapeDao.Properties.Wines_count);
                    queryBuilder.limit(40);
                    popularGrapes = queryBuilder.list();
                }
                addGrapeChips(filterItems, type, popularGrapes, getString(R.string.popular_grapes), VectorDrawableCompat.create(getResources(), R.drawable.ic_popular_16, null));

                if (allGrapes == null) {
                    QueryBuilder<Grape> queryBuilder = WineDatabaseHelper.getGrapeDao().queryBuilder();
                    queryBuilder.orderAsc(GrapeDao.Properties.Name);
                    allGrapes = queryBuilder.list();
                }
                addGrapeChips(filterItems, type, allGrapes, getString(R.string.all_grapes), VectorDrawableCompat.create(getResources(), R.drawable.ic_trynewstyle_16, null));
            }
            break;
            case PAIRING: {
                // The four food groups are loaded together the first time, so they are either all
                // set or all still null. The other group is every food whose id is not in the
                // meat, cheese or seafood id lists, so no food appears in two groups.
                if (meatPairings == null && cheesePairings == null && seafoodPairings == null && otherPairings == null) {

                    List<Long> meatFilters = ExploreFilters.getAlternativeDefaultIds();
                    QueryBuilder<Food> meatQueryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                    WhereCondition condition = FoodDao.Properties.Id.in(meatFilters);
                    meatQueryBuilder.where(condition);
                    meatPairings = meatQueryBuilder.list();

                    List<Long> cheeseFilters = new ArrayList<Long>(Arrays.asList(38L, 39L, 17L, 35L));
                    QueryBuilder<Food> cheeseQueryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                    condition = FoodDao.Properties.Id.in(cheeseFilters);
                    cheeseQueryBuilder.where(condition);
                    cheesePairings = cheeseQueryBuilder.list();

                    List<Long> seafoodFilters = new ArrayList<Long>(Arrays.asList(12L, 13L, 28L));
                    QueryBuilder<Food> seafoodQueryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                    condition = FoodDao.Properties.Id.in(seafoodFilters);
                    seafoodQueryBuilder.where(condition);
                    seafoodPairings = seafoodQueryBuilder.list();

                    List<Long> otherFilters = new ArrayList<Long>();
                    otherFilters.addAll(meatFilters);
                    otherFilters.addAll(cheeseFilters);
                    otherFilters.addAll(seafoodFilters);
                    QueryBuilder<Food> otherQueryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                    condition = FoodDao.Properties.Id.notIn(otherFilters);
                    otherQueryBuilder.where(condition);
                    otherPairings = otherQueryBuilder.list();
                }
                addFoodChips(filterItems, type, meatPairings, getString(R.string.meat_pairings));
                addFoodChips(filterItems, type, cheesePairings, getString(R.string.cheese_pairings));
                addFoodChips(filterItems, type, seafoodPairings, getString(R.string.seafood_pairings));
                addFoodChips(filterItems, type, otherPairings, getString(R.string.other_pairings));
            }
            break;
        }
        return filterItems;
    }

    @Override
    public Facet fetchFacet(WineAttribute type, boolean cachedOnly) {
        if (facetsByType.containsKey(type)) {
            return facetsByType.get(type);
        } else if (cachedOnly) {
            return null;
        }
        return NetworkUtils.getFacet(type, facets);
    }

    @Override
    public boolean bindFragment(FilterFragment fragment) {
        // Only the fragment on the primary page may bind to the activity's data; fragments kept
        // alive for other pages get false.
        return fragment == pagerAdapter.currentFragment;
    }

    @Override
    public void storeFacet(Facet facet, WineAttribute type) {
        facetsByType.put(type, facet);
        runOnUiThread(() -> updateTabBadges(tabLayout));
    }
    
    @Override
    public List<FilterItem> getItemsBy(WineAttribute type, Facet facet) {
        List<FilterItem> itemList = new ArrayList<>();
        if (facet != null && facet.ids != null && !facet.ids.isEmpty() &&
                facet.results != null && !facet.results.isEmpty()) {
            List<String> slicedIds = new ArrayList<>();
            Iterator<String> ids = facet.ids.iterator();
            Iterator<Integer> results = facet.results.iterator();
            while (ids.hasNext() && results.hasNext() && slicedIds.size() < 7) {
                String id = ids.next();
                Integer result = results.next();
                if (result == null || result <= 0 || id == null) {
                    break;
                }
                if (WineAttribute.VINTAGE == type && !TextUtils.isDigitsOnly(id)) {
                    continue;
                }
                slicedIds.add(id);
            }
            // The database returns entities in its own order, so after loading, the list is sorted
            // back into the facet order kept in slicedIds.
            if (!slicedIds.isEmpty()) {
                switch (type) {
                    case COUNTRY:
                        QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
                        WhereCondition condition = CountryDao.Properties.Code.in(slicedIds);
                        queryBuilder.where(condition);
                        addCountryChips(itemList, type, queryBuilder.list());
                        break;
                    case STYLE:
                        QueryBuilder<WineStyle> queryBuilder1 = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                        WhereCondition condition1 = WineStyleDao.Properties.Id.in(slicedIds);
                        queryBuilder1.where(condition1);
                        addWineStyleChips(itemList, type, queryBuilder1.list());
                        break;
                    case VINTAGE:
                        for (String id : slicedIds) {
                            itemList.add(new FilterItem(FilterItem.ItemType.CHIP, type, Integer.parseInt(id), id));
                        }
                        break;
                    case GRAPE:
                        QueryBuilder<Grape> queryBuilder2 = WineDatabaseHelper.getGrapeDao().queryBuilder();
                        WhereCondition condition2 = GrapeDao.Properties.Id.in(slicedIds);
                        queryBuilder2.where(condition2);
                        addGrapeChips(itemList, type, queryBuilder2.list(), null, null);
                        break;
                    case PAIRING:
                        QueryBuilder<Food> queryBuilder3 = WineDatabaseHelper.getFoodDao().queryBuilder();
                        WhereCondition condition3 = FoodDao.Properties.Id.in(slicedIds);
                        queryBuilder3.where(condition3);
                        addFoodChips(itemList, type, queryBuilder3.list(), null);
                        break;
                }
                //Sort the list to always show the ordered results.
                Collections.sort(itemList, (lhs, rhs) -> {
                    try {
                        String lhsId;
                        String rhsId;
                        switch (type) {
                            case COUNTRY:
                                lhsId = ((Country) lhs.value).getCode();
                                rhsId = ((Country) rhs.value).getCode();
                                break;
                            case STYLE:
                                lhsId = String.valueOf(((WineStyle) lhs.value).getId());
                                rhsId = String.valueOf(((WineStyle) rhs.value).getId());
                                break;
                            case VINTAGE:
                                lhsId = String.valueOf(lhs.value);
                                rhsId = String.valueOf(rhs.value);
                                break;
                            case GRAPE:
                                lhsId = String.valueOf(((Grape) lhs.value).getId());
                                rhsId = String.valueOf(((Grape) rhs.value).getId());
                                break;
                            case PAIRING:
                                lhsId = String.valueOf(((Food) lhs.value).getId());
                                rhsId = String.valueOf(((Food) rhs.value).getId());
                                break;
                            default:
                                return 0;
                        }
                        int lhi = slicedIds.indexOf(lhsId);
                        int rhi = slicedIds.indexOf(rhsId);
                        return Integer.compare(lhi, rhi);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    return 0;
                });
                // Searchable types get their search row on top, and every non-empty result ends
                // with SHOW_ALL. When no entity matched, including for TYPE, which has no case
                // above, the list comes back empty.
                if (!itemList.isEmpty()) {
                    if (isSearchableType(type)) {
                        String title = null;
                        if (isSearchableType(type)) {
                            switch (type) {
                                case STYLE:
                                    title = getString(R.string.search_regional_styles);
                                    break;
                                case VINTAGE:
                                    title = getString(R.string.search_vintages);
                                    break;
                                case COUNTRY:
                                    title = getString(R.string.search_countries);
                                    break;
                                case GRAPE:
                                    title = getString(R.string.search_grapes);
                                    break;
                            }
                        }
                        if (!TextUtils.isEmpty(title)) {
                            itemList.add(0, new FilterItem(FilterItem.ItemType.SEARCH, type, null, title));
                        }
                    }
                    itemList.add(new FilterItem(FilterItem.ItemType.SHOW_ALL, type, null, null));
                    return itemList;
                }
            }
        }
        return itemList;
    }

    @Override
    public List<FilterItem> getItemsByQuery(WineAttribute filter, String query) {
        searching = true;
        if (TextUtils.isEmpty(query)) {
            return buildDefaultItems(filter, false);
        }
        String normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        String s = "normalizedWords: " + normalizedQuery;
        searchWords = normalizedQuery.split(" ");
        StringBuilder searchBuilder = new StringBuilder(100);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            searchBuilder.append("*");
        }
        for (String word : searchWords) {
            searchBuilder.append(word);
            searchBuilder.append("*");
        }
        String searchString = searchBuilder.toString();
        List<FilterItem> itemList = new ArrayList<>();
        switch (filter) {
            case COUNTRY: {
                String sql = buildVirtualTableQuery("COUNTRY");
                // readEntity at offset 0 reads the base table's columns, which come first in the
                // SELECT * of the virtual table join.
                Cursor cursor = WineDatabaseHelper.rawQuery(sql, new String[]{searchString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Country country = WineDatabaseHelper.getCountryDao().readEntity(cursor, 0);
                        itemList.add(createCountryItem(country, filter));
                    }
                    cursor.close();
                }
                break;
            }
            case STYLE: {
                String sql = buildVirtualTableQuery("WINE_STYLE");
                Cursor cursor = WineDatabaseHelper.rawQuery(sql, new String[]{searchString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        WineStyle wineStyle = WineDatabaseHelper.getWineStyleDao().readEntity(cursor, 0);
                        itemList.add(new FilterItem(FilterItem.ItemType.CHIP, filter, wineStyle, wineStyle.getName()));
                    }
                    cursor.close();
                }
                break;
            }
            case VINTAGE: {
                // Vintages are not searched through the full-text index: a year matches when its
                // digits contain the raw query, so "19" matches every year with 19 anywhere in it.
                if (getVintageYears() != null) {
                    for (Integer year : getVintageYears()) {
                        String text = Integer.toString(year);
                        boolean vintageFits = !TextUtils.isEmpty(text) && !TextUtils.isEmpty(query) ? text.toLowerCase().contains(query.toLowerCase()) : false;
                        if (vintageFits) {
                            itemList.add(new FilterItem(FilterItem.ItemType.CHIP, filter, year, text));
                        }
                    }
                }
                break;
            }
            case GRAPE: {
                String sql = buildVirtualTableQuery("GRAPE");
                Cursor cursor = WineDatabaseHelper.rawQuery(sql, new String[]{searchString});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Grape grape = WineDatabaseHelper.getGrapeDao().readEntity(cursor, 0);
                        itemList.add(new FilterItem(FilterItem.ItemType.CHIP, filter, grape, grape.getName()));
                    }
                    cursor.close();
                }
                break;
            }
        }
        // TYPE and PAIRING have no case, so a query on them, like any query that finds nothing,
        // gives a single NO_WINES row labelled with the query.
        if (itemList.isEmpty()) {
            itemList.add(new FilterItem(FilterItem.ItemType.NO_WINES, filter, null, query));
        }

        return itemList;
    }

    @Override
    public Float getRating(WineAttribute attribute, FilterItem item) {
        if (item.filterType != null) {
            switch (item.filterType) {
                case STYLE:
                    Long id = ((WineStyle) item.value).getId();
                    if (styleRatings.containsKey(id)) {
                        return styleRatings.get(id);
                    }
                    break;
                case COUNTRY:
                    String code = ((Country) item.value).getCode();
                    if (countryRatings.containsKey(code)) {
                        return countryRatings.get(code);
                    }
                    break;
                case VINTAGE:
                    break;
                case GRAPE:
                    Long grapeId = ((Grape) item.value).getId();
                    if (grapeRatings.containsKey(grapeId)) {
                        return grapeRatings.get(grapeId);
                    }
                    break;
            }
        }
        return null;
    }


    /**
     * Greys out a disabled tab with half alpha. A positive total activates the view and shows the
     * count in the badge; 0 or less deactivates it and hides the badge.
     */
    public static void updateTabBadge(int total, boolean enabled, TabLayout.Tab tab) {
        tab.getCustomView().setEnabled(enabled);
        tab.getCustomView().setAlpha(enabled ? 1f : 0.5f);

        TextView badge = (TextView) tab.getCustomView().findViewById(R.id.badge);
        if (total > 0) {
            tab.getCustomView().setActivated(true);
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(total));
        } else {
            tab.getCustomView().setActivated(false);
            badge.setVisibility(View.GONE);
        }
    }
}
