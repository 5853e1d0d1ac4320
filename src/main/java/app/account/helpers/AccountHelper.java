package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.soltator.android.CoreApplication;

import java.util.Date;

import app.db.WineDatabaseHelper;

/** The kind of sign-in session this device holds. */
public class AccountHelper {

    /**
     * A session from the older sign-in, in which screens wait for the server's answer before
     * closing. Stored as the boolean preference "legacy_session" (false when unset).
     */
    public static boolean isLegacySession() {
        return CoreApplication.getPreferences().getBoolean("legacy_session", false);
    }

    /** Null or more than 30 days before now. */
    public static boolean isOlderThan30Days(Date date) {
        return date == null || System.currentTimeMillis() - date.getTime() > 30L * 24 * 60 * 60 * 1000;
    }

    /** One of the user's wines is ranked in that top list. */
    public static boolean isInTopList(int topListId) {
        return WineDatabaseHelper.getVintageTopListRankingDao().queryBuilder()
                .where(VintageTopListRankingDao.Properties.TopListId.eq((long) topListId)).count() > 0;
    }

    /** The bitmap mirrored: direction 0 left to right, any other top to bottom. */
    public static Bitmap flipBitmap(Bitmap source, int direction) {
        Matrix matrix = new Matrix();
        if (direction == 0) {
            matrix.preScale(-1f, 1f);
        } else {
            matrix.preScale(1f, -1f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The rank's trend: none when neither rank is known or they are equal, up when the rank is
     * smaller than the previous one, down when larger, new when only one is known.
     */
    public static void setTrendIcon(android.widget.ImageView trendImage, Integer rank, Integer previousRank) {
        trendImage.setVisibility(android.view.View.VISIBLE);
        if (rank == null && previousRank == null) {
            trendImage.setVisibility(android.view.View.GONE);
        } else if (rank != null && previousRank != null) {
            if (rank < previousRank) {
                trendImage.setImageResource(soltator.web.app.R.drawable.trend_up);
            } else if (rank > previousRank) {
                trendImage.setImageResource(soltator.web.app.R.drawable.trend_down);
            } else {
                trendImage.setVisibility(android.view.View.GONE);
            }
        } else {
            trendImage.setImageResource(soltator.web.app.R.drawable.trend_new);
        }
    }
}
