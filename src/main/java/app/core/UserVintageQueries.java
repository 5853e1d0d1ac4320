/*
 * Builds and runs SQLite queries over the current user's USER_VINTAGE rows and the tables they
 * link to: vintage, wine, winery, review, price, place, corrections and statistics. The count
 * methods run at once on the helper's database and read the current user id from CoreApplication.
 * observeRecentScans returns an Rx stream. buildFullTextSearchQuery and buildListQuery only return
 * SQL text, which the caller must execute and bind. buildListQuery assembles its select list
 * through aliasColumn and getEscapedResourceString; in debug mode aliasColumn records each alias
 * in the shared static selectedColumns, which buildListQuery then checks against the full
 * CustomColumns set.
 */
package app.core;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.ActivityDao;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewerDao;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.android.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.android.soltator.databasemanager.vivinomodels.MedianDao;
import com.android.soltator.databasemanager.vivinomodels.PlaceDao;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscriptionDao;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.android.soltator.databasemanager.vivinomodels.PriceDao;
import com.android.soltator.databasemanager.vivinomodels.RegionDao;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.UserDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao.Properties;
import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified.ActionType;
import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified.CustomColumns;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.WineryDao;
import com.android.soltator.restmanager.R;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.vivino.restmanager.vivinomodels.Range;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.lists.ListType;

import common.pricing.ModelConverter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Class that contains queries related to UserVintage.
 */
public class UserVintageQueries {

    /**
     * Filled only while ApiClient.debugMode is on, by aliasColumn. Being a set, an alias selected
     * twice counts once. It is static and never cleared here, so it keeps every alias added by
     * earlier buildListQuery calls.
     */
    public static Set<CustomColumns> selectedColumns = new HashSet<>();

    /**
     * Returns a select-list fragment with a leading space and a trailing comma: the expression,
     * then AS, then the alias's string form. Because of the trailing comma, the caller must finish
     * the list with an item that has no comma; buildListQuery does this with " UV.*". In debug
     * mode it also records the alias for the column-count check in buildListQuery.
     */
    public static String aliasColumn(String columnPart, CustomColumns columnAlias) {
        if (ApiClient.debugMode) {
            selectedColumns.add(columnAlias);
        }
        return " " + columnPart + " AS " + columnAlias + ",";
    }

    /**
     * Returns count of reviews of the current user's vintages.
     */
    public static int getMyRatedWinesCount() {
        // longForQuery returns the first column of the first row, here the count. Each REVIEW row
        // is counted once per current-user USER_VINTAGE row that points to it through review_id.
        // USER_VINTAGE rows with no review drop out of the inner join.
        int count = (int) DatabaseUtils.longForQuery(WineDatabaseHelper.database,
                "SELECT count(*) FROM REVIEW r JOIN USER_VINTAGE uv ON uv.review_id=r.local_id WHERE uv.user_id = "
                        + CoreApplication.getCurrentUserId(), null);
        String countLog = "getMyRatedWinesCount : " + count;
        return count;
    }

    /**
     * Returns count of wishlisted vintages.
     */
    public static int countWishlistedVintages() {
        // For wishlisted we count vintages where wishlisted_at is not NULL, but take distinct vintage_ids to exclude duplicates.
        String wishlistedVintageQuery = "SELECT COUNT(distinct " + UserVintageDao.Properties.Vintage_id.columnName + ") as count FROM "
                + "USER_VINTAGE" + " WHERE " + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.User_id.columnName
                + " = " + CoreApplication.getCurrentUserId();
        // The user id is concatenated into the SQL text, so no bind arguments are passed. When no
        // row matches, COUNT gives 0.
        return (int) DatabaseUtils.longForQuery(WineDatabaseHelper.database, wishlistedVintageQuery, null);
    }

