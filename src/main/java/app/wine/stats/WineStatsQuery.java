/*
 * Builds raw SQLite queries over the current user's USER_VINTAGE rows and turns grouped counts
 * into lists of WineSummary objects for a statistics view, by wine style, grape, food pairing,
 * wine type, country, place and expert reviewer. Each get method joins outward from USER_VINTAGE,
 * limits rows to CoreApplication.getCurrentUserId(), groups, orders by count descending and runs
 * the text on WineDatabaseHelper.database. When filter is RATED_WINES, the rated-only restriction
 * comes from whereRatedClause, andRatedClause or a REVIEW join, and reviewColumn exposes the
 * review id from derived tables. Results are copied into WineSummary fields whose names often do
 * not match the data they hold. The shared state is filter, context and typeMapper, and the get
 * methods can be called in any order.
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
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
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
import java.util.Locale;

/**
 * A helper class to execute all SQL queries for the wine statistics
 */
public class WineStatsQuery {

    /**
     * Decides whether rated-only conditions are added to every query; it is final, so one instance
     * always produces either the rated or the unrated variant.
     */
    public final WineListType filter;
    /**
     * Maps the integer TYPE_ID read in getWineTypeStats to a WineType.
     */
    public WineTypeConverter typeMapper = new WineTypeConverter();
    /**
     * Used only to resolve localized type labels in getWineTypeStats.
     */
    public Context context;

    public WineStatsQuery(WineListType filter, Context context) {
        this.filter = filter;
        this.context = context;
    }

    /**
     * Returns a single space when the filter is not RATED_WINES, so the caller's concatenation
     * stays valid. Otherwise it returns a full WHERE clause: the review id must be present and
     * must not point at a REVIEW row rated 0.0. It is meant for an outer query over a derived
     * table that has no WHERE of its own. The column is unqualified, so the derived table must
     * expose it, which reviewColumn does.
     */
    public String whereRatedClause() {
        if (filter != WineListType.RATED_WINES) {
            return " ";
        }

        StringBuilder condition = new StringBuilder(" WHERE ");
        condition.append(UserVintageDao.Properties.Review_id.columnName).append(" IS NOT NULL ");
        condition.append(" AND ");
        condition.append(UserVintageDao.Properties.Review_id.columnName).append(" NOT IN ");
        condition.append("( SELECT ").append(ReviewDao.Properties.Local_id.columnName);
        condition.append(" FROM ").append("REVIEW").append(" WHERE ");
        condition.append(ReviewDao.Properties.Rating.columnName).append(" = 0.0 )");

        return condition.toString();
    }

    /**
     * Gives the same rated-only predicate as whereRatedClause, but starts with AND so it can
     * follow a query that already has a WHERE. The review id column is unqualified and resolves
     * against whichever table or derived table in the FROM exposes it.
     */
    public String andRatedClause() {
        if (filter != WineListType.RATED_WINES) {
            return " ";
        }

        StringBuilder condition = new StringBuilder(" AND ");
        condition.append(UserVintageDao.Properties.Review_id.columnName).append(" IS NOT NULL ");
        condition.append("AND ");
        condition.append(UserVintageDao.Properties.Review_id.columnName);
        condition.append(" NOT IN ( SELECT ").append(ReviewDao.Properties.Local_id.columnName);
        condition.append(" FROM ").append("REVIEW").append(" WHERE ");
        condition.append(ReviewDao.Properties.Rating.columnName).append(" = 0.0 )");

        return condition.toString();
    }

