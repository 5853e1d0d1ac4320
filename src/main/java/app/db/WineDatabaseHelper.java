/*
 * Opens and manages the app's single SQLite database through greenDAO, keeping the raw
 * SQLiteDatabase and the DaoSession in static fields that every static DAO getter, query helper
 * and transaction helper reads. open builds a helper and gets a writable database, which is where
 * Android may run onCreate or onUpgrade. It then applies write-ahead logging from a remote config
 * flag, vacuums after an upgrade, builds the session, creates full-text search tables with sync
 * triggers, and finally releases initLatch. onUpgrade either rebuilds all tables while carrying
 * device-only rows across through *_TMP copies, or applies cumulative per-version schema steps.
 * The static members must not be used before open has assigned database and daoSession, since both
 * start as null.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.ActivityDao;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.CellarHistoryDao;
import com.android.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.android.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.DaoMaster;
import com.android.soltator.databasemanager.vivinomodels.DaoSession;
import com.android.soltator.databasemanager.vivinomodels.DbCurrencyDao;
import com.android.soltator.databasemanager.vivinomodels.DetectionRuleDao;
import com.android.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewDao;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewerDao;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToRegionDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.android.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.android.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.android.soltator.databasemanager.vivinomodels.MarketSettingsDao;
import com.android.soltator.databasemanager.vivinomodels.MedianDao;
import com.android.soltator.databasemanager.vivinomodels.MerchantDao;
import com.android.soltator.databasemanager.vivinomodels.NotificationDao;
import com.android.soltator.databasemanager.vivinomodels.NotificationParametersDao;
import com.android.soltator.databasemanager.vivinomodels.NotificationStatusDao;
import com.android.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.android.soltator.databasemanager.vivinomodels.PlaceDao;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscriptionDao;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.android.soltator.databasemanager.vivinomodels.PriceDao;
import com.android.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.android.soltator.databasemanager.vivinomodels.RankingDao;
import com.android.soltator.databasemanager.vivinomodels.RegionDao;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.StoryDao;
import com.android.soltator.databasemanager.vivinomodels.TopListDao;
import com.android.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.android.soltator.databasemanager.vivinomodels.UserContextDao;
import com.android.soltator.databasemanager.vivinomodels.UserDao;
import com.android.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.android.soltator.databasemanager.vivinomodels.UserRelationshipDao;
import com.android.soltator.databasemanager.vivinomodels.UserStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.UsersFbFriendsDao;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageRankingDao;
import com.android.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import com.android.soltator.databasemanager.vivinomodels.VolumeDao;
import com.android.soltator.databasemanager.vivinomodels.WineCriticDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.android.soltator.databasemanager.vivinomodels.WineImageDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleFactsDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleLevelUpDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.android.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.android.soltator.databasemanager.vivinomodels.WineryDao;
import com.android.soltator.databasemanager.vivinomodels.WineryGroupDao;
import com.android.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.soltator.android.CoreApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * Extends greenDAO's generated DaoMaster.OpenHelper, so table creation and version upgrades arrive
 * through the onCreate and onUpgrade overrides below, while everything else is static and shared
 * by the whole process.
 */
public class WineDatabaseHelper extends DaoMaster.OpenHelper {
    /**
     * Log tag used by the warning and error logs in open, onDowngrade, the version 57 step and
     * copyDatabaseFile.
     */
    public static final String TAG = WineDatabaseHelper.class.getSimpleName();
    /**
     * Raw handle assigned by open from getWritableDatabase; isInTransaction, rawQuery and the
     * three transaction helpers call it directly, so they need open to have run first.
     */
    public static SQLiteDatabase database;
    /**
     * Session created in open only after the upgrade, vacuum and WAL setup; each DAO getter and
     * deleteAll reads it, and it stays null until open has run.
     */
    public static DaoSession daoSession;
    /**
     * Static, and overwritten by every constructor call, so the most recently built helper decides
     * it for all static methods. When true, beginTransaction rejects nesting and restoreUserData
     * runs an extra count query per table.
     */
    public static boolean debugLogging;

    /**
     * Chooses beginTransactionNonExclusive over beginTransaction. open only ever sets it to true,
     * when the remote config wal value equals 1, so once on it stays on for the rest of the
     * process.
     */
    public static boolean writeAheadLogging = false;

    /**
     * When false, beginTransaction, endTransaction and markTransactionSuccessful skip their
     * database calls, so the code between them runs without a transaction. The debug nesting check
     * in beginTransaction still runs either way.
     */
    public static boolean transactionsEnabled = true;
    /**
     * Single-count latch released as the last step of open, so threads awaiting it resume only
     * once daoSession exists. It is created once and never re-armed, so a second open cannot make
     * waiters block again.
     */
    public static CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * Set by onUpgrade during getWritableDatabase and read by open right after that call, so
     * VACUUM runs only on the open that performed an upgrade.
     */
    public boolean vacuumNeeded;

    /**
     * Kept so the instance-level upgrade code can reach the wine_list SharedPreferences through
     * getWineListPreferences.
     */
    public final Context appContext;

    /**
     * Passes name and cursor factory straight to the greenDAO helper. The debugLogging argument is
     * written to the static field, so it affects every static method, not just this instance.
     */
    public WineDatabaseHelper(boolean debugLogging, Context appContext, String name, SQLiteDatabase.CursorFactory factory) {
        super(appContext, name, factory);
        this.appContext = appContext;
        WineDatabaseHelper.debugLogging = debugLogging;
    }

    /**
     * Like every static DAO getter here, it returns the DAO owned by the shared session. It gives
     * a NullPointerException if called before open has assigned daoSession.
     */
    public static ActivityDao getActivityDao() {
        return daoSession.getActivityDao();
    }

    public static UsersFbFriendsDao getUsersFbFriendsDao() {
        return daoSession.getUsersFbFriendsDao();
    }

    public static ActivityStatisticsDao getActivityStatisticsDao() {
        return daoSession.getActivityStatisticsDao();
    }

    public static CellarHistoryDao getCellarHistoryDao() {
        return daoSession.getCellarHistoryDao();
    }

    public static ViewToActivityDao getViewToActivityDao() {
        return daoSession.getViewToActivityDao();
    }

    public static CommunityReviewDao getCommunityReviewDao() {
        return daoSession.getCommunityReviewDao();
    }

    public static CorrectionsDao getCorrectionsDao() {
        return daoSession.getCorrectionsDao();
    }

    public static CountryDao getCountryDao() {
        return daoSession.getCountryDao();
    }

    public static DbCurrencyDao getDbCurrencyDao() {
        return daoSession.getDbCurrencyDao();
    }

    public static DetectionRuleDao getDetectionRuleDao() {
        return daoSession.getDetectionRuleDao();
    }