    /**
     * Returns an observable list of the current user's 50 most recently created vintages.
     */
    public static Observable<List<UserVintage>> observeRecentScans() {
        // The two where conditions are combined with AND. Only rows of the current user that have
        // a scan timestamp are kept. The newest created_at comes first, and at most 50 rows are
        // returned. observeOn delivers the resulting list on the Android main thread.
        return WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Scanned_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Created_at)
                .limit(50)
                .rx()
                .list()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds queries for full text to search in user vintages
     */
    public static String buildFullTextSearchQuery() {
        // 2500 is only the starting capacity; StringBuilder grows if the text is longer.
        StringBuilder contentSearchQuery = new StringBuilder(2500);
        // USER_VINTAGE Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv");
        // Full-text rows are matched to base rows through rowid, so each virt_ table must share
        // rowids with the table it indexes.
        contentSearchQuery.append(" JOIN virt_USER_VINTAGE ON virt_USER_VINTAGE.rowid = uv.rowid");
        // Every branch uses the same kind of "MATCH (?)" placeholder, and all of them take their
        // values from the caller's bind arguments, one per placeholder in order.
        contentSearchQuery.append(" WHERE virt_USER_VINTAGE MATCH (?) ");
        // UNION rather than UNION ALL removes duplicates, so a user vintage that matches through
        // several branches appears once in the result.
        contentSearchQuery.append(" UNION ");
        // VINTAGE Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN virt_VINTAGE ON virt_VINTAGE.rowid = v.rowid")
                .append(" WHERE virt_VINTAGE MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // WINE Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN WINE w ON v.wine_id = w.id")
                .append(" JOIN virt_WINE ON virt_WINE.rowid = w.rowid")
                .append(" WHERE virt_WINE MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // WINERY (name) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN WINE w ON v.wine_id = w.id")
                .append(" JOIN WINERY r ON w.winery_id = r.id")
                .append(" JOIN virt_WINERY ON virt_WINERY.rowid = r.rowid")
                .append(" WHERE virt_WINERY MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // FOOD (name) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN FOOD_TO_WINE f2w ON v.wine_id = f2w.wine_id")
                .append(" JOIN FOOD f ON f2w.food_id = f.id")
                .append(" JOIN virt_FOOD ON virt_FOOD.rowid = f.rowid")
                .append(" WHERE virt_FOOD MATCH (?) ");
        // Food is reached through the wine's pairing table. A user vintage matches if any food
        // paired with its wine matches.
        contentSearchQuery.append(" UNION ");
        // SCAN PLACE (name) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN PLACE p ON uv.scan_location_id = p.local_id")
                .append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid")
                .append(" WHERE virt_PLACE MATCH (?) ");
        // Both the scan-place branch and the price-place branch search virt_PLACE. They differ
        // only in how the place is reached: through uv.scan_location_id or through the linked
        // PRICE row's location_id.
        contentSearchQuery.append(" UNION ");
        // PRICE PLACE (name) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN PRICE pr ON uv.price_id = pr._id")
                .append(" JOIN PLACE p ON p.local_id == pr.location_id")
                .append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid")
                .append(" WHERE virt_PLACE MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // REGION NAME Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN WINE w ON v.wine_id = w.id")
                .append(" JOIN REGION r ON w.region_id = r.id")
                .append(" JOIN virt_REGION ON virt_REGION.rowid = r.rowid")
                .append(" WHERE virt_REGION MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // COUNTRY NAME Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v.id")
                .append(" JOIN WINE w ON v.wine_id = w.id")
                .append(" JOIN REGION r ON w.region_id = r.id")
                .append(" JOIN COUNTRY co ON co.code = r.country")
                .append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid")
                .append(" WHERE virt_COUNTRY MATCH (?) ");
        // Countries are searched twice: once through the wine's region country code and once
        // through the country code stored in the user's CORRECTIONS row.
        contentSearchQuery.append(" UNION ");
        // COUNTRY (Correction) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id")
                .append(" JOIN COUNTRY co ON co.code = c.country")
                .append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid")
                .append(" WHERE virt_COUNTRY MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // CORRECTIONS Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN CORRECTIONS c ON uv.local_id = c.user_vintage_id")
                .append(" JOIN virt_CORRECTIONS ON virt_CORRECTIONS.rowid = c.rowid")
                .append(" WHERE virt_CORRECTIONS MATCH (?) ");
        contentSearchQuery.append(" UNION ");
        // REVIEW (note) Full-text
        contentSearchQuery.append("SELECT uv.")
                .append(Properties.Local_id.columnName)
                .append(" FROM ")
                .append("USER_VINTAGE").append(" uv")
                .append(" JOIN REVIEW r ON uv.review_id = r.local_id")
                .append(" JOIN virt_REVIEW ON virt_REVIEW.rowid = r.rowid")
                .append(" WHERE virt_REVIEW MATCH (?) ");
        // The returned query has twelve MATCH placeholders. The caller must bind a search term to
        // each, usually the same term twelve times, or the execution fails.
        return contentSearchQuery.toString();
    }

    /**
     * The string is only a clause. The DAO's queryRaw prefixes its own select, and the clause
     * refers to USER_VINTAGE by the alias T. The WHERE on R.rating drops rows whose LEFT JOIN
     * found no review. A rating of exactly 4 is included. Newest review first.
     */
    public static List<UserVintage> queryTopRatedVintages() {
        String wineListQuery = new StringBuilder().append(" LEFT JOIN ").append("REVIEW").append(" R ").append("ON R.").append(ReviewDao.Properties.Local_id.columnName).append(" = ").append("T.").append(Properties.Review_id.columnName).append(" WHERE R.").append(ReviewDao.Properties.Rating.columnName).append(" >= 4")
                .append(" AND T.").append(Properties.Vintage_id.columnName).append(" IS NOT NULL  AND ").append("T.").append(Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId())
                .append(" ORDER BY R.").append(ReviewDao.Properties.Created_at.columnName).append(" DESC ").toString();
        return WineDatabaseHelper.getUserVintageDao().queryRaw(wineListQuery);
    }

