/*
 * Builds the explore screen's filter list out of section adapters and maps a flat row position
 * back to the section that owns it. Each section is registered in the inherited binderMap under a
 * SectionType. The constructor registers the header image, basic filter, header and popular-search
 * sections. The recent-search and show-all sections appear only once loadRecentSearches finds
 * stored searches. getEnumFromPosition depends on getRecentSearchCount, so the row layout shifts
 * as soon as the recent section exists and has items. Names shown for a saved search's filters are
 * looked up through greenDAO queries, by country code or by food, grape and wine style id.
 */
package app.filter.adapter;

import androidx.fragment.app.FragmentActivity;

import app.db.WineDatabaseHelper;
import app.common.lang.text.StringHelper;
import app.modules.explorer.filter.data.PopularSearch;
import app.explorer.filter.BrowseHeaderAdapter;
import app.explorer.filter.HeaderAdapter;
import app.modules.explorer.filter.section.PopularSearchAdapter;
import app.section.BaseContext;
import app.explorer.filter.RecentSearchAdapter;
import app.explorer.filter.RecentSearchesShowAllAdapter;
import app.explorer.filter.WineFilterAdapter;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GrapeDao;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class FilterSectionAdapter extends BaseContext {

    /**
     * Kept so the recent-search section, which is created later in loadRecentSearches, can be
     * given the same activity.
     */
    public FragmentActivity activity;
    /**
     * Its items list gains the recent-searches title string the first time searches are loaded.
     */
    public HeaderAdapter headerSection;
    public PopularSearchAdapter popularSearchSection;
    /**
     * Null until loadRecentSearches first gets a non-empty result; getRecentSearchCount treats
     * null as zero rows.
     */
    public RecentSearchAdapter recentSearchSection;
    public WineFilterAdapter basicFilterSection;
    /**
     * Created together with the recent section, and likewise null until then.
     */
    public RecentSearchesShowAllAdapter showAllSection;

    /**
     * Constant order matters: getEnumFromOrdinal indexes values() by ordinal, so reordering or
     * inserting constants changes what a given ordinal resolves to.
     */
    public enum SectionType {
        HEADER_IMAGE,
        BASIC_FILTER,
        HEADER,
        RECENT_SEARCH,
        SHOW_ALL,
        POPULAR_SEARCH;
    }

    /**
     * Only four sections are registered here and recentSearchSection and showAllSection stay null,
     * so until loadRecentSearches succeeds the rows are header image, basic filter and popular
     * searches.
     */
    public FilterSectionAdapter(FragmentActivity activity) {
        SectionType headerSectionType;
        this.activity = activity;

        headerSectionType = SectionType.HEADER_IMAGE;
        BrowseHeaderAdapter browseHeaderAdapter = new BrowseHeaderAdapter(activity, this);
        this.binderMap.put(headerSectionType, browseHeaderAdapter);

        this.basicFilterSection = new WineFilterAdapter(activity, this);
        this.binderMap.put(SectionType.BASIC_FILTER, this.basicFilterSection);

        this.headerSection = new HeaderAdapter(this);
        this.binderMap.put(SectionType.HEADER, this.headerSection);

        this.popularSearchSection = new PopularSearchAdapter(this, PopularSearch.getInstance(), SearchSource.Screen.EXPLORE_FRAGMENT);
        this.binderMap.put(SectionType.POPULAR_SEARCH, this.popularSearchSection);
    }


    @Override
    public Enum getEnumFromOrdinal(int positionIndex) {
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return SectionType.values()[positionIndex];
    }

    /**
     * Rows: header image, basic filter, then (only with recent searches) a header, the recent
     * searches and a show-all row, and finally the popular searches.
     */
    @Override
    public Enum getEnumFromPosition(int position) {
        SectionType positionCount;
        StringHelper.logConcat("position: ", position);
        if (position == 0) {
            positionCount = SectionType.HEADER_IMAGE;
        } else if (position == 1) {
            positionCount = SectionType.BASIC_FILTER;
        } else {
            // Null stands for "no recent rows" and sends control to the branch that puts popular
            // searches right after the basic filter.
            Integer recentSearchStartPosition;
            if (getRecentSearchCount() > 0) {
                recentSearchStartPosition = 2;
            } else {
                recentSearchStartPosition = null;
            }
            int lastPosition;
            if (recentSearchStartPosition != null) {
                int recentSearchStartPositionValue = recentSearchStartPosition;
                if (position == recentSearchStartPositionValue) {
                    return SectionType.HEADER;
                }
                // With a recent count of 2 this is 4: the header is at 2 and the recent rows fill
                // 3 and 4.
                lastPosition = getRecentSearchCount() + recentSearchStartPositionValue;
                if (position <= lastPosition) {
                    return SectionType.RECENT_SEARCH;
                }
                // The pre-increment moves lastPosition onto the show-all row (5 in that example),
                // so the popular-search check below tests for 6.
                if (position == ++lastPosition) {
                    return SectionType.SHOW_ALL;
                }
            } else {
                // Without recent searches the basic filter at 1 is the last row before popular
                // searches, so popular searches sit at 2 and any later position throws.
                lastPosition = 1;
            }
            // Popular searches occupy a single row, so any position past it fails loudly instead
            // of returning a wrong section.
            if (position != lastPosition + 1) {
                throw new IllegalArgumentException(StringHelper.concat("position ", position, " not handled"));
            }
            positionCount = SectionType.POPULAR_SEARCH;
        }
        return positionCount;
    }

    public void loadRecentSearches() {
        // Two searches by default, which with the header and show-all rows keeps the recent block
        // at four rows.
        loadRecentSearches(2);
    }

    /** As above, with up to this many searches (RecentSearchesActivity lists them all). */
    public void loadRecentSearches(int limit) {
        QueryBuilder<GarvoDexSearch> searchQueryBuilder = WineDatabaseHelper.getGarvoDexSearchDao().queryBuilder();
        // Newest first, so the limit keeps the most recent searches.
        searchQueryBuilder.orderDesc(GarvoDexSearchDao.Properties.Created_at);
        searchQueryBuilder.limit(limit);
        List<GarvoDexSearch> searches = searchQueryBuilder.list();
        // An empty result changes nothing: sections and the header title from an earlier load stay
        // as they were.
        if (searches != null && !searches.isEmpty()) {
            // The contains check stops repeated loads from adding the title string more than once.
            if (!this.headerSection.items.contains(R.string.recent_searches)) {
                this.headerSection.items.add(R.string.recent_searches);
            }

            // The resolver and section are built once and then reused; later loads only replace
            // the listed searches.
            if (this.recentSearchSection == null) {
                this.recentSearchSection = new RecentSearchAdapter(this, this.activity, new RecentSearchAdapter.FilterNameResolver() {
                    @Override
                    public String getCountryNames(ArrayList<String> countries) {
                        // Countries are matched by code; the other three lookups match by numeric
                        // id.
                        QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
                        queryBuilder.where(CountryDao.Properties.Code.in(countries));
                        // No order is set on the query, so names come in the database's order, not
                        // in the order of the codes passed in.
                        List<Country> list = queryBuilder.list();

                        // A null result, an empty list or no matching rows all give an empty
                        // string; the same holds in the three lookups below.
                        if (list != null && !list.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Country country : list) {
                                stringBuilder.append(country.getName()).append(", ");
                            }

                            return StringHelper.substringToLength(stringBuilder.toString(), -2, 0);
                        }

                        return "";
                    }

                    @Override
                    public String getFoodNames(ArrayList<Long> foods) {
                        // Same pattern as the country lookup, keyed by food id.
                        QueryBuilder<Food> queryBuilder = WineDatabaseHelper.getFoodDao().queryBuilder();
                        queryBuilder.where(FoodDao.Properties.Id.in(foods));
                        List<Food> list = queryBuilder.list();

                        if (list != null && !list.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Food food : list) {
                                stringBuilder.append(food.getName()).append(", ");
                            }

                            return StringHelper.substringToLength(stringBuilder.toString(), -2, 0);
                        }

                        return "";
                    }

                    @Override
                    public String getGrapeNames(ArrayList<Long> grapes) {
                        QueryBuilder<Grape> queryBuilder = WineDatabaseHelper.getGrapeDao().queryBuilder();
                        queryBuilder.where(GrapeDao.Properties.Id.in(grapes));
                        List<Grape> list = queryBuilder.list();

                        if (list != null && !list.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Grape grape : list) {
                                stringBuilder.append(grape.getName()).append(", ");
                            }

                            return StringHelper.substringToLength(stringBuilder.toString(), -2, 0);
                        }

                        return "";
                    }

                    @Override
                    public String getWineStyleNames(ArrayList<Long> wineStyleId) {
                        QueryBuilder<WineStyle> queryBuilder = WineDatabaseHelper.getWineStyleDao().queryBuilder();
                        queryBuilder.where(WineStyleDao.Properties.Id.in(wineStyleId));
                        List<WineStyle> list = queryBuilder.list();

                        if (list != null && !list.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (WineStyle wineStyle : list) {
                                stringBuilder.append(wineStyle.getName()).append(", ");
                            }

                            return StringHelper.substringToLength(stringBuilder.toString(), -2, 0);
                        }

                        return "";
                    }
                });

                SectionType sectionType = SectionType.RECENT_SEARCH;
                this.binderMap.put(sectionType, this.recentSearchSection);
            }

            // Clearing before adding replaces the previous load's searches rather than appending
            // to them, so repeated calls do not duplicate rows.
            this.recentSearchSection.searches.clear();
            this.recentSearchSection.searches.addAll(searches);
            this.recentSearchSection.refresh();

            // The show-all row is registered once, alongside the first non-empty recent-search
            // load.
            if (this.showAllSection == null) {
                this.showAllSection = new RecentSearchesShowAllAdapter(this);
                SectionType sectionType = SectionType.SHOW_ALL;
                this.binderMap.put(sectionType, this.showAllSection);
            }
        }
    }

    /** The names shown for a saved search's filters. */
    public interface NameProvider {
        /**
         * Countries are passed as string codes; foods, grapes and wine styles are passed as
         * numeric ids.
         */
        String getCountryNames(ArrayList<String> countries);

        String getFoodNames(ArrayList<Long> foods);

        String getGrapeNames(ArrayList<Long> grapes);

        String getWineStyleNames(ArrayList<Long> wineStyleId);
    }

    public int getRecentSearchCount() {
        RecentSearchAdapter recentSearchAdapter = this.recentSearchSection;
        // The recent section's own item count, which getEnumFromPosition uses as the number of
        // recent rows; zero before any searches were loaded.
        return recentSearchAdapter != null ? recentSearchAdapter.getItemCount() : 0;
    }
}