    public static DrinkingWindowDao getDrinkingWindowDao() {
        return daoSession.getDrinkingWindowDao();
    }

    public static ExpertReviewerDao getExpertReviewerDao() {
        return daoSession.getExpertReviewerDao();
    }

    public static FoodDao getFoodDao() {
        return daoSession.getFoodDao();
    }

    /**
     * Returns the same FoodDao as getFoodDao; both forms read the shared session.
     */
    public static FoodDao foodDao() {
        return daoSession.getFoodDao();
    }

    public static WineTypeDao getWineTypeDao() {
        return daoSession.getWineTypeDao();
    }

    public static WineStyleRelatedDao getWineStyleRelatedDao() {
        return daoSession.getWineStyleRelatedDao();
    }

    public static FoodToWineStyleDao getFoodToWineStyleDao() {
        return daoSession.getFoodToWineStyleDao();
    }

    public static GrapeDao getGrapeDao() {
        return daoSession.getGrapeDao();
    }

    public static GrapeToCorrectionsDao getGrapeToCorrectionsDao() {
        return daoSession.getGrapeToCorrectionsDao();
    }

    public static GrapeToRegionDao getGrapeToRegionDao() {
        return daoSession.getGrapeToRegionDao();
    }

    public static GrapeToVintageDao getGrapeToVintageDao() {
        return daoSession.getGrapeToVintageDao();
    }

    public static GrapeToWineStyleDao getGrapeToWineStyleDao() {
        return daoSession.getGrapeToWineStyleDao();
    }
    public static HelpfulReviewDao getHelpfulReviewDao() {
        return daoSession.getHelpfulReviewDao();
    }
    public static LabelScanDao getLabelScanDao() {
        return daoSession.getLabelScanDao();
    }

    public static LatestReviewDao getLatestReviewDao() {
        return daoSession.getLatestReviewDao();
    }

    public static MarketPriceDao getMarketPriceDao() {
        return daoSession.getMarketPriceDao();
    }

    public static MedianDao getMedianDao() {
        return daoSession.getMedianDao();
    }

    public static MerchantDao getMerchantDao() {
        return daoSession.getMerchantDao();
    }

    public static NotificationDao getNotificationDao() {
        return daoSession.getNotificationDao();
    }

    public static NotificationParametersDao getNotificationParametersDao() {
        return daoSession.getNotificationParametersDao();
    }

    public static NotificationStatusDao getNotificationStatusDao() {
        return daoSession.getNotificationStatusDao();
    }

    public static OtherFollowersDao getOtherFollowersDao() {
        return daoSession.getOtherFollowersDao();
    }

    public static PlaceDao getPlaceDao() {
        return daoSession.getPlaceDao();
    }

    public static PremiumSubscriptionDao getPremiumSubscriptionDao() {
        return daoSession.getPremiumSubscriptionDao();
    }

    public static PriceAvailabilityDao getPriceAvailabilityDao() {
        return daoSession.getPriceAvailabilityDao();
    }

    public static PriceDao getPriceDao() {
        return daoSession.getPriceDao();
    }

    public static QuickCompareDao getQuickCompareDao() {
        return daoSession.getQuickCompareDao();
    }

    public static RankingDao getRankingDao() {
        return daoSession.getRankingDao();
    }

    /**
     * Runs one CREATE INDEX IF NOT EXISTS per property, each on that single column in ascending
     * order and named IDX_<table>_<column>. For example, table T with column C gives IDX_T_C ON T
     * (C ASC). With no properties nothing runs, and an index that already exists is left as it is.
     */
    public static void createIndexes(Database db, String tableName, Property... properties) {
        for (Property p : properties) {
            String SQL_CREATE_INDEX = "CREATE INDEX IF NOT EXISTS " +
                    "IDX_" + tableName + "_" + p.columnName + " ON " + tableName +
                    " (" +
                    p.columnName + " ASC" +
                    ");";

            // Each statement runs on its own with no catch, so a failing index stops the loop and
            // the exception reaches the caller, which in onUpgrade is the version 55 step.
            db.execSQL(SQL_CREATE_INDEX);
        }
    }

    /**
     * Builds the full-text tables and triggers for thirteen source tables. Each createFtsTable
     * call catches its own exceptions, so one table failing does not stop the tables after it.
     */
    public final void createFtsTables(Database db, boolean ifNotExist) {
        // CORRECTIONS is indexed over four columns so that one full-text match can hit the year,
        // wine, winery or region name; every other table indexes a single text column.
        createFtsTable(db, "CORRECTIONS", ifNotExist,
                CorrectionsDao.Properties.Vintage_year,
                CorrectionsDao.Properties.Wine_name,
                CorrectionsDao.Properties.Winery_name,
                CorrectionsDao.Properties.Region_name);

        createFtsTable(db, "VINTAGE", ifNotExist, VintageDao.Properties.Name);
        createFtsTable(db, "WINE", ifNotExist, WineDao.Properties.Name);
        createFtsTable(db, "WINERY", ifNotExist, WineryDao.Properties.Name);
        createFtsTable(db, "REGION", ifNotExist, RegionDao.Properties.Name);
        createFtsTable(db, "USER_VINTAGE", ifNotExist, UserVintageDao.Properties.Personal_note);

        createFtsTable(db, "FOOD", ifNotExist, FoodDao.Properties.Name);
        createFtsTable(db, "PLACE", ifNotExist, PlaceDao.Properties.Name);
        createFtsTable(db, "COUNTRY", ifNotExist, CountryDao.Properties.Name);
        createFtsTable(db, "LIGHT_WINERY", ifNotExist, LightWineryDao.Properties.Name);
        createFtsTable(db, "REVIEW", ifNotExist, ReviewDao.Properties.Note);
        createFtsTable(db, "WINE_STYLE", ifNotExist, WineStyleDao.Properties.Name);
        createFtsTable(db, "GRAPE", ifNotExist, GrapeDao.Properties.Name);
    }