    /**
     * Builds the full query for the user's vintage list.
     *
     * @param type           The grouping type that indicates the section type of the list (drinking window, rating ...).
     * @param dynamicListSql Condition applied to the latest-per-vintage subquery and to the outer query.
     * @param filterSql      Condition applied to the outer query only.
     * @param userId         The user ID.
     */
    public static String buildListQuery(ListType type, String dynamicListSql, String filterSql, long userId) {
        // Joins the two conditions with AND only when both are non-empty. With filterSql "A" and
        // dynamicListSql "" the result is "A". With both empty it is "", and the outer query then
        // adds no extra condition. dynamicListSql is also used on its own inside the LATEST
        // subquery below.
        String where = new StringBuilder().append(filterSql).append(TextUtils.isEmpty(filterSql) || TextUtils.isEmpty(dynamicListSql) ? "" : " AND ").append(dynamicListSql).toString();
        StringBuilder extraQueryPart = new StringBuilder();//This one is for "joins"

        //Joining stuff
        String alias = "V";
        // Every join is a LEFT JOIN, so a user vintage still yields a row when any linked record
        // is missing; the missing columns come back NULL. The same extraQueryPart text is inserted
        // twice, in the outer query and in the LATEST subquery, so aliases must stay unique within
        // it.
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("VINTAGE");
        extraQueryPart.append(" ").append(alias).append(" ON ").append(alias).append(".");
        extraQueryPart.append(VintageDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Vintage_id.columnName);

        // W is used by several later joins (winery, region, wine statistics, food, grape,
        // LIGHT_WINERY). The hard-coded section SQL also names W2, LW, C, P and M literally, so
        // renaming these alias variables alone would break those expressions.
        String aliasWine = "W";//This is used for winery/region
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("WINE");
        extraQueryPart.append(" ").append(aliasWine).append(" ON ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append(alias).append(".");
        extraQueryPart.append(VintageDao.Properties.Wine_id.columnName);

        String aliasWinery = "W2";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("WINERY");
        extraQueryPart.append(" ").append(aliasWinery).append(" ON ").append(aliasWinery).append(".");
        extraQueryPart.append(WineryDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Winery_id.columnName);

        String aliasRegion = "R";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("REGION");
        extraQueryPart.append(" ").append(aliasRegion).append(" ON ").append(aliasRegion).append(".");
        extraQueryPart.append(RegionDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Region_id.columnName);

        // C is the user's own corrections row for this user vintage. The unified name, year,
        // region and country columns below prefer its values.
        String aliasCorrections = "C";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("CORRECTIONS");
        extraQueryPart.append(" ").append(aliasCorrections).append(" ON ").append(aliasCorrections).append(".");
        extraQueryPart.append(CorrectionsDao.Properties.UserVintageId.columnName) ;
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Local_id.columnName);

        String aliasGrapeCorrections = "GTC";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("GRAPE_TO_CORRECTIONS");
        extraQueryPart.append(" ").append(aliasGrapeCorrections).append(" ON ").append(aliasGrapeCorrections).append(".");
        extraQueryPart.append(GrapeToCorrectionsDao.Properties.CorrectionsId.columnName) ;
        extraQueryPart.append(" = ").append(aliasCorrections).append(".");
        extraQueryPart.append(CorrectionsDao.Properties.UserVintageId.columnName);

        String aliasVintageStatistics = "VS";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("VINTAGE_STATISTICS");
        extraQueryPart.append(" ").append(aliasVintageStatistics).append(" ON ").append(aliasVintageStatistics).append(".");
        extraQueryPart.append(VintageStatisticsDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(alias).append(".");
        extraQueryPart.append(VintageDao.Properties.Id.columnName);

        String aliasWineStatistics = "WS";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("WINE_STATISTICS");
        extraQueryPart.append(" ").append(aliasWineStatistics).append(" ON ").append(aliasWineStatistics).append(".");
        extraQueryPart.append(WineStatisticsDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Id.columnName);

        String aliasPriceAvailability = "PA";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("PRICE_AVAILABILITY");
        extraQueryPart.append(" ").append(aliasPriceAvailability).append(" ON ").append(aliasPriceAvailability).append(".");
        extraQueryPart.append(PriceAvailabilityDao.Properties.VintageId.columnName) ;
        extraQueryPart.append(" = ").append(alias).append(".");
        extraQueryPart.append(VintageDao.Properties.Id.columnName);

        String aliasMarketPrice = "MP";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("MARKET_PRICE");
        extraQueryPart.append(" ").append(aliasMarketPrice).append(" ON ").append(aliasMarketPrice).append(".");
        extraQueryPart.append(MarketPriceDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasPriceAvailability).append(".");
        extraQueryPart.append(PriceAvailabilityDao.Properties.Market_price_id.columnName);

        String aliasMedian = "M";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("MEDIAN");
        extraQueryPart.append(" ").append(aliasMedian).append(" ON ").append(aliasMedian).append(".");
        extraQueryPart.append(MedianDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasPriceAvailability).append(".");
        extraQueryPart.append(PriceAvailabilityDao.Properties.Median_id.columnName);

        // R2 is the review attached to this user vintage. It feeds the rating section, the review
        // columns, the USER join and the ACTION expression.
        String aliasReview = "R2";//We join this to aid in the review stuff
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("REVIEW");
        extraQueryPart.append(" ").append(aliasReview).append(" ON ").append(aliasReview).append(".");
        extraQueryPart.append(ReviewDao.Properties.Local_id.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Review_id.columnName);

        // U is the review's author, not necessarily the list owner. PREMIUM_SUBSCRIPTION is joined
        // through this user.
        String aliasUser = "U";//We join this to aid in the review stuff
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("USER");
        extraQueryPart.append(" ").append(aliasUser).append(" ON ").append(aliasUser).append(".");
        extraQueryPart.append(UserDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append(aliasReview).append(".");
        extraQueryPart.append(ReviewDao.Properties.UserId.columnName);

        // A wine with several food pairings yields one joined row per pairing. The grape, expert
        // review and activity joins can multiply rows the same way; the outer GROUP BY on the user
        // vintage's local id collapses them back to one row each.
        String aliasFoodToWine = "FTW";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("FOOD_TO_WINE");
        extraQueryPart.append(" ").append(aliasFoodToWine).append(" ON ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasFoodToWine).append(".");
        extraQueryPart.append(FoodToWineDao.Properties.WineId.columnName);

        String aliasGrapeToWine = "GTW";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("GRAPE_TO_WINE");
        extraQueryPart.append(" ").append(aliasGrapeToWine).append(" ON ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasGrapeToWine).append(".");
        extraQueryPart.append(GrapeToWineDao.Properties.WineId.columnName);

        // P is the price the user recorded for this user vintage. The price section reads P.AMOUNT
        // first and falls back to M.AMOUNT only when P gives no match.
        String aliasPrice = "P";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("PRICE");
        extraQueryPart.append(" ").append(aliasPrice).append(" ON ").append("UV").append(".");
        extraQueryPart.append(Properties.Price_id.columnName);
        extraQueryPart.append(" = ").append(aliasPrice).append(".");
        extraQueryPart.append(PriceDao.Properties.Id.columnName);

        // PLACE is joined twice, as P2 for the price's location and as PL for the scan location,
        // so each needs its own alias.
        String aliasPricePlace = "P2";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("PLACE");
        extraQueryPart.append(" ").append(aliasPricePlace).append(" ON ").append(aliasPricePlace).append(".");
        extraQueryPart.append(PlaceDao.Properties.Local_id.columnName);
        extraQueryPart.append(" = ").append(aliasPrice).append(".");
        extraQueryPart.append(PriceDao.Properties.LocationId.columnName);

        // E and ER are joined, but EXPERT_REVIEW_DATA below reads expert reviews through its own
        // correlated subquery instead.
        String aliasExpertReview = "E";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("EXPERT_REVIEW");
        extraQueryPart.append(" ").append(aliasExpertReview).append(" ON ").append(aliasExpertReview).append(".");
        extraQueryPart.append(ExpertReviewDao.Properties.VintageId.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Vintage_id.columnName);

        String aliasExpertReviewer = "ER";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("EXPERT_REVIEWER");
        extraQueryPart.append(" ").append(aliasExpertReviewer).append(" ON ").append(aliasExpertReviewer).append(".");
        extraQueryPart.append(ExpertReviewerDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append(aliasExpertReview).append(".");
        extraQueryPart.append(ExpertReviewDao.Properties.ExpertId.columnName);

        // The label scan is found through the user vintage's local label id. Its image, when
        // present, overrides the vintage image in the IMAGE column.
        String aliasLabelScan = "LS";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("LABEL_SCAN");
        extraQueryPart.append(" ").append(aliasLabelScan).append(" ON ").append(aliasLabelScan).append(".");
        extraQueryPart.append(LabelScanDao.Properties.Local_id.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Local_label_id.columnName);

        String aliasPremiumSubscription = "PS";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("PREMIUM_SUBSCRIPTION");
        extraQueryPart.append(" ").append(aliasPremiumSubscription).append(" ON ").append(aliasPremiumSubscription).append(".");
        extraQueryPart.append(PremiumSubscriptionDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append(aliasUser).append(".");
        extraQueryPart.append(UserDao.Properties.Id.columnName);

        String aliasScanLocation = "PL";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("PLACE");
        extraQueryPart.append(" ").append(aliasScanLocation).append(" ON ").append(aliasScanLocation).append(".");
        extraQueryPart.append(PlaceDao.Properties.Local_id.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Scan_location_id.columnName);

        // D holds the start and end years used by the default (drinking-window) section and the
        // two DRINKING_WINDOW_* columns.
        String aliasDrinkingWindow = "D";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("DRINKING_WINDOW");
        extraQueryPart.append(" ").append(aliasDrinkingWindow).append(" ON ").append(aliasDrinkingWindow).append(".");
        extraQueryPart.append(DrinkingWindowDao.Properties.Id.columnName);
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Drinking_window_id.columnName);

        String aliasWinery2 = "LW";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("LIGHT_WINERY");
        extraQueryPart.append(" ").append(aliasWinery2).append(" ON ").append(aliasWinery2).append(".");
        extraQueryPart.append(LightWineryDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasWine).append(".");
        extraQueryPart.append(WineDao.Properties.Id.columnName);

        //Joins to get activity statistics, for example comment count etc
        String aliasActivity = "A";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("ACTIVITY");
        extraQueryPart.append(" ").append(aliasActivity).append(" ON ").append(aliasActivity).append(".");
        extraQueryPart.append(ActivityDao.Properties.Object_id.columnName) ;
        extraQueryPart.append(" = ").append("UV").append(".");
        extraQueryPart.append(Properties.Id.columnName);

        // Comment and like counts come from the activity's statistics row. Both are NULL when no
        // activity was joined.
        String aliasActivityStats = "ACS";
        extraQueryPart.append(" LEFT JOIN ");
        extraQueryPart.append("ACTIVITY_STATISTICS");
        extraQueryPart.append(" ").append(aliasActivityStats).append(" ON ").append(aliasActivityStats).append(".");
        extraQueryPart.append(ActivityStatisticsDao.Properties.Id.columnName) ;
        extraQueryPart.append(" = ").append(aliasActivity).append(".");
        extraQueryPart.append(ActivityDao.Properties.Id.columnName);

        //Adding the selects
        StringBuilder selectPart = new StringBuilder();
        // The local id is exposed as _id, the first selected column.
        selectPart.append(aliasColumn(new StringBuilder().append("UV").append('.').append(Properties.Local_id.columnName).toString(), CustomColumns._id));
        // The section column depends on the position of the grouping type
        String section;
        // The section is chosen by the enum's ordinal, not by constant name, so reordering or
        // inserting ListType constants changes which branch each type gets. Ordinal 6 and any
        // value past 7 fall to the drinking-window default.
        switch (type.ordinal()) {
            case 0:
                section = "NULL";
                break;
            case 1:
            case 2:
                // Price ranges, with default thresholds when no price range is known
                PriceRange priceRange = ModelConverter.getPriceRange();
                // These thresholds are used when ModelConverter has no price range. The CASE
                // compares against them in order. With the defaults, P.AMOUNT 250 gives '< 500'
                // and P.AMOUNT 1200 gives '>= 1000'.
                int lowPrice = 100;
                int midPrice = 500;
                int highPrice = 1000;
                if (priceRange != null) {
                    try {
                        Range defaults = priceRange.defaults;
                        // Each bound is narrowed with an (int) cast before it is placed into the
                        // SQL text.
                        lowPrice = (int) defaults.minimum;
                        midPrice = (int) defaults.maximum;
                        highPrice = (int) priceRange.price_range.maximum;
                    } catch (Exception e) {
                        // incomplete ranges keep the thresholds read so far
                    }
                }
                // SQL comparisons with a NULL P.AMOUNT are never true, so the P branches are all
                // skipped and the M.AMOUNT branches decide. For example, P NULL and M.AMOUNT 80
                // gives '< 100' with the defaults. When both are NULL, the escaped "without
                // verified price" title becomes the section.
                section = "CASE WHEN P.AMOUNT < " + lowPrice + " THEN '< " + lowPrice + "' WHEN P.AMOUNT < " + midPrice + " THEN '< " + midPrice
                        + "' WHEN P.AMOUNT < " + highPrice + " THEN '< " + highPrice + "' WHEN P.AMOUNT >= " + highPrice + " THEN '>= " + highPrice
                        + "' WHEN M.AMOUNT < " + lowPrice + " THEN '< " + lowPrice + "'  WHEN M.AMOUNT < " + midPrice + " THEN '< " + midPrice
                        + "'  WHEN M.AMOUNT < " + highPrice + " THEN '< " + highPrice + "'  WHEN M.AMOUNT >= " + highPrice + " THEN '>= "
                        + highPrice + "'  ELSE " + getEscapedResourceString(R.string.without_verified_price_section) + " END";
                break;
            case 3:
                // A NULL or zero vintage average goes to the escaped "without average rating"
                // title. Any other average is cast to int. In SQLite that truncates, so 3.8 gives
                // section 3.
                section = new StringBuilder().append("CASE WHEN ").append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" IS NULL OR ").append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" IS 0 THEN ").append(getEscapedResourceString(R.string.without_average_rating)).append(" ELSE cast(").append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" AS int) END").toString();
                break;
            case 4:
                // Same rule as the average-rating section, but applied to the user's own review
                // rating, R2.rating.
                section = new StringBuilder().append("CASE WHEN ").append(aliasReview).append(".").append(ReviewDao.Properties.Rating.columnName).append(" IS NULL OR ").append(aliasReview).append(".").append(ReviewDao.Properties.Rating.columnName).append(" IS 0 THEN ").append(getEscapedResourceString(R.string.without_rating)).append(" ELSE cast(").append(aliasReview).append(".").append(ReviewDao.Properties.Rating.columnName).append(" AS int) END").toString();
                break;
            case 5:
                // First letter of the winery name
                section = new StringBuilder().append("SUBSTR( CASE WHEN C.WINERY_NAME IS NOT NULL AND C.WINERY_NAME IS NOT '' THEN C.WINERY_NAME WHEN LW.NAME IS NOT NULL AND LW.NAME IS NOT '' THEN LW.NAME WHEN W2.NAME IS NOT NULL AND W2.NAME IS NOT '' THEN W2.NAME ELSE ").append(aliasWine).append(".").append(WineDao.Properties.Name.columnName).append(" END, 1, 1)").toString();
                break;
            case 7:
                // The corrected vintage year wins whenever it is non-NULL; otherwise the vintage's
                // own year is the section. This is the same expression as VINTAGE_YEAR_UNI below.
                section = new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Vintage_year.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Vintage_year.columnName).append(" ELSE ").append("V").append(".").append(VintageDao.Properties.Year.columnName).append(" END").toString();
                break;
            default:
                // The year is read once when the query is built, so the text keeps that year for
                // as long as the caller reuses it.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // The drinking-window section uses the current calendar year, so the same data can
                // change section across a year boundary. The WHEN branches are checked in order.
                // With year 2030, a window of 2025–2031 is "drink now" (start < 2030 and end 2030
                // or 2031), a window of 2025–2035 is "within window" and one of 2020–2025 "too
                // late". A window with a NULL start or end matches no branch and becomes "unknown".
                section = "CASE WHEN "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.Start_year.columnName+" < "+year+" AND "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.End_year.columnName+" BETWEEN "+year+" AND "+(year + 1)+" THEN "+getEscapedResourceString(R.string.drink_now_section)+" WHEN "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.Start_year.columnName+" <= "+year+" AND "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.End_year.columnName+" >= "+year+" THEN "+getEscapedResourceString(R.string.within_drinking_window_section)+" WHEN "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.Start_year.columnName+" > "+year+" THEN "+getEscapedResourceString(R.string.too_early_section)+" WHEN "+aliasDrinkingWindow+"."+DrinkingWindowDao.Properties.End_year.columnName+" < "+year+" THEN "+getEscapedResourceString(R.string.too_late_section)+" ELSE "+getEscapedResourceString(R.string.unknown_section)+" END";
                break;
        }
        // SECTION is always the second selected column, whatever the branch.
        selectPart.append(aliasColumn(section, CustomColumns.SECTION));
        // The *_UNI columns prefer the user's correction. Unlike the winery-letter section, they
        // test only IS NOT NULL, so an empty corrected string still wins here.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Vintage_year.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Vintage_year.columnName).append(" ELSE ").append("V").append(".").append(VintageDao.Properties.Year.columnName).append(" END").toString(), CustomColumns.VINTAGE_YEAR_UNI));
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Wine_name.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Wine_name.columnName).append(" ELSE ").append(aliasWine).append(".").append(WineDao.Properties.Name.columnName).append(" END").toString(), CustomColumns.WINE_NAME_UNI));
        // Order of choice: corrected winery name, then LIGHT_WINERY name, then WINERY name. With
        // no correction and LW.name 'X', the value is 'X'.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Winery_name.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Winery_name.columnName).append(" WHEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Name.columnName).append(" IS NOT NULL THEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Name.columnName).append(" ELSE ").append(aliasWinery).append(".").append(WineryDao.Properties.Name.columnName).append(" END").toString(), CustomColumns.WINERY_NAME_UNI));
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Region_name.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Region_name.columnName).append(" WHEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Region.columnName).append(" IS NOT NULL THEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Region.columnName).append(" ELSE ").append(aliasRegion).append(".").append(RegionDao.Properties.Name.columnName).append(" END").toString(), CustomColumns.REGION_NAME_UNI));
        // Country follows the same precedence as region: correction, then LIGHT_WINERY, then the
        // region's country code.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append("C").append(".").append(CorrectionsDao.Properties.Country.columnName).append(" IS NOT NULL THEN ").append("C").append(".").append(CorrectionsDao.Properties.Country.columnName).append(" WHEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Country.columnName).append(" IS NOT NULL THEN ").append(aliasWinery2).append(".").append(LightWineryDao.Properties.Country.columnName).append(" ELSE ").append(aliasRegion).append(".").append(RegionDao.Properties.Country.columnName).append(" END").toString(), CustomColumns.COUNTRY_CODE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Ratings_average.columnName).toString(), CustomColumns.VINTAGE_STATISTICS_AVG_RATING));
        // When the vintage statistics status equals BELOW_THRESHOLD, the wine-level average is
        // shown instead of the vintage average. Any other status, or a NULL status, keeps the
        // vintage average.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Status.columnName).append(" = '").append(StatisticsStatus.BELOW_THRESHOLD).append("' THEN ").append(aliasWineStatistics).append(".").append(WineStatisticsDao.Properties.Ratings_average.columnName).append(" ELSE ").append(aliasVintageStatistics).append(".").append(VintageStatisticsDao.Properties.Ratings_average.columnName).append(" END").toString(), CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasMedian).append(".").append(MedianDao.Properties.Amount.columnName).toString(), CustomColumns.MEDIAN_AMOUNT));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasMedian).append(".").append(MedianDao.Properties.Type.columnName).toString(), CustomColumns.MEDIAN_TYPE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasMarketPrice).append(".").append(MarketPriceDao.Properties.Id.columnName).toString(), CustomColumns.MARKET_PRICE_ID));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasMarketPrice).append(".").append(MarketPriceDao.Properties.Amount.columnName).toString(), CustomColumns.MARKET_PRICE_AMOUNT));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasMarketPrice).append(".").append(MarketPriceDao.Properties.Type.columnName).toString(), CustomColumns.MARKET_PRICE_TYPE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPriceAvailability).append(".").append(PriceAvailabilityDao.Properties.Currency.columnName).toString(), CustomColumns.CURRENCY));
        // The review's Id and its local id are exposed separately, as _REVIEW_ID and
        // LOCAL_REVIEW_ID.
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.Id.columnName).toString(), CustomColumns._REVIEW_ID));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.Local_id.columnName).toString(), CustomColumns.LOCAL_REVIEW_ID));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.Note.columnName).toString(), CustomColumns.REVIEW_NOTE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.Created_at.columnName).toString(), CustomColumns.REVIEW_DATE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.Rating.columnName).toString(), CustomColumns.REVIEW_RATING));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasReview).append(".").append(ReviewDao.Properties.ActivityId.columnName).toString(), CustomColumns.REVIEW_ACTIVITY_ID));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasActivityStats).append(".").append(ActivityStatisticsDao.Properties.Comments_count.columnName).toString(), CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasActivityStats).append(".").append(ActivityStatisticsDao.Properties.Likes_count.columnName).toString(), CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT));
        // The image and featured flag come from the review's author row U.
        selectPart.append(aliasColumn(new StringBuilder().append(aliasUser).append(".").append(UserDao.Properties.Image_id.columnName).toString(), CustomColumns.USER_IMAGE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasUser).append(".").append(UserDao.Properties.Is_featured.columnName).toString(), CustomColumns.FEATURED));
        // PLACE_NAME is the scan location, PL. The price location appears separately as
        // PRICE_PLACE_NAME, from P2.
        selectPart.append(aliasColumn(new StringBuilder().append(aliasScanLocation).append(".").append(PlaceDao.Properties.Name.columnName).toString(), CustomColumns.PLACE_NAME));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPrice).append(".").append(PriceDao.Properties.Amount.columnName).toString(), CustomColumns.PRICE_AMOUNT));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPrice).append(".").append(PriceDao.Properties.Bottle_quantity.columnName).toString(), CustomColumns.PRICE_BOTTLE_QUANTITY));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPrice).append(".").append(PriceDao.Properties.Currency.columnName).toString(), CustomColumns.PRICE_CURRENCY));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPricePlace).append(".").append(PlaceDao.Properties.Name.columnName).toString(), CustomColumns.PRICE_PLACE_NAME));
        // The correlated subquery builds one string per user vintage from each expert review of
        // its vintage, as initials, ';' and points, joined by GROUP_CONCAT's default comma, for
        // example "AB;92,CD;90". The concatenation order is not fixed. When there are no reviews
        // the value is NULL.
        selectPart.append(aliasColumn(new StringBuilder().append("(SELECT GROUP_CONCAT(").append(ExpertReviewerDao.Properties.Initials.columnName).append("||';'||").append(ExpertReviewDao.Properties.Points.columnName).append(") FROM ").append("EXPERT_REVIEW").append(", ").append("EXPERT_REVIEWER").append(" ER WHERE ").append(ExpertReviewDao.Properties.ExpertId.columnName).append(" = ER.").append(ExpertReviewerDao.Properties.Id.columnName).append(" AND ").append(ExpertReviewDao.Properties.VintageId.columnName).append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(")").toString(), CustomColumns.EXPERT_REVIEW_DATA));
        // The WHEN branches are checked in order and the first hit wins. If scanned_at minus
        // created_at is 30000, the action is WAS_SCANNED even if the rating also falls within
        // 60000. A NULL timestamp makes its difference NULL, so that branch is skipped. When none
        // match, the action is WAS_ADDED.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN (").append("UV").append(".").append(UserVintageDao.Properties.Scanned_at.columnName).append(" - ").append("UV").append(".").append(UserVintageDao.Properties.Created_at.columnName).append(") ").append("<= ").append(60000).append(" THEN '").append(ActionType.WAS_SCANNED).append("' WHEN (").append(aliasReview).append(".").append(ReviewDao.Properties.Created_at.columnName).append(" - ").append("UV").append(".").append(Properties.Created_at.columnName).append(") ").append("<= ").append(60000).append(" THEN '").append(ActionType.WAS_RATED).append("' WHEN (").append("UV").append(".").append(UserVintageDao.Properties.Wishlisted_at.columnName).append(" - ").append("UV").append(".").append(UserVintageDao.Properties.Created_at.columnName).append(") ").append("<= ").append(60000).append(" THEN '").append(ActionType.WAS_WISHLISTED).append("' WHEN (").append("UV").append(".").append(UserVintageDao.Properties.Cellared_at.columnName).append(" - ").append("UV").append(".").append(UserVintageDao.Properties.Created_at.columnName).append(") ").append("<= ").append(60000).append(" THEN '").append(ActionType.WAS_ADDED_CELLAR).append("'").append(" ELSE '").append(ActionType.WAS_ADDED).append("'").append(" END").toString(), CustomColumns.ACTION));
        // The label scan image is preferred; the vintage image is used only when LS has none.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append(aliasLabelScan).append(".").append(LabelScanDao.Properties.Image_id.columnName).append(" IS NOT NULL THEN ").append(aliasLabelScan).append(".").append(LabelScanDao.Properties.Image_id.columnName).append(" ELSE ").append(alias).append(".").append(VintageDao.Properties.Image_id.columnName).append(" END").toString(), CustomColumns.IMAGE));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasDrinkingWindow).append(".").append(DrinkingWindowDao.Properties.Start_year.columnName).toString(), CustomColumns.DRINKING_WINDOW_START_YEAR));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasDrinkingWindow).append(".").append(DrinkingWindowDao.Properties.End_year.columnName).toString(), CustomColumns.DRINKING_WINDOW_END_YEAR));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasLabelScan).append(".").append(LabelScanDao.Properties.Match_status.columnName).toString(), CustomColumns.MATCH_STATUS));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasLabelScan).append(".").append(LabelScanDao.Properties.Upload_status.columnName).toString(), CustomColumns.UPLOAD_STATUS));
        selectPart.append(aliasColumn(new StringBuilder().append(aliasPremiumSubscription).append(".").append(PremiumSubscriptionDao.Properties.Name.columnName).toString(), CustomColumns.SUBSCRIPTION_NAME));
        // The per-bottle price is the recorded amount divided by the bottle quantity, for example
        // 3000 / 2 = 1500. When SQLite sees two integers it divides as integers, so 25 / 2 gives
        // 12, and division by zero gives NULL. Without a recorded amount the median amount is
        // used.
        selectPart.append(aliasColumn(new StringBuilder().append("CASE  WHEN ").append(aliasPrice).append(".").append(PriceDao.Properties.Amount.columnName).append(" IS NOT NULL THEN ").append(aliasPrice).append(".").append(PriceDao.Properties.Amount.columnName).append(" / ").append(aliasPrice).append(".").append(PriceDao.Properties.Bottle_quantity.columnName).append(" ELSE ").append(aliasMedian).append(".").append(MedianDao.Properties.Amount.columnName).append(" END").toString(), CustomColumns.PRICE_AMOUNT_UNI));
        // UV.* must stay last because every aliasColumn fragment ends with a comma and this item
        // closes the list.
        selectPart.append(" UV.*");
        String selectStatement = selectPart.toString();
        // Each CustomColumns constant must have been passed to aliasColumn at least once. Adding a
        // constant without selecting it makes the debug build throw here.
        if (ApiClient.debugMode) {
            if (selectedColumns.size() != CustomColumns.values().length) {
                throw new RuntimeException("Number of selected custom fields do not match number of defined custom fields!");
            }
        }

        StringBuilder queryBuilder = new StringBuilder();

        // The LATEST subquery groups the user's rows by vintage and exposes the highest review id
        // and highest Id per vintage. The outer query joins it on vintage id and filters by the
        // user and the combined where. GROUP BY on the local id then leaves one row per user
        // vintage. userId is written into the text, so no bind arguments are needed.
        queryBuilder.append("SELECT").append(selectStatement).append(" FROM ").append("USER_VINTAGE").append(" UV")
                .append(extraQueryPart.toString())
                .append(" LEFT JOIN ").append("(SELECT UV.").append(Properties.Vintage_id.columnName).append(" AS VINTAGE_ID, MAX(UV.").append(Properties.Review_id.columnName).append(") as latest_review_id").append(", MAX(UV.").append(Properties.Id.columnName).append(") as latest_user_vintage, ").append(selectStatement)
                .append(" FROM  ").append("USER_VINTAGE").append(" AS UV").append(extraQueryPart.toString()).append(" WHERE UV.").append(Properties.User_id.columnName).append(" = ").append(userId).append(TextUtils.isEmpty(dynamicListSql) ? "" : " AND " + dynamicListSql).append(" GROUP BY UV.").append(Properties.Vintage_id.columnName).append(") as LATEST on UV.").append(Properties.Vintage_id.columnName).append(" = LATEST.VINTAGE_ID WHERE UV.").append(Properties.User_id.columnName).append(" = ").append(userId).append(TextUtils.isEmpty(where) ? "" : " AND " + where).append(" GROUP BY UV.").append(Properties.Local_id.columnName);

        return queryBuilder.toString();
    }

    /**
     * sqlEscapeString wraps the string in single quotes and doubles any quote inside it, so "it's"
     * becomes 'it''s'. The result can be placed directly after THEN or ELSE.
     */
    public static String getEscapedResourceString(int resourceId) {
        // Localized section titles are embedded in the query as escaped SQL literals
        return DatabaseUtils.sqlEscapeString(MainApplication.instance2.getString(resourceId));
    }

    /**
     * Retrieves the cellar counter from the DB in a summary format:
     * the number of cellared vintages of the current user and the sum of their cellar counts.
     */
    public static int[] getCellarCounts() {
        // The inner query keeps the current user's rows with a positive cellar count and groups
        // them by vintage. The outer query sums one cellar count per vintage and counts the
        // vintages.
        StringBuilder query = new StringBuilder();
        query.append("SELECT SUM(").append(Properties.Cellar_count.columnName).append(") as cellar");
        // Within a vintage group the bare Cellar_count column comes from one row of that group.
        // Two rows for one vintage therefore add only one of their counts to the sum.
        query.append(",COUNT() as count FROM (SELECT T.").append(Properties.Cellar_count.columnName).append(" FROM ").append("USER_VINTAGE").append(" T WHERE T.").append(Properties.Cellar_count.columnName).append(" > 0 ").append(" AND T.").append(Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId()).append(" GROUP BY ").append(Properties.Vintage_id.columnName).append(")");
        String sql = query.toString();

        String sqlLog = "sql: " + sql;

        // rawQuery runs on the DAO's database with no bind arguments; the user id is already
        // written into the text.
        Cursor result = WineDatabaseHelper.getUserVintageDao().getDatabase().rawQuery(sql, null);
        int countResult = 0;
        int cellarCountResult = 0;
        if (result != null) {
            // When the cursor has no first row, both results stay 0.
            if (result.moveToFirst()) {
                countResult = result.getInt(result.getColumnIndex("count"));
                // getColumnIndexOrThrow throws if the "cellar" column is missing. The "count"
                // lookup above uses getColumnIndex, which does not throw.
                cellarCountResult = result.getInt(result.getColumnIndexOrThrow("cellar"));
                result.close();
            }
        }
        // Index 0 holds the number of distinct cellared vintages and index 1 the sum of their
        // cellar counts.
        return new int[]{
                countResult,
                cellarCountResult
        };
    }
}
