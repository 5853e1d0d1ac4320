/*
 * Builds per-facet counts (country, expert, food, grape, place, wine type and style) over the
 * current user's own wines, for either the cellar list or the wishlist, by running raw SQL on
 * WineDatabaseHelper.database and turning each result row into a WineSummary. Each facet method
 * builds one DISTINCT/UNION subquery that pairs a user vintage with a facet key, plus the
 * list-specific column from reviewColumn. It then filters that subquery with whereRatedClause or
 * andRatedClause and counts distinct vintages per facet. For the cellar list it also sums cellar
 * counts per facet into a map, and merges that map into the summaries by facet key.
 */
package app.wine.stats;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.android.soltator.database.R;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewerDao;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.android.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.android.soltator.databasemanager.vivinomodels.PlaceDao;
import com.android.soltator.databasemanager.vivinomodels.PriceDao;
import com.android.soltator.databasemanager.vivinomodels.RegionDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.db.converter.WineTypeConverter;
import app.helpers.CommonHelpers;
import ui.lists.WineListType;
import ui.image.WineSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Supports only the two list types MYCOLLECTION_WINES and WISHLISTED_WINES; reviewColumn,
 * whereRatedClause and andRatedClause throw IllegalArgumentException for any other value of the
 * inherited filter.
 */
public class FacetQuery extends WineStatsQuery {

    /**
     * Maps the integer TYPE_ID read in getWineTypeStats to a WineType; it is used only there.
     */
    public WineTypeConverter typeConverter = new WineTypeConverter();

    /**
     * Passes the list type and context to the superclass; the filter and context fields read by
     * the methods below are inherited, not declared here.
     */
    public FacetQuery(WineListType type, Context context) {
        super(type, context);
    }

    @Override
    public String whereRatedClause() {
        // Returns the filter for an outer query that has no WHERE yet. Cellar rows need a non-zero
        // Cellar_count and wishlist rows need a set Wishlisted_at. The column named here must be
        // the one reviewColumn adds to each subquery, because the outer query can only see columns
        // the subquery selects.
        String whereRatedClause;
        if (filter == WineListType.MYCOLLECTION_WINES) {
            whereRatedClause = " WHERE " + UserVintageDao.Properties.Cellar_count.columnName + " <> 0";
        } else if (filter == WineListType.WISHLISTED_WINES) {
            whereRatedClause = " WHERE " + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL";
        } else {
            // Any other list type is rejected here, so every facet query fails fast instead of
            // running with no list filter.
            throw new IllegalArgumentException("Type must be MY_COLLECTION");
        }
        return whereRatedClause;
    }

    @Override
    public String andRatedClause() {
        // Same condition as whereRatedClause but joined with AND, for outer queries that already
        // have a WHERE, as the country query does with its COUNTRY IS NOT NULL test.
        String andRatedClause;
        if (filter == WineListType.MYCOLLECTION_WINES) {
            andRatedClause = " AND " + UserVintageDao.Properties.Cellar_count.columnName + " <> 0";
        } else if (filter == WineListType.WISHLISTED_WINES) {
            andRatedClause = " AND " + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL";
        } else {
            throw new IllegalArgumentException("Type must be MY_COLLECTION");
        }
        return andRatedClause;
    }