    /**
     * Creates an external-content FTS4 table named virt_<table> over the given columns, plus four
     * triggers that mirror updates, deletes and inserts on the source table. With ifNotExist true,
     * IF NOT EXISTS goes into the table statement and into all four trigger statements. With it
     * false, running again on an existing table makes the first CREATE fail, and the catch at the
     * end absorbs that.
     */
    public final void createFtsTable(Database db, String tableName, boolean ifNotExist, Property... fts4Properties) {
        // jellyIfNotExists holds either nothing or the IF NOT EXISTS clause, and is spliced into
        // all five CREATE statements below.
        String jellyIfNotExists = "";
        if (ifNotExist) {
            jellyIfNotExists = "IF NOT EXISTS ";
        }

        String fts4PropertiesAsString;
        // Capacity of sixteen characters per column is only a sizing hint; the builders grow as
        // needed.
        StringBuilder fts4PropertiesAsStringBuilder = new StringBuilder(4 * 4 * fts4Properties.length);

        String fts4PropertiesWithNew;
        StringBuilder fts4PropertiesWithNewBuilder = new StringBuilder(4 * 4 * fts4Properties.length);

        // Builds two comma lists in step. For columns NAME and NOTE the result is NAME,NOTE and
        // new.NAME,new.NOTE, each with a trailing comma until the trim below.
        for (Property p : fts4Properties) {
            {
                fts4PropertiesAsStringBuilder.append(p.columnName);
                fts4PropertiesAsStringBuilder.append(",");
            }
            {
                fts4PropertiesWithNewBuilder.append("new.");
                fts4PropertiesWithNewBuilder.append(p.columnName);
                fts4PropertiesWithNewBuilder.append(",");
            }
        }
        // Drops the trailing comma. At least one property is required: with none, the length is
        // zero, setLength(-1) throws, and because this runs before the try, the exception reaches
        // the caller.
        fts4PropertiesAsStringBuilder.setLength(fts4PropertiesAsStringBuilder.length() - 1);
        fts4PropertiesAsString = fts4PropertiesAsStringBuilder.toString();

        fts4PropertiesWithNewBuilder.setLength(fts4PropertiesWithNewBuilder.length() - 1);
        fts4PropertiesWithNew = fts4PropertiesWithNewBuilder.toString();

        // Source WINE gives the virtual table virt_WINE, and its triggers are named WINE_bu,
        // WINE_bd, WINE_au and WINE_ai.
        String virtualTableName = "virt_" + tableName;
        String tokenizer = "simple";

        // The unicode61 tokenizer is only used from Lollipop on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tokenizer is fixed when the virtual table is created, so an existing virt_ table
            // kept by IF NOT EXISTS keeps whatever tokenizer it was first built with.
            tokenizer = "unicode61";
        }