    /**
     * Counts the user's collection per wine style using inner joins USER_VINTAGE → VINTAGE → WINE
     * → WINE_STYLE, so wines without a style row are left out. count(UV.Vintage_id) counts rows,
     * not distinct vintages; two collection entries for the same vintage add 2 to their style.
     */
    public ArrayList<WineSummary> getWineStyleStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder common = new StringBuilder(" from ");
        common.append("USER_VINTAGE ").append("UV JOIN ");
        common.append("VINTAGE ").append("b ON UV.");
        common.append(UserVintageDao.Properties.Vintage_id.columnName);
        common.append(" = b.").append(VintageDao.Properties.Id.columnName);
        common.append(" JOIN ").append("WINE").append(" c ON b.");
        common.append(VintageDao.Properties.Wine_id.columnName);
        common.append(" = c.").append(WineDao.Properties.Id.columnName);
        common.append(" JOIN ").append("WINE_STYLE").append(" d ON c.");
        common.append(WineDao.Properties.Style_id.columnName);
        common.append(" = d.").append(WineStyleDao.Properties.Id.columnName);
        // The user id is written into the SQL as a literal, and every row of the join is limited
        // to that user.
        common.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId());
        StringBuilder builder = new StringBuilder("select d.");
        builder.append(WineStyleDao.Properties.Id.columnName);
        builder.append(", d.");
        builder.append(WineStyleDao.Properties.Name.columnName).append(" as name");
        builder.append(", count( ").append(" UV.");
        builder.append(UserVintageDao.Properties.Vintage_id.columnName).append(") as count");
        builder.append(common);
        // Must come after the user WHERE and before GROUP BY; with no rated filter it adds only a
        // space.
        builder.append(andRatedClause());
        builder.append(" GROUP BY d.").append(WineStyleDao.Properties.Id.columnName).append(" ORDER BY count DESC");
        CommonHelpers.logConcatPair("sql: ", builder.toString());
        Cursor data = WineDatabaseHelper.database.rawQuery(builder.toString(), null);

        // The cursor is iterated only when non-null and is closed after the last row.
        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // The style name goes in region, the count in score and the style id in
                // priceRange.
                item.region = data.getString(data.getColumnIndex("name"));
                item.score = data.getInt(data.getColumnIndex("count"));
                item.priceRange = data.getInt(data.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts distinct collection entries per grape. The derived table yields one row per
     * combination of wine grape and corrected grape for each user vintage. When a
     * GRAPE_TO_CORRECTIONS row exists for the entry, the corrected grape's name and id replace the
     * wine's. For example, a wine with grapes A and B and a correction listing C gives rows (A,C)
     * and (B,C), and both report C. The DISTINCT count then adds 1 to C for that entry.
     */
    public ArrayList<WineSummary> getGrapeStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sql = new StringBuilder("(SELECT UV.");
        sql.append(UserVintageDao.Properties.Local_id.columnName);
        sql.append(", CASE WHEN GTC.").append(GrapeToCorrectionsDao.Properties.CorrectionsId.columnName).append(" IS NOT NULL THEN GC.");
        sql.append(GrapeDao.Properties.Name.columnName).append(" ELSE G.").append(GrapeDao.Properties.Name.columnName).append(" END AS NAME, CASE WHEN GTC.");
        sql.append(GrapeToCorrectionsDao.Properties.CorrectionsId.columnName).append(" IS NOT NULL THEN GC.");
        sql.append(GrapeDao.Properties.Id.columnName).append(" ELSE G.").append(GrapeDao.Properties.Id.columnName).append(" END AS ID FROM ");
        sql.append("USER_VINTAGE").append(" UV JOIN ").append("VINTAGE").append(" V ON UV.");
        sql.append(UserVintageDao.Properties.Vintage_id.columnName).append(" = V.");
        sql.append(VintageDao.Properties.Id.columnName);
        // In rated mode, an inner join to REVIEW keeps only entries whose review rating is not
        // 0.0. This method filters through a join rather than through the rated clause helpers.
        sql.append((filter != WineListType.RATED_WINES) ? "" : " JOIN REVIEW REV ON UV." + UserVintageDao.Properties.Review_id.columnName + " = REV." + ReviewDao.Properties.Local_id.columnName + " AND REV." + ReviewDao.Properties.Rating.columnName + " != 0.0");
        sql.append(" JOIN ").append("WINE");
        sql.append(" W ON V.").append(VintageDao.Properties.Wine_id.columnName).append(" = W.");
        sql.append(WineDao.Properties.Id.columnName).append(" LEFT JOIN ").append("GRAPE_TO_WINE").append(" GTW ON W.").append(WineDao.Properties.Id.columnName);
        sql.append(" = GTW.").append(GrapeToWineDao.Properties.WineId.columnName);
        sql.append(" LEFT JOIN ").append("GRAPE").append(" G ON G.").append(GrapeDao.Properties.Id.columnName).append(" = GTW.");
        sql.append(GrapeToWineDao.Properties.GrapeId.columnName);
        sql.append(" LEFT JOIN ").append("GRAPE_TO_CORRECTIONS").append(" GTC ON GTC.");
        sql.append(GrapeToCorrectionsDao.Properties.CorrectionsId.columnName).append(" = UV.");
        sql.append(UserVintageDao.Properties.Local_id.columnName).append(" LEFT JOIN ").append("GRAPE");
        sql.append(" GC ON GC.").append(GrapeDao.Properties.Id.columnName).append(" = GTC.");
        sql.append(GrapeToCorrectionsDao.Properties.GrapeId.columnName).append(" WHERE UV.");
        sql.append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId());
        // Drops derived rows whose chosen grape id is NULL, such as a wine with no grape links and
        // no correction.
        sql.append(" ) WHERE ");
        sql.append(GrapeDao.Properties.Id.columnName).append(" IS NOT NULL");

        StringBuilder builder = new StringBuilder("SELECT ");
        builder.append(GrapeDao.Properties.Name.columnName).append(", ");
        builder.append(GrapeDao.Properties.Id.columnName);
        builder.append(", count( ").append("DISTINCT ");
        // LOCAL_ID is the user vintage's local id from the derived table, so each collection entry
        // counts at most once per grape even when the joins repeat it.
        builder.append("LOCAL_ID").append(") AS count");
        builder.append(" FROM ").append(sql);
        builder.append(" GROUP BY ").append(GrapeDao.Properties.Id.columnName).append(" ORDER BY count DESC");
        Cursor data = WineDatabaseHelper.database.rawQuery(builder.toString(), null);
        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // The grape name goes in grapeVariety, the count in price and the grape id in
                // year.
                item.grapeVariety = data.getString(data.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                item.price = data.getInt(data.getColumnIndexOrThrow("count"));
                item.year = data.getInt(data.getColumnIndex(GrapeDao.Properties.Id.columnName));
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts collection entries per food paired with their wine through FOOD_TO_WINE. A wine
     * paired with three foods adds 1 to each of the three. The count is over rows, not distinct
     * entries.
     */
    public ArrayList<WineSummary> getFoodStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sqlFrom = new StringBuilder(" from ");
        sqlFrom.append("USER_VINTAGE").append(" UV JOIN ").append("VINTAGE");
        sqlFrom.append(" b ON UV.").append(UserVintageDao.Properties.Vintage_id.columnName);
        sqlFrom.append(" = b.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" JOIN ").append("WINE");
        sqlFrom.append(" c ON b.").append(VintageDao.Properties.Wine_id.columnName);
        sqlFrom.append(" = c.").append(WineDao.Properties.Id.columnName);
        sqlFrom.append(" JOIN ").append("FOOD_TO_WINE");
        sqlFrom.append(" d ON c.").append(WineDao.Properties.Id.columnName);
        sqlFrom.append(" = d.").append(FoodToWineDao.Properties.WineId.columnName);
        sqlFrom.append(" JOIN ").append("FOOD").append(" e ON d.");
        sqlFrom.append(FoodToWineDao.Properties.FoodId.columnName).append(" = e.");
        sqlFrom.append(FoodDao.Properties.Id.columnName);
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId());

        StringBuilder sqlBuilder = new StringBuilder("select e. ");
        sqlBuilder.append(FoodDao.Properties.Id.columnName).append(", e.");
        sqlBuilder.append(FoodDao.Properties.Name.columnName).append(", count( ").append("UV.");
        sqlBuilder.append(UserVintageDao.Properties.Vintage_id.columnName).append(") as count");
        sqlBuilder.append(sqlFrom);
        sqlBuilder.append(andRatedClause());
        // Grouping is by food name, so foods sharing a name merge into one row. The selected id
        // then comes from one row of that group.
        sqlBuilder.append(" GROUP BY e.").append(FoodDao.Properties.Name.columnName).append(" ORDER BY count DESC");
        CommonHelpers.logConcatPair("sql: ", sqlBuilder.toString());
        Cursor data = WineDatabaseHelper.database.rawQuery(sqlBuilder.toString(), null);
        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // The food name goes in producer, the count in stock and the food id in
                // ratingScore.
                item.producer = data.getString(data.getColumnIndexOrThrow(FoodDao.Properties.Name.columnName));
                item.stock = data.getInt(data.getColumnIndexOrThrow("count"));
                item.ratingScore = data.getInt(data.getColumnIndex(FoodDao.Properties.Id.columnName));
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts collection entries per wine type. The derived table takes the user's corrected type
     * when one exists, otherwise the wine's own type. For example, wine type 1 with a correction
     * of 2 gives TYPE_ID 2, while an empty correction fails the join and falls back to 1.
     */
    public ArrayList<WineSummary> getWineTypeStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sqlFrom = new StringBuilder("( SELECT IFNULL (C.");
        sqlFrom.append(CorrectionsDao.Properties.Wine_type_id.columnName);
        sqlFrom.append(", W.").append(WineDao.Properties.Type_id.columnName).append(" ) AS TYPE_ID");
        sqlFrom.append(", UV.");
        sqlFrom.append(UserVintageDao.Properties.Vintage_id.columnName);
        // In rated mode, this adds UV's review id to the derived table so the outer
        // whereRatedClause can refer to it.
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("VINTAGE").append(" V  ON V.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName);
        sqlFrom.append(" JOIN ").append("WINE").append(" W  ON W.");
        sqlFrom.append(WineDao.Properties.Id.columnName).append(" = V.");
        sqlFrom.append(VintageDao.Properties.Wine_id.columnName);
        sqlFrom.append(" LEFT JOIN ").append("CORRECTIONS").append(" C  ON C.");
        sqlFrom.append(CorrectionsDao.Properties.UserVintageId.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(" AND C.").append(CorrectionsDao.Properties.Wine_type_id.columnName);
        // The empty-string test sits in the ON clause rather than the WHERE, so vintages without a
        // usable correction keep their row with C as NULL instead of being dropped.
        sqlFrom.append(" != ''");
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ");
        sqlFrom.append(CoreApplication.getCurrentUserId()).append(")");

        StringBuilder query = new StringBuilder("SELECT TYPE_ID , count(  ");
        query.append("VINTAGE_ID");
        query.append(") AS count FROM ");
        query.append(sqlFrom);
        // whereRatedClause is used here because the outer query has no WHERE of its own.
        query.append(whereRatedClause());
        query.append(" GROUP BY TYPE_ID ").append("ORDER BY count DESC");

        Cursor data = WineDatabaseHelper.database.rawQuery(query.toString(), null);
        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // Reads the TYPE_ID column by the WineDao type column name and converts that
                // integer to a WineType via typeMapper.
                WineType type = typeMapper.convertToEntityProperty(Integer.valueOf(data.getInt(data.getColumnIndex(WineDao.Properties.Type_id.columnName))));
                String name;
                // Localized label chosen by the position of the type in WineType
                switch (type.ordinal()) {
                    case 0:
                        name = context.getString(R.string.localized_red_wine);
                        break;

                    case 1:
                        name = context.getString(R.string.localized_white_wine);
                        break;

                    case 2:
                        name = context.getString(R.string.localized_sparkling);
                        break;

                    case 3:
                        name = context.getString(R.string.localized_rose_wine);
                        break;

                    case 4:
                        name = context.getString(R.string.localized_dessert_wine);
                        break;

                    case 5:
                        name = context.getString(R.string.localized_fortified_wine);
                        break;

                    // Any ordinal past 5 gets the unknown label. The cases rely on the declaration
                    // order of WineType, so reordering that enum changes which label each type
                    // receives.
                    default:
                        name = context.getString(R.string.localized_unknown);
                }
                // The WineType goes in type, the localized label in imageUrl, the count in
                // bottleSize and the raw type id as a string in winery.
                item.type = type;
                item.imageUrl = name;
                item.bottleSize = data.getInt(data.getColumnIndex("count"));
                item.winery = String.valueOf(data.getInt(data.getColumnIndex(WineDao.Properties.Type_id.columnName)));
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts collection entries per country code, from a UNION of three sources. The first source
     * uses the user's corrected country, otherwise the wine's region country. The second covers
     * wines whose region id is empty, taking the country of the winery's region. The third matches
     * LIGHT_WINERY rows against the vintage's wine id. UNION drops identical rows across branches,
     * and the outer query discards NULL countries.
     */
    public ArrayList<WineSummary> getCountryStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sqlFrom = new StringBuilder(" ( SELECT UV.");
        sqlFrom.append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(", IFNULL( C.");
        sqlFrom.append(CorrectionsDao.Properties.Country.columnName).append(", R.");
        sqlFrom.append(RegionDao.Properties.Country.columnName).append(") AS COUNTRY ");
        // Every UNION branch adds the same optional review column, so all branches keep an equal
        // column count in both modes.
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("VINTAGE").append(" V  ON V.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName);
        sqlFrom.append(" JOIN ").append("WINE").append(" W  ON W.");
        sqlFrom.append(WineDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName);
        sqlFrom.append(" LEFT JOIN ").append("REGION").append(" R  ON R.");
        sqlFrom.append(RegionDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Region_id.columnName);
        sqlFrom.append(" LEFT JOIN ").append("CORRECTIONS").append(" C  ON C.");
        sqlFrom.append(CorrectionsDao.Properties.UserVintageId.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(" AND C.").append(CorrectionsDao.Properties.Country.columnName);
        // As in getWineTypeStats, an empty corrected country fails the join, and the region
        // country is used instead.
        sqlFrom.append(" != '' ");
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName);
        sqlFrom.append(" = ").append(CoreApplication.getCurrentUserId());

        sqlFrom.append(" UNION ");
        sqlFrom.append(" SELECT UV.");
        sqlFrom.append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(", R.").append(RegionDao.Properties.Country.columnName);
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("VINTAGE").append(" V  ON V.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName);
        sqlFrom.append(" JOIN ").append("WINE").append(" W  ON W.");
        sqlFrom.append(WineDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName);
        sqlFrom.append(" JOIN ").append("WINERY").append(" WR  ON WR.");
        sqlFrom.append(WineryDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Winery_id.columnName);
        sqlFrom.append(" LEFT JOIN ").append("REGION").append(" R  ON R.");
        sqlFrom.append(RegionDao.Properties.Id.columnName).append(" = WR.").append(WineryDao.Properties.Region_id.columnName);
        // SQLite treats == as equality. This branch only takes wines whose own region id is the
        // empty string and whose winery has a non-empty region id.
        sqlFrom.append(" WHERE W.").append(WineDao.Properties.Region_id.columnName).append(" == '' ");
        sqlFrom.append(" AND WR.").append(WineryDao.Properties.Region_id.columnName).append(" != '' ");
        sqlFrom.append(" AND UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ");
        sqlFrom.append(CoreApplication.getCurrentUserId());

        sqlFrom.append(" UNION ");
        sqlFrom.append(" SELECT UV.");
        sqlFrom.append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(", LW.").append(LightWineryDao.Properties.Country.columnName);
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("VINTAGE").append(" V  ON V.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName);
        sqlFrom.append(" JOIN ").append("LIGHT_WINERY").append(" LW  ON LW.");
        // LIGHT_WINERY is joined on its id against the vintage's wine id, not against a winery id.
        sqlFrom.append(LightWineryDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName);
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ");
        sqlFrom.append(CoreApplication.getCurrentUserId());
        sqlFrom.append(" ) ");
        StringBuilder sql = new StringBuilder("SELECT COUNTRY , count(  ");
        sql.append("LOCAL_ID");
        sql.append(") AS count FROM ");
        sql.append(sqlFrom);

        // The WHERE is written here first, so the rated predicate has to be the AND form.
        sql.append(" WHERE COUNTRY IS NOT NULL");
        sql.append(andRatedClause());
        sql.append(" GROUP BY COUNTRY ").append(" ORDER BY count DESC");
        CommonHelpers.logConcatPair("sql: ", sql.toString());
        Cursor data = WineDatabaseHelper.database.rawQuery(sql.toString(), null);

        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // Rows with an empty code are skipped. Otherwise the code becomes an English
                // country name through Locale, for example "fr" gives "France". The raw code is
                // kept in label, and the count goes in ratingCount.
                if (!TextUtils.isEmpty(data.getString(data.getColumnIndex(RegionDao.Properties.Country.columnName)))) {
                    item.country = new Locale("",
                            data.getString(data.getColumnIndex(RegionDao.Properties.Country.columnName))).getDisplayCountry(Locale.ENGLISH);
                    item.ratingCount = data.getInt(data.getColumnIndex("count"));
                    item.label = data.getString(data.getColumnIndex(RegionDao.Properties.Country.columnName));
                    result.add(item);
                }
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts distinct collection entries per place. A place is linked either as the scan location
     * or through the location of the entry's price. UNION removes an identical row produced by
     * both branches, and COUNT(DISTINCT LOCAL_ID) keeps an entry from counting twice for one
     * place.
     */
    public ArrayList<WineSummary> getPlaceStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sqlFrom = new StringBuilder("( SELECT L.");
        sqlFrom.append(PlaceDao.Properties.Id.columnName).append(", L.");
        sqlFrom.append(PlaceDao.Properties.Name.columnName);
        sqlFrom.append(", L.").append(PlaceDao.Properties.Local_id.columnName);
        // The alias lets the outer query read the place's local id separately from the user
        // vintage's LOCAL_ID.
        sqlFrom.append(" PLACE_LOCAL_ID, UV.");
        sqlFrom.append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("PLACE").append(" L  ON L.");
        sqlFrom.append(PlaceDao.Properties.Local_id.columnName).append(" = UV.");
        sqlFrom.append(UserVintageDao.Properties.Scan_location_id.columnName);
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.Scan_location_id.columnName);
        sqlFrom.append(" IS NOT NULL");
        sqlFrom.append(" AND UV.").append(UserVintageDao.Properties.User_id.columnName);
        sqlFrom.append(" = ").append(CoreApplication.getCurrentUserId());
        sqlFrom.append(" UNION ");
        sqlFrom.append(" SELECT L.");
        sqlFrom.append(PlaceDao.Properties.Id.columnName).append(", L.");
        sqlFrom.append(PlaceDao.Properties.Name.columnName);
        sqlFrom.append(", L.").append(PlaceDao.Properties.Local_id.columnName);
        sqlFrom.append(" PLACE_LOCAL_ID, UV.");
        sqlFrom.append(UserVintageDao.Properties.Local_id.columnName);
        sqlFrom.append(reviewColumn(filter));
        sqlFrom.append(" FROM ").append("USER_VINTAGE").append(" UV  JOIN ");
        sqlFrom.append("PRICE").append(" P  ON P.").append(PriceDao.Properties.Id.columnName);
        sqlFrom.append(" = UV.").append(UserVintageDao.Properties.Price_id.columnName);
        sqlFrom.append(" JOIN ").append("PLACE").append(" L  ON L.");
        sqlFrom.append(PlaceDao.Properties.Local_id.columnName).append(" = P.");
        sqlFrom.append(PriceDao.Properties.LocationId.columnName);
        sqlFrom.append(" WHERE P.").append(PriceDao.Properties.LocationId.columnName);
        sqlFrom.append(" IS NOT NULL");
        sqlFrom.append(" AND UV.").append(UserVintageDao.Properties.User_id.columnName);
        sqlFrom.append(" = ").append(CoreApplication.getCurrentUserId());
        sqlFrom.append(" )");

        StringBuilder sql = CommonHelpers.newBuilderPair("SELECT ID, NAME,  PLACE_LOCAL_ID, COUNT(DISTINCT  LOCAL_ID) AS count FROM ", sqlFrom.toString());
        // There is no WHERE in the outer query, so the rated restriction uses the WHERE form.
        sql.append(whereRatedClause());
        // Grouping is by NAME, so places sharing a name merge. ID and PLACE_LOCAL_ID then come
        // from one row of the group.
        sql.append(" GROUP BY NAME ").append(" ORDER BY count DESC");
        Cursor data = WineDatabaseHelper.database.rawQuery(sql.toString(), null);

        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // The place name goes in name, the place local id in updatedAt and the count in
                // reviewCount. thumbnailUrl is always set to the literal "offline".
                item.name = data.getString(data.getColumnIndexOrThrow(PlaceDao.Properties.Name.columnName));
                item.updatedAt = data.getLong(data.getColumnIndexOrThrow("PLACE_LOCAL_ID"));
                item.reviewCount = data.getInt(data.getColumnIndexOrThrow("count"));
                item.thumbnailUrl = "offline";
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Counts distinct collection entries per expert reviewer. The join goes through EXPERT_REVIEW,
     * which is keyed by vintage id, so an entry counts for every reviewer who reviewed its
     * vintage. Groups are by reviewer name, and the expert id and initials come from one row of
     * each group.
     */
    public ArrayList<WineSummary> getExpertStats() {
        ArrayList<WineSummary> result = new ArrayList<>();
        StringBuilder sqlFrom = new StringBuilder(" from ");
        sqlFrom.append("USER_VINTAGE").append(" UV JOIN ").append("VINTAGE").append(" b ON UV.");
        sqlFrom.append(UserVintageDao.Properties.Vintage_id.columnName).append(" = b.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" JOIN ").append("EXPERT_REVIEW").append(" c ON b.").append(VintageDao.Properties.Id.columnName);
        sqlFrom.append(" = c.").append(ExpertReviewDao.Properties.VintageId.columnName).append(" JOIN ").append("EXPERT_REVIEWER");
        sqlFrom.append(" d ON c.").append(ExpertReviewDao.Properties.ExpertId.columnName).append(" = d.").append(ExpertReviewerDao.Properties.Id.columnName);
        sqlFrom.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId());
        StringBuilder sql = new StringBuilder("select c.");
        sql.append(ExpertReviewDao.Properties.ExpertId.columnName).append(", d.").append(ExpertReviewerDao.Properties.Initials.columnName);
        sql.append(", d.").append(ExpertReviewerDao.Properties.Name.columnName).append(", count(distinct UV.").append(UserVintageDao.Properties.Local_id.columnName).append(") AS count");
        sql.append(sqlFrom);
        sql.append(andRatedClause());
        sql.append(" GROUP BY d.");
        sql.append(ExpertReviewerDao.Properties.Name.columnName).append(" ORDER BY count DESC");
        Cursor data = WineDatabaseHelper.database.rawQuery(sql.toString(), null);
        if (data != null) {
            while (data.moveToNext()) {
                WineSummary item = new WineSummary();
                // The initials go in subtitle, the reviewer name in url, the count in quantity and
                // the expert id in vintage.
                item.subtitle = data.getString(data.getColumnIndex(ExpertReviewerDao.Properties.Initials.columnName));
                item.url = data.getString(data.getColumnIndex(ExpertReviewerDao.Properties.Name.columnName));
                item.quantity = data.getInt(data.getColumnIndex("count"));
                item.vintage = data.getInt(data.getColumnIndex(ExpertReviewDao.Properties.ExpertId.columnName));
                result.add(item);
            }
            data.close();
        }
        return result;
    }

    /**
     * Returns an empty string unless the given filter is RATED_WINES. In that case it returns a
     * fragment starting with a comma that names UV's review id column, for appending to a derived
     * table's select list. Callers pass the instance's filter field.
     */
    public String reviewColumn(WineListType filter) {
        return (filter != WineListType.RATED_WINES) ? "" : CommonHelpers.newBuilderWith(", UV.").append(UserVintageDao.Properties.Review_id.columnName).toString();
    }
}
