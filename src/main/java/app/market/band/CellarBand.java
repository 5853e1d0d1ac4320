/*
 * Finds, in the user's local cellar data, the wine style whose bottles are nearly gone and passes
 * it to the inherited style-loading path. handleError runs one SQL aggregation grouped by wine
 * style. It stores the chosen style's name and summed cellar count in fields, then gives the style
 * id to loadWineStyles, or calls onError when no style qualifies. buildHeading reads those fields,
 * so it only yields a meaningful heading after handleError has found a style.
 */
package app.market.band;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.android.marketsection.R;

import app.account.helpers.TrackingSource;
import app.cart.fragments.LoadCallback;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter;
import app.tracking.EventTracker.AnalyticsEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cellar band. Show matching wines to this user with low stock.
 */
public class CellarBand extends BestOfStyleYouLikeAdapter {
    /**
     * Summed cellar count of the chosen style, set by handleError. The query keeps only styles at
     * or below 2, so this is 0, 1 or 2, and 0 selects the "out" heading instead of "almost out".
     */
    public int currentCellarCount;

    public CellarBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext, activity, AnalyticsEvent.MARKET_ACTION_BAND);
    }

    @Override
    public String buildHeading(String styleName) {
        // The name put into the string comes from the styleName field that handleError filled in.
        // For example, a count of 0 picks you_are_out and a count of 2 picks you_are_almost_out.
        int resourceId = currentCellarCount == 0 ? R.string.you_are_out : R.string.you_are_almost_out;
        return activity.getString(resourceId, this.styleName);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.CELLAR;
    }

    @Override
    public int pickRandomLandscape() {
        return R.drawable.list_img_cellar;
    }

    @Override
    public TrackingSource getMarketType() {
        return TrackingSource.MARKET_CELLAR_BAND;
    }

    @Override
    public void handleError(final LoadCallback loadCallback) throws IOException {
        // Stays null unless the query returns a row; that decides below between loading the style
        // and reporting an error.
        Long sid = null;

        // Fetch cellar data for best-of style
        StringBuilder sql = new StringBuilder("SELECT WS.");
        // Outer query: for each wine style, the total current bottles across its vintages, the
        // total bottles ever added and the newest cellar-history time.
        sql.append(WineStyleDao.Properties.Id.columnName).append(", WS.");
        sql.append(WineStyleDao.Properties.Name.columnName)
                .append(", SUM(CURRENT.CELLAR_COUNT) current_cellar_count, SUM(HISTORY.added), MAX(HISTORY.LAST_UPDATED_AT) FROM ")
                .append("VINTAGE").append(" V JOIN(")
                .append("     SELECT V.");
        // CURRENT subquery: one cellar count per vintage id that has a user-vintage row; the inner
        // join drops vintages the user has no row for.
        sql.append(VintageDao.Properties.Id.columnName).append(", UV.");
        sql.append(UserVintageDao.Properties.Cellar_count.columnName)
                .append("    FROM ").append("USER_VINTAGE").append(" UV")
                .append("     JOIN ").append("VINTAGE");
        sql.append(" V ON V.").append(VintageDao.Properties.Id.columnName).append(" = UV.")
                .append(UserVintageDao.Properties.Vintage_id.columnName)
                .append("    GROUP BY V.");
        sql.append(VintageDao.Properties.Id.columnName).append(")  AS CURRENT ON V.");
        sql.append(VintageDao.Properties.Id.columnName).append(" = CURRENT.ID LEFT JOIN(")
                .append("    SELECT V.");
        // HISTORY subquery: for each vintage, sums the counts of 'add' and 'consume' cellar
        // entries and keeps the newest creation time. It is left joined, so a vintage without
        // history gets nulls, and a style whose added sum is null fails the added > 3 test.
        sql.append(VintageDao.Properties.Id.columnName).append(", SUM(CASE WHEN CH.");
        sql.append(UserCellarDao.Properties.Type.columnName).append(" = 'add' THEN count ELSE 0 END) added, SUM(CASE WHEN CH.");
        sql.append(UserCellarDao.Properties.Type.columnName).append(" = 'consume' THEN count ELSE 0 END) consumed, MAX(CH.");
        sql.append(UserCellarDao.Properties.Created_at.columnName).append(") as LAST_UPDATED_AT")
                .append("     FROM ").append("VINTAGE").append(" V")
                .append("    JOIN ").append("USER_CELLAR");
        sql.append(" CH ON CH.").append(UserCellarDao.Properties.Local_cellar_id.columnName).append(" = V.")
                .append(VintageDao.Properties.Id.columnName)
                .append("    GROUP BY V.");
        sql.append(VintageDao.Properties.Id.columnName).append(") AS HISTORY ON V.");
        sql.append(VintageDao.Properties.Id.columnName).append(" = HISTORY.ID JOIN ").append("WINE").append(" W ON  W.");
        sql.append(WineDao.Properties.Id.columnName).append(" = V.");
        sql.append(VintageDao.Properties.Wine_id.columnName).append(" JOIN ").append("WINE_STYLE").append(" WS ON WS.");
        sql.append(WineStyleDao.Properties.Id.columnName).append(" = W.");
        sql.append(WineDao.Properties.Style_id.columnName).append(" GROUP BY WS.");
        // Keeps styles with at most 2 bottles left that had more than 3 added, oldest last update
        // first, and returns one row. Example: two vintages with 1 bottle each (sum 2) and 2 + 2
        // added (sum 4) qualify; 3 left, or exactly 3 added, would not.
        sql.append(WineStyleDao.Properties.Id.columnName).append(" HAVING SUM(CURRENT.CELLAR_COUNT) <= 2 AND SUM(HISTORY.added) > 3 ORDER BY MAX(HISTORY.LAST_UPDATED_AT) LIMIT 1");

        Cursor cursor = WineDatabaseHelper.query(sql.toString());
        try {
            // Because of LIMIT 1 this loop reads at most one row, setting sid, styleName and
            // currentCellarCount from the same row.
            if (cursor.moveToFirst()) {
                do {
                    sid = cursor.getLong(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                    styleName = cursor.getString(cursor.getColumnIndex(WineStyleDao.Properties.Name.columnName));
                    currentCellarCount = cursor.getInt(cursor.getColumnIndex("current_cellar_count"));

                    String styleIdMessage = "style id: " + sid;
                    String styleNameMessage = "style name: " + styleName;
                    String cellarCountMessage = "currentCellarCount: " + currentCellarCount;
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // The single found id goes through the inherited loadWineStyles together with the
        // callback; with no match the callback gets onError.
        if (sid != null) {
            List<Long> styleIds = new ArrayList<>(1);
            styleIds.add(sid);
            loadWineStyles(loadCallback, styleIds);
        } else {
            loadCallback.onError();
        }
    }

    @Override
    public String getBandName() {
        return "Cellar Band";
    }
}