        try {
            // content= makes this an external-content table: SQLite stores only the index and
            // reads column text from the source table by matching docid to rowid. Every listed
            // column must therefore exist in the source table. Rows already in the source are not
            // indexed here; only later writes reach the index through the triggers.
            String SQL_CREATE_FTS_TABLE =
                    "CREATE VIRTUAL TABLE " + jellyIfNotExists + " " + virtualTableName +
                            " USING fts4(tokenize=" + tokenizer + ", " +
                            "content=" + tableName + ", " +
                            fts4PropertiesAsString + ")";


            db.execSQL(SQL_CREATE_FTS_TABLE);

            // Triggers keep the external content FTS table in sync with its source table

            String SQL_CREATE_FT_TABLE_BU_TRIGGER =
                    "CREATE TRIGGER " + jellyIfNotExists + " " + tableName + "_bu" +
                            " BEFORE UPDATE" +
                            " ON " + tableName +
                            " BEGIN" +
                            " DELETE FROM " + virtualTableName + " WHERE docid=old.rowid;" +
                            " END;";

            // The BEFORE triggers remove the index entry by old.rowid while the old text is still
            // in the source row, which an external-content table needs in order to drop its
            // tokens. The AFTER triggers then index the new values, so an update is a delete
            // followed by a re-insert.
            String SQL_CREATE_FT_TABLE_BD_TRIGGER =
                    "CREATE TRIGGER " + jellyIfNotExists + " " + tableName + "_bd" +
                            " BEFORE DELETE" +
                            " ON " + tableName +
                            " BEGIN" +
                            " DELETE FROM " + virtualTableName + " WHERE docid=old.rowid;" +
                            " END;";

            // new.rowid becomes the docid, so each index entry stays tied to the source row it
            // came from.
            String SQL_CREATE_FT_TABLE_AU_TRIGGER =
                    "CREATE TRIGGER " + jellyIfNotExists + " " + tableName + "_au " +
                            "AFTER UPDATE " +
                            "ON " + tableName + " " +
                            "BEGIN " +
                            "INSERT INTO " + virtualTableName + "(docid, " + fts4PropertiesAsString + ") VALUES(new.rowid, " + fts4PropertiesWithNew + "); " +
                            "END;";

            String SQL_CREATE_FT_TABLE_AI_TRIGGER =
                    "CREATE TRIGGER " + jellyIfNotExists + " " + tableName + "_ai " +
                            "AFTER INSERT " +
                            "ON " + tableName + " " +
                            "BEGIN " +
                            "INSERT INTO " + virtualTableName + "(docid, " + fts4PropertiesAsString + ") VALUES(new.rowid, " + fts4PropertiesWithNew + "); " +
                            "END;";

            // The four triggers are created in order after the table. An exception at any
            // statement skips the ones after it and is swallowed by the empty catch, so the caller
            // is not told which parts exist.
            db.execSQL(SQL_CREATE_FT_TABLE_BU_TRIGGER);
            db.execSQL(SQL_CREATE_FT_TABLE_BD_TRIGGER);
            db.execSQL(SQL_CREATE_FT_TABLE_AU_TRIGGER);
            db.execSQL(SQL_CREATE_FT_TABLE_AI_TRIGGER);

        } catch (Exception e) {
        }
    }

    public static ExpertReviewDao getExpertReviewDao() {
        return daoSession.getExpertReviewDao();
    }

    /**
     * Copies each *_TMP table back through the columns it shares with the recreated table, so
     * columns added or removed since the backup do not make that table's insert fail. Each table
     * has its own try block, so one failure does not stop the others.
     */
    public static void restoreUserData(SQLiteDatabase db) {
        try {
            db.execSQL(copyBackSql(db, "USER_VINTAGE"));
            if (debugLogging) {
                String rowsCount = "USER_VINTAGE restored count: " + Long.toString(DatabaseUtils.longForQuery(db, "SELECT count(*) FROM USER_VINTAGE", null));
            }
        } catch (Exception e) {
        }
        try {
            db.execSQL(copyBackSql(db, "LABEL_SCAN"));
            if (debugLogging) {
                String rowsCount = "LABEL_SCAN restored count: " + Long.toString(DatabaseUtils.longForQuery(db, "SELECT count(*) FROM LABEL_SCAN", null));
            }
        } catch (Exception e) {
        }
        try {
            db.execSQL(copyBackSql(db, "REVIEW"));
            if (debugLogging) {
                String rowsCount = "REVIEW restored count: " + Long.toString(DatabaseUtils.longForQuery(db, "SELECT count(*) FROM REVIEW", null));
            }
        } catch (Exception e) {
        }
        try {
            db.execSQL(copyBackSql(db, "PRICE"));
            if (debugLogging) {
                String rowsCount = "PRICE restored count: " + Long.toString(DatabaseUtils.longForQuery(db, "SELECT count(*) FROM PRICE", null));
            }
        } catch (Exception e) {
        }
        try {
            // PLACE is copied with SELECT *, so this works only when PLACE_TMP exists with the
            // same column count and order as the new PLACE. Otherwise the insert throws and the
            // catch skips PLACE.
            db.execSQL("INSERT INTO PLACE SELECT * FROM PLACE_TMP");
            if (debugLogging) {
                String rowsCount = "PLACE restored count: " + Long.toString(DatabaseUtils.longForQuery(db, "SELECT count(*) FROM PLACE", null));
            }
        } catch (Exception e) {
        }
        // These drops are outside any try, so a failure here reaches onUpgrade. IF EXISTS lets
        // them succeed even when backupUserData did not get as far as creating a table, and only
        // the four tables that backupUserData creates are dropped.
        db.execSQL("DROP TABLE IF EXISTS USER_VINTAGE_TMP");
        db.execSQL("DROP TABLE IF EXISTS LABEL_SCAN_TMP");
        db.execSQL("DROP TABLE IF EXISTS REVIEW_TMP");
        db.execSQL("DROP TABLE IF EXISTS PRICE_TMP");
    }

    /**
     * Builds an INSERT that copies only the columns present in both T_TMP and T, in the order of
     * the new table. For example, if USER_VINTAGE_TMP has ID, NOTE and OLD_COL and USER_VINTAGE
     * has ID, NOTE and SCANNED_AT, it yields INSERT INTO USER_VINTAGE (ID,NOTE) SELECT ID,NOTE
     * FROM USER_VINTAGE_TMP, and SCANNED_AT takes its default. With no shared column, or no T_TMP
     * at all, the column list is empty and the SQL fails, which the caller's catch absorbs.
     */
    private static String copyBackSql(SQLiteDatabase db, String table) {
        Set<String> backupColumns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + "_TMP)", null);
        try {
            while (cursor.moveToNext()) {
                // Names are upper-cased with Locale.ROOT so matching ignores case and does not
                // depend on the device locale.
                backupColumns.add(cursor.getString(1).toUpperCase(Locale.ROOT));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading throws; the same
            // cursor variable is then reused for the second query.
            cursor.close();
        }
        StringBuilder columns = new StringBuilder();
        cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(1);
                if (backupColumns.contains(name.toUpperCase(Locale.ROOT))) {
                    if (columns.length() > 0) {
                        columns.append(",");
                    }
                    columns.append(name);
                }
            }
        } finally {
            cursor.close();
        }
        return "INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + table + "_TMP";
    }

    /**
     * Snapshots rows that must survive a full table rebuild: label scans whose MATCH_STATUS equals
     * MatchStatus.Offline, the user vintages linked to them through LOCAL_LABEL_ID, reviews whose
     * ID is NULL, and the prices those user vintages point to. DISTINCT stops a row that matches
     * through several joined scans from being copied twice.
     */
    public static void backupUserData(SQLiteDatabase db) {
        try {
            // MatchStatus.Offline is turned into text by string concatenation and compared as a
            // quoted literal.
            db.execSQL("CREATE TABLE USER_VINTAGE_TMP AS SELECT DISTINCT uv.* FROM USER_VINTAGE uv JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID WHERE ls.MATCH_STATUS = '" + MatchStatus.Offline + "'");
            // All four CREATE statements share one try, so the first failure, including a *_TMP
            // table that already exists, skips the remaining backups without reporting it.
            db.execSQL("CREATE TABLE LABEL_SCAN_TMP AS " + " SELECT DISTINCT * FROM LABEL_SCAN WHERE MATCH_STATUS = '" + MatchStatus.Offline + "'");
            db.execSQL("CREATE TABLE REVIEW_TMP AS SELECT DISTINCT * FROM REVIEW WHERE ID IS NULL");
            db.execSQL("CREATE TABLE PRICE_TMP AS SELECT DISTINCT p.* FROM USER_VINTAGE uv JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID JOIN PRICE p ON uv.price_id = p._id WHERE ls.MATCH_STATUS = '" + MatchStatus.Offline + "'");
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the shared connection has a transaction open on the calling thread; this is
     * the check beginTransaction uses to catch nesting.
     */
    public static boolean isInTransaction() {
        return database.inTransaction();
    }

    /**
     * Runs SQL with no bind arguments; the caller owns the returned cursor and must close it.
     */
    public static Cursor query(String sql) {
        return rawQuery(sql, null);
    }

    /**
     * selectionArgs fill the ? placeholders in order, and null means there are none. The cursor
     * belongs to the caller.
     */
    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    /**
     * Expected use is beginTransaction, the work, markTransactionSuccessful, then endTransaction
     * in a finally block. Changing transactionsEnabled between these calls would unbalance begin
     * and end, since each one checks the flag on its own.
     */
    public static void beginTransaction() {
        if (debugLogging) {
            // In debug builds, a nested begin throws at once so that inline transactions show up
            // in testing. Otherwise nesting is passed on to Android's own nested transaction
            // handling.
            if (isInTransaction()) {
                throw new RuntimeException("************************ " +
                        "Check code and make sure there are no inline " +
                        "transactions" +
                        " ************************");
            }
        }

        if (transactionsEnabled) {
            if (writeAheadLogging) {
                // With WAL on, a non-exclusive (IMMEDIATE) transaction lets readers on other
                // connections keep going while this thread writes.
                database.beginTransactionNonExclusive();
            } else {
                database.beginTransaction();
            }
        }
    }

    public static void endTransaction() {
        if (transactionsEnabled) {
            // Commits if markTransactionSuccessful was called since the matching begin; otherwise
            // Android rolls the transaction back.
            database.endTransaction();
        }
    }

    public static void markTransactionSuccessful() {
        if (transactionsEnabled) {
            database.setTransactionSuccessful();
        }
    }

    /**
     * Call once at startup before any other static member. Threads that can run earlier should
     * wait on initLatch.
     */
    public static void open(boolean debugLogging, Context context) {
        // The file name given here is the same one exportDatabase copies, so the two must stay in
        // step.
        WineDatabaseHelper wineDatabaseHelper = new WineDatabaseHelper(debugLogging, context, "soltator-db", null);

        // Android runs onCreate or onUpgrade inside this call, which is why vacuumNeeded can only
        // be checked after it.
        database = wineDatabaseHelper.getWritableDatabase();
        // The remote flag is read after opening the database; a value other than 1 leaves
        // writeAheadLogging unchanged rather than clearing it.
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.wal) == 1L) {
            writeAheadLogging = true;
        }
        if (writeAheadLogging) {
            // Android requires that no transaction is open when WAL is switched, and none can be
            // open yet at this point. Enabling WAL is also reported through trackUserAction.
            database.enableWriteAheadLogging();
            CoreApplication.instance.trackUserAction("Enable Write Ahead Logging", "true");
        } else {
            database.disableWriteAheadLogging();
        }
        if (wineDatabaseHelper.vacuumNeeded) {
            // VACUUM rebuilds the file to reclaim space freed by dropped and rebuilt tables. It
            // cannot run inside a transaction, so it has to come here, after the upgrade
            // transaction has finished.
            database.execSQL("VACUUM");
        }
        // The session wraps the same connection that the static database field points to, so
        // greenDAO calls and the raw helpers share its transactions.
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        // Create the FTS tables; if that fails, retry without IF NOT EXISTS
        Database sqLiteDatabase = daoSession.getDatabase();

        try {
            // The IF NOT EXISTS pass keeps existing FTS tables and triggers on every ordinary
            // start. The second pass only runs if something throws outside createFtsTable's own
            // catch.
            wineDatabaseHelper.createFtsTables(sqLiteDatabase, true);
        } catch (Exception e) {
            try {
                wineDatabaseHelper.createFtsTables(sqLiteDatabase, false);
            } catch (Exception e1) {
                Log.w(TAG, "Exception: " + e1);
            }
        }

        // Reached only if everything above returns normally. If open throws earlier, the latch
        // stays at one and any thread waiting on it keeps blocking.
        initLatch.countDown();
    }

    /**
     * Calls deleteAll on each listed DAO in turn with no transaction of its own; wrap it in
     * beginTransaction and endTransaction for all-or-nothing behaviour. DAOs not listed, such as
     * those returned by getFoodDao, getGrapeDao, getRegionDao, getWineStyleDao and getWineTypeDao,
     * keep their rows.
     */
    public static void deleteAllData() {

        // On tables that have FTS triggers, each deleted row fires its BEFORE DELETE trigger, so
        // the matching virt_ index is emptied along with the table.
        daoSession.getCorrectionsDao().deleteAll();
        daoSession.getUserVintageDao().deleteAll();
        daoSession.getVintageDao().deleteAll();
        daoSession.getWineImageDao().deleteAll();
        daoSession.getWineryDao().deleteAll();
        daoSession.getWineDao().deleteAll();
        daoSession.getGrapeToWineDao().deleteAll();
        daoSession.getGrapeToVintageDao().deleteAll();
        daoSession.getGrapeToCorrectionsDao().deleteAll();
        daoSession.getFoodToWineDao().deleteAll();
        daoSession.getExpertReviewerDao().deleteAll();
        daoSession.getUserWineStyleDao().deleteAll();
        daoSession.getRankingDao().deleteAll();
        daoSession.getWineryStatisticsDao().deleteAll();
        daoSession.getVintageRankingDao().deleteAll();
        daoSession.getWineRankingDao().deleteAll();
        daoSession.getReviewDao().deleteAll();
        daoSession.getUserDao().deleteAll();
        daoSession.getUserStatisticsDao().deleteAll();
        daoSession.getUserPriceRangeDao().deleteAll();
        daoSession.getActivityDao().deleteAll();
        daoSession.getWineStatisticsDao().deleteAll();
        daoSession.getLabelScanDao().deleteAll();
        daoSession.getTopListDao().deleteAll();
        daoSession.getVintageTopListRankingDao().deleteAll();
        daoSession.getActivityStatisticsDao().deleteAll();
        daoSession.getWineryReviewDao().deleteAll();
        daoSession.getFollowingReviewDao().deleteAll();
        daoSession.getCommunityReviewDao().deleteAll();
        daoSession.getUserContextDao().deleteAll();
        daoSession.getPremiumSubscriptionDao().deleteAll();
        daoSession.getVintageStatisticsDao().deleteAll();
        daoSession.getUserRelationshipDao().deleteAll();
        daoSession.getQuickCompareDao().deleteAll();
        daoSession.getPriceDao().deleteAll();
        daoSession.getDrinkingWindowDao().deleteAll();
        daoSession.getLightWineryDao().deleteAll();
        daoSession.getCorrectionCommentDao().deleteAll();
        daoSession.getCellarHistoryDao().deleteAll();
        daoSession.getUserCellarDao().deleteAll();
        daoSession.getExpertReviewDao().deleteAll();
        daoSession.getCountryDao().deleteAll();
        daoSession.getDbCurrencyDao().deleteAll();
        daoSession.getWineStyleLevelUpDao().deleteAll();
        daoSession.getPlaceDao().deleteAll();
        daoSession.getNotificationDao().deleteAll();
        daoSession.getLastActivityDao().deleteAll();
        daoSession.getGarvoDexSearchDao().deleteAll();
        daoSession.getBadgesDao().deleteAll();
        daoSession.getOtherFollowersDao().deleteAll();
        daoSession.getUsersFbFriendsDao().deleteAll();
        daoSession.getWineSearchHistoryDao().deleteAll();
        daoSession.getLatestReviewDao().deleteAll();
        daoSession.getHelpfulReviewDao().deleteAll();
        daoSession.getItemCountDao().deleteAll();
        daoSession.getPriceAvailabilityDao().deleteAll();
        daoSession.getMarketPriceDao().deleteAll();
        daoSession.getMedianDao().deleteAll();
        daoSession.getMerchantDao().deleteAll();
        daoSession.getPlanDao().deleteAll();
        daoSession.getUserNotificationDao().deleteAll();
        daoSession.getNotificationParametersDao().deleteAll();
        daoSession.getNotificationStatusDao().deleteAll();
        daoSession.getDetectionRuleDao().deleteAll();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "onDowngrade");
    }

    @Override
    public void onUpgrade(final Database db, int oldVersion, int newVersion) {
        // Both the old and the new version are reported through trackUserAction before any schema
        // work starts.
        CoreApplication.instance.trackUserAction("oldVersion", String.valueOf(oldVersion));
        CoreApplication.instance.trackUserAction("newVersion", String.valueOf(newVersion));

        // Set on every upgrade path, so open runs VACUUM after any version change.
        vacuumNeeded = true;

        if (oldVersion < 50) {
            // Backup must come before the drop and restore after the create. getRawDatabase
            // exposes the Android SQLiteDatabase that backupUserData and restoreUserData expect,
            // hence the cast.
            backupUserData((SQLiteDatabase) db.getRawDatabase());
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
            restoreUserData((SQLiteDatabase) db.getRawDatabase());

            // apply writes asynchronously; force_upgrade is left for other code that reads the
            // wine_list preferences.
            getWineListPreferences().edit().putBoolean("force_upgrade", true).apply();
        } else {
            // Every upgrade from version 50 or later resets downloading_user_wine_data to false
            // before the per-version steps run.
            getWineListPreferences().edit().putBoolean("downloading_user_wine_data", false).apply();

            if (oldVersion < 51) {
                // Sets update_user_vintage_data for code that reads the wine_list preferences.
                getWineListPreferences().edit().putBoolean("update_user_vintage_data", true).apply();
            }
            if (oldVersion < 52) {
                // The true argument creates the table only if it is missing, so running this step
                // again does not fail here.
                ViewToActivityDao.createTable(db, true);

                // Adds the new ACTIVITY, WINE_IMAGE and USER_STATISTICS columns one statement after another
                CommonHelpers.appendColumnAndExecute(
                        CommonHelpers.appendColumnAndContinue(
                                CommonHelpers.appendColumnAndContinue(new StringBuilder().append("ALTER TABLE ACTIVITY ADD "),
                                        ActivityDao.Properties.Object_json.columnName, " TEXT", db, "ALTER TABLE WINE_IMAGE ADD "),
                                WineImageDao.Properties.Placeholder.columnName, " TEXT", db, "ALTER TABLE USER_STATISTICS ADD "),
                        UserStatisticsDao.Properties.Activity_stories_count.columnName, " INTEGER", db);

                StoryDao.createTable(db, true);
            }
            if (oldVersion < 53) {
                // Rebuilds WINE in four steps: copy to WINE_TMP, drop, recreate with the current
                // schema, and copy back the ten listed columns. Columns of the new table that are
                // not listed take their defaults. The whole sequence shares one try block.
                try {
                    String SQL_CREATE_TEMP_TABLE = "CREATE TABLE WINE_TMP AS SELECT * FROM WINE";
                    db.execSQL(SQL_CREATE_TEMP_TABLE);
                    WineDao.dropTable(db, true);
                    WineDao.createTable(db, true);

                    String SQL_INSERT_INTO_WINE_QUERY = "INSERT INTO WINE(id, name, description, type_id, style_id, image_id, region_id, winery_id, price_average_id, non_vintage)" +
                            " SELECT id, name, description, type_id, style_id, image_id, region_id, winery_id, price_average_id, non_vintage" +
                            " FROM WINE_TMP";

                    db.execSQL(SQL_INSERT_INTO_WINE_QUERY);

                    db.execSQL("DROP TABLE WINE_TMP");
                } catch (Exception e) {
                }
            }
            if (oldVersion < 54) {
                // IF EXISTS keeps this from failing on databases that never had KEYWORD.
                db.execSQL("DROP TABLE IF EXISTS KEYWORD");

                // USER
                String SQL_CREATE_TEMP_USER_TABLE = "CREATE TABLE USER_TMP AS SELECT * FROM USER";
                // The USER rebuild has no try, so an error from here to the end of the
                // USER_STATISTICS copy leaves onUpgrade with an exception.
                db.execSQL(SQL_CREATE_TEMP_USER_TABLE);

                UserDao.dropTable(db, true);
                UserDao.createTable(db, true);

                // Only the thirteen listed columns are carried over; any other column of the new
                // USER starts at its default.
                String SQL_INSERT_INTO_USER_QUERY = "INSERT INTO USER(id, seo_name, alias, is_featured, image_id, bio, website, address, purchase_order_count, visibility, ranking, background_image_id, last_activity_id)" +
                        " SELECT id, seo_name, alias, is_featured, image_id, bio, website, address, purchase_order_count, visibility, ranking, background_image_id, last_activity_id" +
                        " FROM USER_TMP";

                db.execSQL(SQL_INSERT_INTO_USER_QUERY);

                db.execSQL("DROP TABLE USER_TMP");

                // USER_STATISTICS
                String SQL_CREATE_TEMP_USER_STATISTICS_TABLE = "CREATE TABLE USER_STATISTICS_TMP AS SELECT * FROM USER_STATISTICS";
                db.execSQL(SQL_CREATE_TEMP_USER_STATISTICS_TABLE);

                // Rows from before activity_stories_count existed hold NULL there; IFNULL makes
                // them carry 0 into the rebuilt table.
                String SQL_SET_USER_STATISTICS_ACTIVITY_STORIES_COUNT_DEFAULT_VALUE = "UPDATE USER_STATISTICS_TMP SET activity_stories_count = IFNULL(activity_stories_count, 0)";
                db.execSQL(SQL_SET_USER_STATISTICS_ACTIVITY_STORIES_COUNT_DEFAULT_VALUE);

                UserStatisticsDao.dropTable(db, true);
                UserStatisticsDao.createTable(db, true);

                // Reads following_count from the backup and writes followings_count. If the backup
                // has no following_count column, the insert throws and the fallback below reads
                // followings_count instead.
                String SQL_INSERT_INTO_USER_STATISTICS_QUERY = "INSERT INTO USER_STATISTICS(id, followers_count, followings_count, ratings_count, reviews_count, wishlist_count, user_vintages_count, user_price_range_id, activity_stories_count)" +
                        " SELECT id, followers_count, following_count, ratings_count, reviews_count, wishlist_count, user_vintages_count, user_price_range_id, activity_stories_count" +
                        " FROM USER_STATISTICS_TMP";

                try {
                    db.execSQL(SQL_INSERT_INTO_USER_STATISTICS_QUERY);
                } catch (Exception ignored) {
                    // Older tables name the column followings_count
                    String SQL_INSERT_INTO_USER_STATISTICS_QUERY_BACKUP = "INSERT INTO USER_STATISTICS(id, followers_count, followings_count, ratings_count, reviews_count, wishlist_count, user_vintages_count, user_price_range_id, activity_stories_count)" +
                            " SELECT id, followers_count, followings_count, ratings_count, reviews_count, wishlist_count, user_vintages_count, user_price_range_id, activity_stories_count" +
                            " FROM USER_STATISTICS_TMP";

                    db.execSQL(SQL_INSERT_INTO_USER_STATISTICS_QUERY_BACKUP);
                }

                db.execSQL("DROP TABLE USER_STATISTICS_TMP");


                // VINTAGE_STATISTICS
                try {
                    // ADD fails when the column already exists, so each ALTER has its own try.
                    // That lets the step run on tables that already have the column, and lets one
                    // failure leave the other ALTER unaffected.
                    String SQL_VINTAGE_STATISTICS_ALTER_1 = "ALTER TABLE VINTAGE_STATISTICS ADD " + VintageStatisticsDao.Properties.Reviews_count.columnName + " INTEGER";

                    db.execSQL(SQL_VINTAGE_STATISTICS_ALTER_1);

                } catch (Exception ignore) {
                }

                try {
                    String SQL_VINTAGE_STATISTICS_ALTER_2 = "ALTER TABLE VINTAGE_STATISTICS ADD " + VintageStatisticsDao.Properties.Status.columnName + " TEXT";

                    db.execSQL(SQL_VINTAGE_STATISTICS_ALTER_2);

                } catch (Exception ignore) {
                }

            }
            if (oldVersion < 55) {
                try {
                    // Same guard as the version 54 ALTERs. The version 59 step repeats these two
                    // statements, and the duplicate-column errors there are swallowed the same
                    // way.
                    String SQL_USER_VINTAGE_ALTER_1 = "ALTER TABLE USER_VINTAGE ADD " + UserVintageDao.Properties.Scanned_at.columnName + " INTEGER";

                    db.execSQL(SQL_USER_VINTAGE_ALTER_1);
                } catch (Exception ignore) {
                }

                try {
                    String SQL_USER_VINTAGE_ALTER_2 = "ALTER TABLE USER_VINTAGE ADD " + UserVintageDao.Properties.Updated_at.columnName + " INTEGER";

                    db.execSQL(SQL_USER_VINTAGE_ALTER_2);
                } catch (Exception ignore) {
                }

                // Each call adds one single-column index on a USER_VINTAGE timestamp. IF NOT
                // EXISTS makes repeated runs add nothing.
                createIndexes(db, "USER_VINTAGE", UserVintageDao.Properties.Scanned_at);
                createIndexes(db, "USER_VINTAGE", UserVintageDao.Properties.Updated_at);
                createIndexes(db, "USER_VINTAGE", UserVintageDao.Properties.Cellared_at);
                createIndexes(db, "USER_VINTAGE", UserVintageDao.Properties.Wishlisted_at);

                createIndexes(db, "LABEL_SCAN", LabelScanDao.Properties.Id);

                // Overwrites SCANNED_AT on every USER_VINTAGE row with the CREATED_AT of its
                // linked scan whose ID is not null. Rows with no such scan get NULL, and when
                // several scans match, SQLite uses the first row the subquery returns.
                db.execSQL("UPDATE USER_VINTAGE SET SCANNED_AT = (SELECT CREATED_AT FROM LABEL_SCAN WHERE USER_VINTAGE.LOCAL_LABEL_ID = LABEL_SCAN.LOCAL_ID AND LABEL_SCAN.ID IS NOT NULL)");
            }
            if (oldVersion < 56) {
                // Rewrites fourteen WINE_IMAGE URL columns one UPDATE at a time.
                replaceHttpWithHttps(db, WineImageDao.Properties.Variation_small);
                replaceHttpWithHttps(db, WineImageDao.Properties.Variation_medium);
                replaceHttpWithHttps(db, WineImageDao.Properties.Variation_large);
                replaceHttpWithHttps(db, WineImageDao.Properties.Variation_small_square);
                replaceHttpWithHttps(db, WineImageDao.Properties.Variation_medium_square);
                replaceHttpWithHttps(db, WineImageDao.Properties.Bottle_large);
                replaceHttpWithHttps(db, WineImageDao.Properties.Bottle_medium);
                replaceHttpWithHttps(db, WineImageDao.Properties.Bottle_medium_square);
                replaceHttpWithHttps(db, WineImageDao.Properties.Bottle_small);
                replaceHttpWithHttps(db, WineImageDao.Properties.Bottle_small_square);
                replaceHttpWithHttps(db, WineImageDao.Properties.Label_large);
                replaceHttpWithHttps(db, WineImageDao.Properties.Label_medium);
                replaceHttpWithHttps(db, WineImageDao.Properties.Label_medium_square);
                replaceHttpWithHttps(db, WineImageDao.Properties.Label_small_square);

                String logoUri = getWineListPreferences().getString("pref_key_logo", null);
                if (logoUri != null) {
                    getWineListPreferences().edit().putString("pref_key_logo", logoUri.replaceFirst("http:", "https:")).apply();
                }

                try {
                    // This guard catches only SQLiteException, unlike the other ALTER guards,
                    // which catch Exception.
                    String SQL_WINERY_ALTER_1 = "ALTER TABLE WINERY ADD " + WineryDao.Properties.BackgroundVideo.columnName + " TEXT";

                    db.execSQL(SQL_WINERY_ALTER_1);
                } catch (SQLiteException ignore) {
                }
            }
            if (oldVersion < 57) {
                try {
                    // Creates the two FTS tables added in this version, each with the same IF NOT
                    // EXISTS first, then plain CREATE, fallback that open uses.
                    createFtsTable(db, "WINE_STYLE", true, WineStyleDao.Properties.Name);
                } catch (Exception e) {
                    try {
                        createFtsTable(db, "WINE_STYLE", false, WineStyleDao.Properties.Name);
                    } catch (Exception e1) {
                        Log.w(TAG, "Exception: " + e1);
                    }
                }

                try {
                    createFtsTable(db, "GRAPE", true, GrapeDao.Properties.Name);
                } catch (Exception e) {
                    try {
                        createFtsTable(db, "GRAPE", false, GrapeDao.Properties.Name);
                    } catch (Exception e1) {
                        Log.w(TAG, "Exception: " + e1);
                    }
                }

                // Rewrites every WINE_STYLE row onto itself so that the new AFTER INSERT trigger
                // indexes rows that existed before their FTS table did; GRAPE gets the same
                // treatment below.
                String SQL_REOPULATE_WINE_STYLE_FTS = "INSERT OR REPLACE INTO WINE_STYLE SELECT * FROM WINE_STYLE";
                db.execSQL(SQL_REOPULATE_WINE_STYLE_FTS);

                String SQL_REOPULATE_GRAPE_FTS = "INSERT OR REPLACE INTO GRAPE SELECT * FROM GRAPE";
                db.execSQL(SQL_REOPULATE_GRAPE_FTS);

            }
            if (oldVersion < 58) {
                // Adds five TEXT columns to the WINE_EXPLORER_SEARCH table, with column names
                // taken from GarvoDexSearchDao properties, passing each ALTER prefix on to the
                // next call.
                CommonHelpers.appendColumnAndExecute(
                        CommonHelpers.appendColumnAndContinue(
                                CommonHelpers.appendColumnAndContinue(
                                        CommonHelpers.appendColumnAndContinue(
                                                CommonHelpers.appendColumnAndContinue(
                                                        CommonHelpers.newBuilderWith("ALTER TABLE WINE_EXPLORER_SEARCH ADD "),
                                                        GarvoDexSearchDao.Properties.Acidity.columnName, " TEXT", db,
                                                        "ALTER TABLE WINE_EXPLORER_SEARCH ADD "),
                                                GarvoDexSearchDao.Properties.Fizziness.columnName, " TEXT", db,
                                                "ALTER TABLE WINE_EXPLORER_SEARCH ADD "),
                                        GarvoDexSearchDao.Properties.Intensity.columnName, " TEXT", db,
                                        "ALTER TABLE WINE_EXPLORER_SEARCH ADD "),
                                GarvoDexSearchDao.Properties.Sweetness.columnName, " TEXT", db,
                                "ALTER TABLE WINE_EXPLORER_SEARCH ADD "),
                        GarvoDexSearchDao.Properties.Tannin.columnName, " TEXT", db);

            }
            if (oldVersion < 59) {
                // Adds the WINERY status column, then repeats the version 55 USER_VINTAGE columns
                // inside swallowing try blocks, so devices that already have them continue.
                CommonHelpers.appendColumnAndExecute(CommonHelpers.newBuilderWith("ALTER TABLE WINERY ADD "),
                        WineryDao.Properties.Status.columnName, " INTEGER", db);

                try {
                    String SQL_USER_VINTAGE_ALTER_1 = "ALTER TABLE USER_VINTAGE ADD " + UserVintageDao.Properties.Scanned_at.columnName + " INTEGER";

                    db.execSQL(SQL_USER_VINTAGE_ALTER_1);
                } catch (Exception ignore) {
                }

                try {
                    String SQL_USER_VINTAGE_ALTER_2 = "ALTER TABLE USER_VINTAGE ADD " + UserVintageDao.Properties.Updated_at.columnName + " INTEGER";

                    db.execSQL(SQL_USER_VINTAGE_ALTER_2);
                } catch (Exception ignore) {
                }
            }

            if (oldVersion < 60) {
                // Adds the winery group reference column and creates the WINERY_GROUP and
                // MARKET_SETTINGS tables only if they are missing.
                CommonHelpers.appendColumnAndExecute(CommonHelpers.newBuilderWith("ALTER TABLE WINERY ADD "),
                        WineryDao.Properties.Winery_group_id.columnName, " INTEGER", db);
                WineryGroupDao.createTable(db, true);

                MarketSettingsDao.createTable(db, true);
            }
        }
    }

    /**
     * Passes CommonHelpers a builder starting UPDATE WINE_IMAGE SET <column> = REPLACE(, together
     * with the column name and the closing text , 'http:', 'https:'). SQLite's REPLACE changes
     * every occurrence within a value and leaves NULL as NULL.
     */
    public final void replaceHttpWithHttps(Database db, Property property) {
        CommonHelpers.appendColumnAndExecute(CommonHelpers.newBuilderWith("UPDATE WINE_IMAGE SET ").append(property.columnName)
                .append(" = REPLACE("), property.columnName, ", 'http:', 'https:')", db);
    }

    /**
     * Private wine_list preferences that hold the upgrade flags. The method is per instance
     * because it needs appContext, and it works during onUpgrade, before open has finished.
     */
    public final SharedPreferences getWineListPreferences() {
        return appContext.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    }

    public static GarvoDexSearchDao getGarvoDexSearchDao() {
        return daoSession.getGarvoDexSearchDao();
    }

    public static WineImageDao getWineImageDao() {
        return daoSession.getWineImageDao();
    }

    public static ReviewDao getReviewDao() {
        return daoSession.getReviewDao();
    }

    public static WineStyleDao getWineStyleDao() {
        return daoSession.getWineStyleDao();
    }

    public static WineStyleFactsDao getWineStyleFactsDao() {
        return daoSession.getWineStyleFactsDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao() {
        return daoSession.getWineStyleLevelDao();
    }

    public static WineStyleLevelUpDao getWineStyleLevelUpDao() {
        return daoSession.getWineStyleLevelUpDao();
    }

    public static RegionDao getRegionDao() {
        return daoSession.getRegionDao();
    }

    public static StoryDao getStoryDao() {
        return daoSession.getStoryDao();
    }

    public static TopListDao getTopListDao() {
        return daoSession.getTopListDao();
    }

    public static UserCellarDao getUserCellarDao() {
        return daoSession.getUserCellarDao();
    }

    public static UserContextDao getUserContextDao() {
        return daoSession.getUserContextDao();
    }

    public static UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public static UserNotificationDao getUserNotificationDao() {
        return daoSession.getUserNotificationDao();
    }

    public static UserRelationshipDao getUserRelationshipDao() {
        return daoSession.getUserRelationshipDao();
    }

    public static UserStatisticsDao getUserStatisticsDao() {
        return daoSession.getUserStatisticsDao();
    }

    public static UserVintageDao getUserVintageDao() {
        return daoSession.getUserVintageDao();
    }

    public static UserWineStyleDao getUserWineStyleDao() {
        return daoSession.getUserWineStyleDao();
    }

    public static VintageDao getVintageDao() {
        return daoSession.getVintageDao();
    }

    public static VintageRankingDao getVintageRankingDao() {
        return daoSession.getVintageRankingDao();
    }

    public static VintageStatisticsDao getVintageStatisticsDao() {
        return daoSession.getVintageStatisticsDao();
    }

    public static VintageTopListRankingDao getVintageTopListRankingDao() {
        return daoSession.getVintageTopListRankingDao();
    }

    public static VolumeDao getVolumeDao() {
        return daoSession.getVolumeDao();
    }

    public static WineCriticDao getWineCriticDao() {
        return daoSession.getWineCriticDao();
    }

    public static WineDao getWineDao() {
        return daoSession.getWineDao();
    }

    public static WineryDao getWineryDao() {
        return daoSession.getWineryDao();
    }

    public static WineryReviewDao getWineryReviewDao() {
        return daoSession.getWineryReviewDao();
    }

    /**
     * Copies the database file to the external "database" directory and returns the copy.
     * Returns null when the database file does not exist and the database file itself
     * when copying fails.
     */
    public static File copyDatabaseFile(Context context, String internalName, String exportName) throws IOException {
        // Only resolves the path; whether the file exists is checked further down.
        File internalDatabaseFile = context.getDatabasePath(internalName);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The target in the app's external database directory is opened, and so created or
            // truncated, before the existence check. A missing source therefore still leaves an
            // empty export file behind when null is returned.
            File newFile = new File(CoreApplication.instance.getExternalFilesDir("database"), exportName);
            outputStream = new FileOutputStream(newFile);

            if (internalDatabaseFile.exists()) {
                inputStream = new FileInputStream(internalDatabaseFile);

                int len;
                // Copies raw bytes through an 8 KB buffer until read returns -1; len guards the
                // last, partial chunk.
                byte[] buffer = new byte[1024 * 8];
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }

                return newFile;
            }

            return null;

        } catch (Exception e) {
            // Any exception while opening or copying is logged and control falls through to return
            // the internal file. An IOException from close in finally is not caught and reaches
            // the caller.
            Log.e(TAG, "Exception: ", e);

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream.close();
            }
        }

        // Reached only after the catch block has run; both normal paths return inside the try.
        return internalDatabaseFile;
    }

    /**
     * Exports "soltator-db" as "soltator.db". See copyDatabaseFile for when null or the internal file
     * is returned instead of the copy.
     */
    public static File exportDatabase(Context context) throws IOException {
        // Uses the same internal name that open passes to the helper.
        return copyDatabaseFile(context, "soltator-db", "soltator.db");
    }
}