    /**
     * Get count grouped by country.
     **/
    @Override
    public ArrayList<WineSummary> getCountryStats() {
        // Result rows in the order of the main query, highest vintage count first.
        ArrayList<WineSummary> countryFacets = new ArrayList<>();
        // Country code to summed cellar bottles; filled only for the cellar list, so on the
        // wishlist no summary gets a cellarCount assigned here.
        Map<String, Integer> ratedWinesPerCountryMap = new HashMap<>();
        int countForCountry;

        // Three UNIONed branches give each of the user's vintages a country. The first uses the
        // wine's region country, or the correction's country when the user has a correction with a
        // non-empty one, via IFNULL. The second covers wines with an empty region and takes the
        // country of the winery's region instead. The third joins LIGHT_WINERY on the vintage's
        // wine id. When a wine has an empty region and no correction, branch one yields a NULL
        // country, which the outer WHERE drops, leaving the winery-based row from branch two.
        String subQueryCountry = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", IFNULL( C."
                + CorrectionsDao.Properties.Country.columnName + ", R." + RegionDao.Properties.Country.columnName + ") AS COUNTRY "
                + reviewColumn(filter) + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" +" V " + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W " + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN " + "REGION" + " R " + " ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName
                + " LEFT JOIN " + "CORRECTIONS" +" C " + " ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " AND C." + CorrectionsDao.Properties.Country.columnName + " != '' "
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()

                + " UNION "
                + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", R." + RegionDao.Properties.Country.columnName + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" +" V " + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W " + " ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " JOIN "+ "WINERY" + " WR " + " ON WR." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName
                + " LEFT JOIN " + "REGION" + " R " + " ON R." + RegionDao.Properties.Id.columnName + " = WR." + WineryDao.Properties.Region_id.columnName
                + " WHERE W." + WineDao.Properties.Region_id.columnName + " == '' "
                + " AND WR." + WineryDao.Properties.Region_id.columnName + " != '' "
                + " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()

                + " UNION "
                + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName + ", LW." + LightWineryDao.Properties.Country.columnName + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" +" V " + " ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "LIGHT_WINERY" + " LW " + " ON LW." + LightWineryDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " ) ";

        // COUNT(DISTINCT VINTAGE_ID) counts vintages, not bottles or entries. For example, two
        // user entries for the same vintage in FR give FR a count of 1. andRatedClause is used
        // because this query already has a WHERE.
        String querySQLCountry = "SELECT COUNTRY , COUNT(distinct  VINTAGE_ID) AS count FROM "
                + subQueryCountry
                + " WHERE COUNTRY IS NOT NULL" + andRatedClause()
                + " GROUP BY COUNTRY "
                + " ORDER BY count DESC";

        // The bottle totals are needed only for the cellar list; the wishlist skips this query and
        // the map stays empty.
        if (filter == WineListType.MYCOLLECTION_WINES) {
            // SUM adds the Cellar_count of the subquery rows per country. Because DISTINCT and
            // UNION drop rows that match in every selected column, the rows (V1, FR, 2) and (V1,
            // FR, 3) sum to 5, but two identical (V1, FR, 2) rows count once and sum to 2.
            String querySqlCellarCountryStats = "SELECT " + RegionDao.Properties.Country.columnName + ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count" +
                    " FROM " + subQueryCountry
                    + whereRatedClause()
                    + " GROUP BY " + RegionDao.Properties.Country.columnName;

            // No selection arguments are passed because the user id is already concatenated into
            // the SQL text.
            Cursor cellarCountCursor = WineDatabaseHelper.database.rawQuery(querySqlCellarCountryStats, null);
            if ( cellarCountCursor != null ) {
                while (cellarCountCursor.moveToNext()) {
                    String country = cellarCountCursor.getString(cellarCountCursor.getColumnIndex(RegionDao.Properties.Country.columnName));
                    int count = cellarCountCursor.getInt(cellarCountCursor.getColumnIndex("count"));
                    // A later row with the same country key would overwrite the earlier total;
                    // GROUP BY yields one row per country.
                    ratedWinesPerCountryMap.put(country, count);
                }
                cellarCountCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            // Only the two supported list types may continue; any other value is rejected before
            // the main query runs.
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        // Logs the full SQL text of the main country query before it runs.
        CommonHelpers.logConcatPair("sql: ", querySQLCountry);
        Cursor usr = WineDatabaseHelper.database.rawQuery(querySQLCountry, null);
        if (usr != null) {
            while (usr.moveToNext()) {
                WineSummary stat = new WineSummary();

                // The outer WHERE only removes NULL countries, so this check also skips rows whose
                // country is an empty string; such rows produce no summary at all.
                if (!TextUtils.isEmpty(usr.getString(usr.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    // Builds a Locale with only a country part and asks for its English name. For
                    // example, code "fr" becomes region FR and yields "France"; a code Java does
                    // not know is returned unchanged.
                    stat.countryName = new Locale("", usr.getString(usr.getColumnIndex(RegionDao.Properties.Country.columnName))).getDisplayCountry(Locale.ENGLISH);
                    stat.countryCount = usr.getInt(usr.getColumnIndex("count"));
                    stat.countryCode = usr.getString(usr.getColumnIndex(RegionDao.Properties.Country.columnName));

                    String currCountry = usr.getString(usr.getColumnIndex(RegionDao.Properties.Country.columnName));
                    // Looks up the cellar total by the same raw country code that the cellar query
                    // grouped on. With no match, cellarCount keeps whatever WineSummary starts
                    // with.
                    if (ratedWinesPerCountryMap.containsKey(currCountry)) {
                        countForCountry = ratedWinesPerCountryMap.get(currCountry);
                        stat.cellarCount = countForCountry;
                    }
                    countryFacets.add(stat);
                }
            }
            usr.close();
        }
        return countryFacets;
    }

    /**
     * Get count grouped by Expert.
     **/
    @Override
    public ArrayList<WineSummary> getExpertStats() {
        ArrayList<WineSummary> expertFacets = new ArrayList<>();
        // Expert id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> ratedWineFromExpertMap = new HashMap<>();
        int countForExpert;

        // Pairs each of the user's vintages with every expert who reviewed that vintage, through
        // EXPERT_REVIEW and EXPERT_REVIEWER. A vintage with no expert review has no row here, so
        // it is absent from all expert counts.
        String subQueryExpert = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", ER." + ExpertReviewDao.Properties.ExpertId.columnName
                + ", EX." + ExpertReviewerDao.Properties.Initials.columnName
                + ", EX." + ExpertReviewerDao.Properties.Name.columnName
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" + " V "
                + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "EXPERT_REVIEW" + "  ER "
                + " ON V." + VintageDao.Properties.Id.columnName
                + " = ER." + ExpertReviewDao.Properties.VintageId.columnName
                + " JOIN " + "EXPERT_REVIEWER" + " EX "
                + " ON ER." + ExpertReviewDao.Properties.ExpertId.columnName
                + " = EX." + ExpertReviewerDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " ) ";

        // Groups by expert name while also selecting id and initials, and counts distinct vintages
        // per group. whereRatedClause is used because nothing else filters the outer query.
        String querySQLExpert = "SELECT " + ExpertReviewDao.Properties.ExpertId.columnName + ", " + ExpertReviewerDao.Properties.Initials.columnName + ", "
                + ExpertReviewerDao.Properties.Name.columnName + ", COUNT(DISTINCT "
                + UserVintageDao.Properties.Vintage_id.columnName + ") AS count FROM"
                + subQueryExpert
                + whereRatedClause()
                + " GROUP BY "+ ExpertReviewerDao.Properties.Name.columnName
                + " ORDER BY count DESC";

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Groups by expert id rather than name, so the totals in the map are keyed the way the
            // main rows are looked up below.
            String querySqlCellarWineFromExpertStats = "SELECT " + ExpertReviewDao.Properties.ExpertId.columnName + ", SUM(" + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM "
                    + subQueryExpert
                    + whereRatedClause()
                    + " GROUP BY " + ExpertReviewDao.Properties.ExpertId.columnName;

            Cursor cellarExpertCursor = WineDatabaseHelper.database.rawQuery(querySqlCellarWineFromExpertStats, null);
            if ( cellarExpertCursor != null ) {
                while (cellarExpertCursor.moveToNext()) {
                    int expertId = cellarExpertCursor.getInt(cellarExpertCursor.getColumnIndex(ExpertReviewDao.Properties.ExpertId.columnName));
                    int count = cellarExpertCursor.getInt(cellarExpertCursor.getColumnIndex("count"));
                    ratedWineFromExpertMap.put(expertId, count);
                }
                cellarExpertCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        // User id is inlined in the SQL, so no selection arguments are passed.
        Cursor expert = WineDatabaseHelper.database.rawQuery(querySQLExpert, null);
        if ( expert != null ) {
            while (expert.moveToNext()) {
                WineSummary stat = new WineSummary();
                stat.expertInitials = expert.getString(expert.getColumnIndex(ExpertReviewerDao.Properties.Initials.columnName));
                stat.expertName = expert.getString(expert.getColumnIndex(ExpertReviewerDao.Properties.Name.columnName));
                stat.expertCount = expert.getInt(expert.getColumnIndex("count"));
                int currExpertId = expert.getInt(expert.getColumnIndex(ExpertReviewDao.Properties.ExpertId.columnName));
                stat.expertId = currExpertId;

                // Joins the bottle total onto the summary through the expert id read from the same
                // row; on the wishlist the map is empty and nothing is set.
                if (ratedWineFromExpertMap.containsKey(currExpertId)) {
                    countForExpert = ratedWineFromExpertMap.get(currExpertId);
                    stat.cellarCount = countForExpert;
                }
                expertFacets.add(stat);
            }
            expert.close();
        }
        return expertFacets;
    }

    /**
     * Get count grouped by Food.
     **/
    @Override
    public ArrayList<WineSummary> getFoodStats() {
        ArrayList<WineSummary> foodFacets = new ArrayList<>();
        // Food id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> ratedWineWithFoodMap = new HashMap<>();
        int countForFood;

        // Links each of the user's vintages to the foods paired with its wine through
        // FOOD_TO_WINE. A wine with three paired foods gives three rows, so the vintage is counted
        // once under each food.
        String subQueryFood = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", F." + FoodDao.Properties.Id.columnName
                + ", F." + FoodDao.Properties.Name.columnName
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" + " V "
                + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W "
                + " ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "FOOD_TO_WINE" + " FTW "
                + " ON W." + WineDao.Properties.Id.columnName
                + " = FTW." + FoodToWineDao.Properties.WineId.columnName
                + " JOIN " + "FOOD" + " F "
                + " ON FTW." + FoodToWineDao.Properties.FoodId.columnName
                + " = F." + FoodDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " ) ";

        // Counts distinct vintages per food name and sorts by that count, largest first.
        String querySQLFood = " SELECT " + FoodDao.Properties.Id.columnName + ", " + FoodDao.Properties.Name.columnName + ", COUNT(DISTINCT "
                + UserVintageDao.Properties.Vintage_id.columnName + ") AS count FROM"
                + subQueryFood
                + whereRatedClause()
                + " GROUP BY " + FoodDao.Properties.Name.columnName
                + " ORDER BY count DESC";

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Sums bottles per food id. The main loop later reads the id from its own row to find
            // the matching total.
            String querySqlCellarWineFromFoodStats = "SELECT " + FoodDao.Properties.Id.columnName + ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count"
                    + " FROM " + subQueryFood
                    + whereRatedClause()
                    + " GROUP BY " + FoodDao.Properties.Id.columnName;

            Cursor cellarFoodCursor = WineDatabaseHelper.database.rawQuery(querySqlCellarWineFromFoodStats, null);
            if ( cellarFoodCursor != null ) {
                while (cellarFoodCursor.moveToNext()) {
                    int foodId = cellarFoodCursor.getInt(cellarFoodCursor.getColumnIndex(FoodDao.Properties.Id.columnName));
                    int count = cellarFoodCursor.getInt(cellarFoodCursor.getColumnIndex("count"));
                    ratedWineWithFoodMap.put(foodId, count);
                }
                cellarFoodCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        // Logs the full food SQL before running it.
        CommonHelpers.logConcatPair("sql: ", querySQLFood);
        Cursor food = WineDatabaseHelper.database.rawQuery(querySQLFood, null);
        if ( food != null ) {
            while (food.moveToNext()) {
                WineSummary stat = new WineSummary();
                // getColumnIndexOrThrow raises IllegalArgumentException if the column is missing,
                // whereas getColumnIndex returns -1, which the getters below would then be given.
                stat.foodName = food.getString(food.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                stat.foodCount = food.getInt(food.getColumnIndexOrThrow("count"));
                int currFoodId = food.getInt(food.getColumnIndex(FoodDao.Properties.Id.columnName));
                stat.foodId = currFoodId;

                // Only foods present in the cellar totals get a cellarCount; the others keep the
                // WineSummary default.
                if (ratedWineWithFoodMap.containsKey(currFoodId)) {
                    countForFood = ratedWineWithFoodMap.get(currFoodId);
                    stat.cellarCount = countForFood;
                }
                foodFacets.add(stat);
            }
            food.close();
        }
        return foodFacets;
    }

    /**
     * Get count grouped by Grape.
     **/
    @Override
    public ArrayList<WineSummary> getGrapeStats() {
        ArrayList<WineSummary> grapeFacets = new ArrayList<>();
        // Grape id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> ratedWineWithGrapeMap = new HashMap<>();
        int countForGrape;

        // The first branch takes the grapes the user set in a correction, joining
        // GRAPE_TO_CORRECTIONS on the user vintage's local id, and binds the user id through the
        // single ? placeholder. The second takes the wine's own grapes from GRAPE_TO_WINE, but
        // skips user vintages that have a correction with a non-empty GRAPE_ID. A correction's
        // grapes therefore replace the wine's grapes rather than being added to them: a wine
        // listing Merlot and Cabernet, corrected to Syrah, counts only under Syrah.
        String subQueryGrape = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", G." + GrapeDao.Properties.Name.columnName
                + " , G." + GrapeDao.Properties.Id.columnName
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "GRAPE_TO_CORRECTIONS" + " GTC"
                + " ON GTC." +GrapeToCorrectionsDao.Properties.CorrectionsId.columnName
                + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " JOIN " + "GRAPE" + " G"
                + " ON G." + GrapeDao.Properties.Id.columnName
                + " = GTC." + GrapeToCorrectionsDao.Properties.GrapeId.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = ?"

                + " UNION "
                + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", G." + GrapeDao.Properties.Name.columnName
                + ", G." + GrapeDao.Properties.Id.columnName
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" + " V"
                + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W"
                + " ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "GRAPE_TO_WINE" + " GTW"
                + " ON W." + WineDao.Properties.Id.columnName
                + " = GTW." + GrapeToWineDao.Properties.WineId.columnName
                + " JOIN " + "GRAPE" + " G"
                + " ON G." + GrapeDao.Properties.Id.columnName
                + " = GTW." + GrapeToWineDao.Properties.GrapeId.columnName

                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " AND UV." + UserVintageDao.Properties.Local_id.columnName + " NOT IN ( SELECT " + CorrectionsDao.Properties.UserVintageId.columnName + " FROM " + "CORRECTIONS" + " WHERE GRAPE_ID != '' ) "
                + " ) ";

        // The subquery text holds one ? placeholder, so this query needs exactly one selection
        // argument when it runs.
        String querySQLGrape = " SELECT " + GrapeDao.Properties.Id.columnName + ", " + GrapeDao.Properties.Name.columnName + ", count(distinct  VINTAGE_ID) AS count FROM "
                + subQueryGrape
                + whereRatedClause()
                + " GROUP BY " + GrapeDao.Properties.Id.columnName
                + " ORDER BY count DESC";

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Groups bottle sums by grape id, the same key the main loop uses for lookup.
            String querySqlCellarWineFromGrapeStats = " SELECT " + GrapeDao.Properties.Name.columnName + ", " + GrapeDao.Properties.Id.columnName
                    + ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count FROM "
                    + subQueryGrape
                    + whereRatedClause()
                    + " GROUP BY " + GrapeDao.Properties.Id.columnName;

            // The user id is passed as the one bound argument for the placeholder in the first
            // UNION branch. Changing the number of placeholders in the subquery means changing
            // this array and the one for the main query below.
            Cursor cellarWineCursor = WineDatabaseHelper.database.rawQuery(querySqlCellarWineFromGrapeStats, new String[]{String.valueOf(CoreApplication.getCurrentUserId())});
            if ( cellarWineCursor != null ) {
                while (cellarWineCursor.moveToNext()) {
                    int grapeId = cellarWineCursor.getInt(cellarWineCursor.getColumnIndex(GrapeDao.Properties.Id.columnName));
                    int count = cellarWineCursor.getInt(cellarWineCursor.getColumnIndex("count"));
                    ratedWineWithGrapeMap.put(grapeId, count);
                }
                cellarWineCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        // Same single argument as the cellar query, since both embed the same subquery once.
        Cursor grape = WineDatabaseHelper.database.rawQuery(querySQLGrape, new String[]{String.valueOf(CoreApplication.getCurrentUserId())});
        if (grape != null) {
            while (grape.moveToNext()) {
                WineSummary stat = new WineSummary();
                // Reads the grape name through a column-name constant; getColumnIndexOrThrow fails
                // loudly if that name is not in the result.
                stat.grapeName = grape.getString(grape.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                stat.grapeCount = grape.getInt(grape.getColumnIndexOrThrow("count"));
                int currGrapeId = grape.getInt(grape.getColumnIndex(GrapeDao.Properties.Id.columnName));
                stat.grapeId = currGrapeId;

                // Matches the cellar total by grape id from this row; with no match the summary
                // keeps its default cellarCount.
                if (ratedWineWithGrapeMap.containsKey(currGrapeId)) {
                    countForGrape = ratedWineWithGrapeMap.get(currGrapeId);
                    stat.cellarCount = countForGrape;
                }
                grapeFacets.add(stat);
            }
            grape.close();
        }
        return grapeFacets;
    }

    /**
     * Get count grouped by Place.
     **/
    @Override
    public ArrayList<WineSummary> getPlaceStats() {
        ArrayList<WineSummary> placeFacets = new ArrayList<>();
        // Place id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> wineWithRatedPlacesMap = new HashMap<>();

        // Two branches collect places linked to the user's vintages. One uses the scan location
        // stored on the user vintage; the other uses the location of the price attached to it.
        // Both select the place's local id under the alias PLACE_LOCAL_ID. A vintage scanned at
        // one place and priced at another appears under both places.
        String subQueryplace = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", L." + PlaceDao.Properties.Id.columnName
                + ", L." + PlaceDao.Properties.Name.columnName
                + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID"
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "PLACE" + " L "
                + " ON L." + PlaceDao.Properties.Local_id.columnName
                + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.Scan_location_id.columnName + " IS NOT NULL"
                + " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " UNION "

                + " SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", L." + PlaceDao.Properties.Id.columnName
                + ", L." + PlaceDao.Properties.Name.columnName
                + ", L." + PlaceDao.Properties.Local_id.columnName + " PLACE_LOCAL_ID"
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "PRICE" + " P "
                + " ON P." + PriceDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Price_id.columnName
                + " JOIN " + "PLACE" + " L "
                + " ON L." + PlaceDao.Properties.Local_id.columnName
                + " = P." + PriceDao.Properties.LocationId.columnName

                + " WHERE P." + PriceDao.Properties.LocationId.columnName + " IS NOT NULL"
                + " AND UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() + " )";

        // Groups by place name and counts distinct vintages per name; the ID and PLACE_LOCAL_ID
        // columns are taken from a row inside each group.
        String querySQLPlace = "SELECT ID, NAME , PLACE_LOCAL_ID, COUNT(DISTINCT "
                + " VINTAGE_ID) AS count "
                + "FROM " + subQueryplace
                + whereRatedClause()
                + " GROUP BY NAME "
                + " ORDER BY count DESC";

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Groups bottle sums by place id, the key the main loop reads back for lookup.
            String querySqlWineWithPlaceStats = "SELECT " + PlaceDao.Properties.Id.columnName + ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count"
                    + " FROM" + subQueryplace
                    + whereRatedClause()
                    + " GROUP BY " + PlaceDao.Properties.Id.columnName;

            // User id is inlined into the SQL, so no selection arguments are passed.
            Cursor placeWineWitchCountCursor = WineDatabaseHelper.database.rawQuery(querySqlWineWithPlaceStats, null);
            if ( placeWineWitchCountCursor != null ) {
                while (placeWineWitchCountCursor.moveToNext()) {
                    int placeId = placeWineWitchCountCursor.getInt(placeWineWitchCountCursor.getColumnIndex(PlaceDao.Properties.Id.columnName));
                    int count = placeWineWitchCountCursor.getInt(placeWineWitchCountCursor.getColumnIndex("count"));
                    wineWithRatedPlacesMap.put(placeId, count);
                }
                placeWineWitchCountCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor placequery = WineDatabaseHelper.database.rawQuery(querySQLPlace, null);
        if ( placequery != null ) {
            while (placequery.moveToNext()) {
                WineSummary stat = new WineSummary();
                stat.placeName = placequery.getString(placequery.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName));
                // PLACE_LOCAL_ID is read as a long through the alias given in both subquery
                // branches.
                stat.placeLocalId = placequery.getLong(placequery.getColumnIndexOrThrow("PLACE_LOCAL_ID"));
                stat.placeCount = placequery.getInt(placequery.getColumnIndexOrThrow("count"));
                // Every place summary built here is marked with the literal source "offline".
                stat.source = "offline";
                int currPlaceId = placequery.getInt(placequery.getColumnIndex(PlaceDao.Properties.Id.columnName));

                // Looks up the bottle total by this row's place id; with no match, cellarCount is
                // not assigned.
                if (wineWithRatedPlacesMap.containsKey(currPlaceId)) {
                    stat.cellarCount = wineWithRatedPlacesMap.get(currPlaceId);
                }
                placeFacets.add(stat);
            }
            placequery.close();
        }
        return placeFacets;
    }

    /**
     * Get count grouped by Type.
     **/
    @Override
    public ArrayList<WineSummary> getWineTypeStats() {
        ArrayList<WineSummary> wineTypeFacets = new ArrayList<>();
        int count;
        // Type id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> ratedWineFromTypeMap = new HashMap<>();

        // A correction's wine type overrides the wine's own type through IFNULL. The LEFT JOIN
        // matches only corrections whose type is not an empty string, so a blank correction falls
        // back to the wine's type. For example, a red wine corrected to rose counts as rose.
        String subQueryWineType = "( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ", IFNULL (C." + CorrectionsDao.Properties.Wine_type_id.columnName + ", W."
                + WineDao.Properties.Type_id.columnName + " ) AS TYPE_ID "
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" + " V "
                + " ON V." + VintageDao.Properties.Id.columnName
                + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + "WINE" + " W "
                + " ON W." + WineDao.Properties.Id.columnName
                + " = V." + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN " + "CORRECTIONS" + " C "
                + " ON C." + CorrectionsDao.Properties.UserVintageId.columnName
                + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " AND C." + CorrectionsDao.Properties.Wine_type_id.columnName + " != ''"
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId() + ")";

        // Counts distinct vintages per resolved TYPE_ID, most common type first.
        String querySQLWineType = "SELECT TYPE_ID , COUNT(DISTINCT  VINTAGE_ID) AS count "
                + "FROM " + subQueryWineType
                + whereRatedClause()
                + " GROUP BY TYPE_ID "
                + " ORDER BY count DESC";

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Sums bottles per type id, read back in the loop below under the wine table's type
            // column name.
            String querySqlWineTypeStats = "SELECT " + WineDao.Properties.Type_id.columnName+ ", SUM( " + UserVintageDao.Properties.Cellar_count.columnName + ") AS count" +
                    " FROM" + subQueryWineType
                    + whereRatedClause()
                    + " GROUP BY " + WineDao.Properties.Type_id.columnName;

            Cursor cellarCounWineTypetCursor = WineDatabaseHelper.database.rawQuery(querySqlWineTypeStats, null);
            if ( cellarCounWineTypetCursor != null ) {
                while (cellarCounWineTypetCursor.moveToNext()) {
                    int typeId = cellarCounWineTypetCursor.getInt(cellarCounWineTypetCursor.getColumnIndex(WineDao.Properties.Type_id.columnName));
                    count = cellarCounWineTypetCursor.getInt(cellarCounWineTypetCursor.getColumnIndex("count"));
                    ratedWineFromTypeMap.put(typeId, count);
                }
                cellarCounWineTypetCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor wineType = WineDatabaseHelper.database.rawQuery(querySQLWineType, null);
        if ( wineType != null ) {
            while (wineType.moveToNext()) {
                WineSummary stat = new WineSummary();
                // Converts the stored integer type id into a WineType. The switch below would
                // throw NullPointerException if the converter returned null for an id.
                WineType type = typeConverter.convertToEntityProperty(Integer.valueOf(wineType.getInt(wineType.getColumnIndex(WineDao.Properties.Type_id.columnName))));
                String name = "";

                // Chooses a localized display name from string resources; the six listed types
                // each have their own string.
                switch (type) {
                    case RED:
                        name = context.getString(R.string.localized_red_wine);
                        break;
                    case WHITE:
                        name = context.getString(R.string.localized_white_wine);
                        break;
                    case SPARKLING:
                        name = context.getString(R.string.localized_sparkling);
                        break;
                    case ROSE:
                        name = context.getString(R.string.localized_rose_wine);
                        break;
                    case DESSERT:
                        name = context.getString(R.string.localized_dessert_wine);
                        break;
                    case FORTIFIED:
                        name = context.getString(R.string.localized_fortified_wine);
                        break;
                    default:
                        // Any WineType not listed above is shown with the localized "unknown"
                        // label.
                        name = context.getString(R.string.localized_unknown);
                        break;
                }
                stat.wineType = type;
                stat.wineTypeName = name;

                stat.wineTypeCount = wineType.getInt(wineType.getColumnIndex("count"));
                // The type id is stored on the summary as a string, but the cellar map is keyed
                // and looked up by the int value.
                int currTypeId = wineType.getInt(wineType.getColumnIndex(WineDao.Properties.Type_id.columnName));
                stat.wineTypeId = String.valueOf(currTypeId);
                if (ratedWineFromTypeMap.containsKey(currTypeId)) {
                    stat.cellarCount = ratedWineFromTypeMap.get(currTypeId);
                }
                wineTypeFacets.add(stat);
            }
            wineType.close();
        }
        return wineTypeFacets;
    }

    /**
     * Get count grouped by Style.
     **/
    @Override
    public ArrayList<WineSummary> getWineStyleStats() {
        ArrayList<WineSummary> styleFacets = new ArrayList<>();
        int count;
        int currStyleId;
        // Style id to summed cellar bottles, filled only for the cellar list.
        Map<Integer, Integer> wineStyleFacetsMap = new HashMap<>();

        // Links each of the user's vintages to the style of its wine; a wine with no matching
        // WINE_STYLE row yields no row, so its vintages are absent from style counts.
        String subQueryStyle = " ( SELECT DISTINCT UV." + UserVintageDao.Properties.Vintage_id.columnName
                +", WS." + WineStyleDao.Properties.Id.columnName
                +", WS." + WineStyleDao.Properties.Name.columnName
                + reviewColumn(filter)
                + " FROM " + "USER_VINTAGE" + " UV "
                + " JOIN " + "VINTAGE" + " V "
                + " ON UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " = V." + VintageDao.Properties.Id.columnName
                + " JOIN " + "WINE" + " W "
                + " ON V." + VintageDao.Properties.Wine_id.columnName
                + " = W." + WineDao.Properties.Id.columnName
                + " JOIN " + "WINE_STYLE" + " WS "
                + " ON W." + WineDao.Properties.Style_id.columnName
                + " = WS." + WineStyleDao.Properties.Id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId()
                + " ) ";

        // Aliases the style name as lowercase "name", which the loop reads back. It then counts
        // distinct vintages per style id, largest count first.
        String querySQLStyle = " SELECT " + WineStyleDao.Properties.Id.columnName + ", " + WineStyleDao.Properties.Name.columnName + " AS name , COUNT(DISTINCT "
                + UserVintageDao.Properties.Vintage_id.columnName + ") AS count "
                + " FROM " + subQueryStyle
                + whereRatedClause()
                + " GROUP BY " + WineStyleDao.Properties.Id.columnName
                + " ORDER BY count DESC";

        // Logs the style query text before either query runs.
        CommonHelpers.logConcatPair("sql: ", querySQLStyle);

        if (filter == WineListType.MYCOLLECTION_WINES) {
            // Groups bottle sums by style id, the same key as the main query.
            String querySqlWineStyleStats = "SELECT " + WineStyleDao.Properties.Id.columnName + ", SUM(" + UserVintageDao.Properties.Cellar_count.columnName + ") AS count"
                    + " FROM" + subQueryStyle
                    + whereRatedClause()
                    + " GROUP BY " + WineStyleDao.Properties.Id.columnName;

            Cursor cellarWineStyleCursor = WineDatabaseHelper.database.rawQuery(querySqlWineStyleStats, null);
            if ( cellarWineStyleCursor != null ) {
                while (cellarWineStyleCursor.moveToNext()) {
                    int wineStyleId = cellarWineStyleCursor.getInt(cellarWineStyleCursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                    count = cellarWineStyleCursor.getInt(cellarWineStyleCursor.getColumnIndex("count"));
                    wineStyleFacetsMap.put(wineStyleId, count);
                }

                cellarWineStyleCursor.close();
            }
        } else if (filter != WineListType.MYCOLLECTION_WINES && filter != WineListType.WISHLISTED_WINES) {
            throw new IllegalArgumentException("Type must be MY_COLLECTION or WISHLISTED");
        }

        Cursor style = WineDatabaseHelper.database.rawQuery(querySQLStyle, null);
        if ( style != null ) {
            while (style.moveToNext()) {
                WineSummary stat = new WineSummary();
                // Reads the name by its lowercase alias from the main query, not by the style
                // table's column constant.
                stat.styleName = style.getString(style.getColumnIndex("name"));
                stat.styleCount = style.getInt(style.getColumnIndex("count"));
                currStyleId = style.getInt(style.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                stat.styleId = currStyleId;

                // Only styles present in the cellar totals get a cellarCount; on the wishlist the
                // map is empty, so no summary gets one here.
                if ( wineStyleFacetsMap.containsKey(currStyleId)) {
                    stat.cellarCount = wineStyleFacetsMap.get(currStyleId);
                }

                styleFacets.add(stat);
            }
            style.close();
        }
        return styleFacets;
    }

    /**
     * Returns the extra user vintage column selected in the sub queries for the given list type.
     */
    @Override
    public String reviewColumn(WineListType type) {
        // The returned fragment starts with a comma so callers can append it directly after the
        // last selected column of each subquery. It adds Cellar_count for the cellar list or
        // Wishlisted_at for the wishlist. That column must be the one whereRatedClause and
        // andRatedClause test in the outer query.
        String reviewColumn;

        if (type == WineListType.MYCOLLECTION_WINES) {
            reviewColumn = ", UV." + UserVintageDao.Properties.Cellar_count.columnName;
        } else if (type == WineListType.WISHLISTED_WINES) {
            reviewColumn = ", UV." + UserVintageDao.Properties.Wishlisted_at.columnName;
        } else {
            // Any other list type is rejected. Each facet method calls this while building its
            // subquery, so the exception arises before any SQL is run.
            throw new IllegalArgumentException("Type must be MY_COLLECTION");
        }
        return reviewColumn;
    }

}
