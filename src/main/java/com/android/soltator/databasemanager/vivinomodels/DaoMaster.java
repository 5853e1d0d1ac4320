/*
 * Ties the generated DAOs to one database. It registers the DAO classes, the last three directly
 * through greenDAO's registerDaoClass, which puts their configuration into daoConfigMap. It
 * creates and drops all tables through each DAO's static createTable and dropTable, and it builds
 * DaoSession objects from that map. SCHEMA_VERSION is given both to the master and to the open
 * helpers; when a stored database has an older version, DevOpenHelper drops every table and
 * recreates it, discarding all stored rows. newDevSession runs the usual path: open a writable
 * database through DevOpenHelper, build a DaoMaster on it and return a session. The create, drop
 * and registration lists name the same DAOs in the same order, so a DAO added to one list must be
 * added to the others.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.Database;

/**
 * Master of DAO (schema version 60): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; with
     * DevOpenHelper that means dropping and recreating every table.
     */
    public static final int SCHEMA_VERSION = 60;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table through its static createTable. With ifNotExists false, a
        // table that already exists raises an SQL error, and the tables after it in the list are
        // then never created.
        ActivityDao.createTable(db, ifNotExists);
        ActivityStatisticsDao.createTable(db, ifNotExists);
        AwardDao.createTable(db, ifNotExists);
        BadgesDao.createTable(db, ifNotExists);
        CellarHistoryDao.createTable(db, ifNotExists);
        CommunityReviewDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        CorrectionCommentDao.createTable(db, ifNotExists);
        CorrectionsDao.createTable(db, ifNotExists);
        // Creates COUNTRY and its index on NAME.
        CountryDao.createTable(db, ifNotExists);
        DbCurrencyDao.createTable(db, ifNotExists);
        DetectionRuleDao.createTable(db, ifNotExists);
        DrinkingWindowDao.createTable(db, ifNotExists);
        ExpertReviewDao.createTable(db, ifNotExists);
        ExpertReviewerDao.createTable(db, ifNotExists);
        FollowingReviewDao.createTable(db, ifNotExists);
        FoodDao.createTable(db, ifNotExists);
        FoodToWineDao.createTable(db, ifNotExists);
        FoodToWineStyleDao.createTable(db, ifNotExists);
        GrapeDao.createTable(db, ifNotExists);
        GrapeToCorrectionsDao.createTable(db, ifNotExists);
        GrapeToCountryDao.createTable(db, ifNotExists);
        GrapeToRegionDao.createTable(db, ifNotExists);
        GrapeToVintageDao.createTable(db, ifNotExists);
        GrapeToWineDao.createTable(db, ifNotExists);
        GrapeToWineStyleDao.createTable(db, ifNotExists);
        HelpfulReviewDao.createTable(db, ifNotExists);
        ItemCountDao.createTable(db, ifNotExists);
        LabelScanDao.createTable(db, ifNotExists);
        LastActivityDao.createTable(db, ifNotExists);
        LatestReviewDao.createTable(db, ifNotExists);
        LightWineryDao.createTable(db, ifNotExists);
        MarketPriceDao.createTable(db, ifNotExists);
        MarketSettingsDao.createTable(db, ifNotExists);
        MedianDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationParametersDao.createTable(db, ifNotExists);
        NotificationStatusDao.createTable(db, ifNotExists);
        OtherFollowersDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PremiumSubscriptionDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceAvailabilityDao.createTable(db, ifNotExists);
        QuickCompareDao.createTable(db, ifNotExists);
        RankingDao.createTable(db, ifNotExists);
        // REGION is the table CountryDao's deep select joins on REGION_ID; the join needs it only
        // when a query runs, so creation order does not matter for that link.
        RegionDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        TopListDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserCellarDao.createTable(db, ifNotExists);
        UserContextDao.createTable(db, ifNotExists);
        UserNotificationDao.createTable(db, ifNotExists);
        UserPriceRangeDao.createTable(db, ifNotExists);
        UserRelationshipDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        UserVintageDao.createTable(db, ifNotExists);
        UserWineStyleDao.createTable(db, ifNotExists);
        UsersFbFriendsDao.createTable(db, ifNotExists);
        ViewToActivityDao.createTable(db, ifNotExists);
        VintageDao.createTable(db, ifNotExists);
        VintageRankingDao.createTable(db, ifNotExists);
        VintageReviewDao.createTable(db, ifNotExists);
        VintageStatisticsDao.createTable(db, ifNotExists);
        VintageTopListRankingDao.createTable(db, ifNotExists);
        VolumeDao.createTable(db, ifNotExists);
        WineDao.createTable(db, ifNotExists);
        WineCriticDao.createTable(db, ifNotExists);
        WineCriticReviewDao.createTable(db, ifNotExists);
        GarvoDexSearchDao.createTable(db, ifNotExists);
        WineFactsDao.createTable(db, ifNotExists);
        WineImageDao.createTable(db, ifNotExists);
        WineRankingDao.createTable(db, ifNotExists);
        WineSearchHistoryDao.createTable(db, ifNotExists);
        WineStatisticsDao.createTable(db, ifNotExists);
        WineStyleDao.createTable(db, ifNotExists);
        WineStyleFactsDao.createTable(db, ifNotExists);
        WineStyleLevelDao.createTable(db, ifNotExists);
        WineStyleLevelUpDao.createTable(db, ifNotExists);
        WineStyleRelatedDao.createTable(db, ifNotExists);
        WineTypeDao.createTable(db, ifNotExists);
        WineryDao.createTable(db, ifNotExists);
        WineryGroupDao.createTable(db, ifNotExists);
        WineryReviewDao.createTable(db, ifNotExists);
        WineryStatisticsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table missing from an older schema is skipped instead of raising
        // an error, so the whole list runs.
        ActivityDao.dropTable(db, ifExists);
        ActivityStatisticsDao.dropTable(db, ifExists);
        AwardDao.dropTable(db, ifExists);
        BadgesDao.dropTable(db, ifExists);
        CellarHistoryDao.dropTable(db, ifExists);
        CommunityReviewDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        CorrectionCommentDao.dropTable(db, ifExists);
        CorrectionsDao.dropTable(db, ifExists);
        // Removes COUNTRY; SQLite drops its NAME index together with the table.
        CountryDao.dropTable(db, ifExists);
        DbCurrencyDao.dropTable(db, ifExists);
        DetectionRuleDao.dropTable(db, ifExists);
        DrinkingWindowDao.dropTable(db, ifExists);
        ExpertReviewDao.dropTable(db, ifExists);
        ExpertReviewerDao.dropTable(db, ifExists);
        FollowingReviewDao.dropTable(db, ifExists);
        FoodDao.dropTable(db, ifExists);
        FoodToWineDao.dropTable(db, ifExists);
        FoodToWineStyleDao.dropTable(db, ifExists);
        GrapeDao.dropTable(db, ifExists);
        GrapeToCorrectionsDao.dropTable(db, ifExists);
        GrapeToCountryDao.dropTable(db, ifExists);
        GrapeToRegionDao.dropTable(db, ifExists);
        GrapeToVintageDao.dropTable(db, ifExists);
        GrapeToWineDao.dropTable(db, ifExists);
        GrapeToWineStyleDao.dropTable(db, ifExists);
        HelpfulReviewDao.dropTable(db, ifExists);
        ItemCountDao.dropTable(db, ifExists);
        LabelScanDao.dropTable(db, ifExists);
        LastActivityDao.dropTable(db, ifExists);
        LatestReviewDao.dropTable(db, ifExists);
        LightWineryDao.dropTable(db, ifExists);
        MarketPriceDao.dropTable(db, ifExists);
        MarketSettingsDao.dropTable(db, ifExists);
        MedianDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationParametersDao.dropTable(db, ifExists);
        NotificationStatusDao.dropTable(db, ifExists);
        OtherFollowersDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        PlanDao.dropTable(db, ifExists);
        PremiumSubscriptionDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceAvailabilityDao.dropTable(db, ifExists);
        QuickCompareDao.dropTable(db, ifExists);
        RankingDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        TopListDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserCellarDao.dropTable(db, ifExists);
        UserContextDao.dropTable(db, ifExists);
        UserNotificationDao.dropTable(db, ifExists);
        UserPriceRangeDao.dropTable(db, ifExists);
        UserRelationshipDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        UserVintageDao.dropTable(db, ifExists);
        UserWineStyleDao.dropTable(db, ifExists);
        UsersFbFriendsDao.dropTable(db, ifExists);
        ViewToActivityDao.dropTable(db, ifExists);
        VintageDao.dropTable(db, ifExists);
        VintageRankingDao.dropTable(db, ifExists);
        VintageReviewDao.dropTable(db, ifExists);
        VintageStatisticsDao.dropTable(db, ifExists);
        VintageTopListRankingDao.dropTable(db, ifExists);
        VolumeDao.dropTable(db, ifExists);
        WineDao.dropTable(db, ifExists);
        WineCriticDao.dropTable(db, ifExists);
        WineCriticReviewDao.dropTable(db, ifExists);
        GarvoDexSearchDao.dropTable(db, ifExists);
        WineFactsDao.dropTable(db, ifExists);
        WineImageDao.dropTable(db, ifExists);
        WineRankingDao.dropTable(db, ifExists);
        WineSearchHistoryDao.dropTable(db, ifExists);
        WineStatisticsDao.dropTable(db, ifExists);
        WineStyleDao.dropTable(db, ifExists);
        WineStyleFactsDao.dropTable(db, ifExists);
        WineStyleLevelDao.dropTable(db, ifExists);
        WineStyleLevelUpDao.dropTable(db, ifExists);
        WineStyleRelatedDao.dropTable(db, ifExists);
        WineTypeDao.dropTable(db, ifExists);
        WineryDao.dropTable(db, ifExists);
        WineryGroupDao.dropTable(db, ifExists);
        WineryReviewDao.dropTable(db, ifExists);
        WineryStatisticsDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // A new DevOpenHelper is made on each call; getWritableDb opens or creates the file and
        // runs onCreate or onUpgrade, as the stored version requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // Building the master registers every DAO configuration before any session exists.
        DaoMaster daoMaster = new DaoMaster(db);
        // The session uses IdentityScopeType.Session, so entities loaded through it are cached by
        // key for the session's lifetime.
        return daoMaster.newSession();
    }
    
    /**
     * Base helper that pins the version to SCHEMA_VERSION and creates all tables when a database
     * is first made; DevOpenHelper adds the upgrade step.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is the version compared on open, so a stored version below 60 leads
            // to an upgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as above, with a cursor factory passed through to the SQLiteDatabase.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a newly created database, so no table exists yet and
            // ifNotExists can be false.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Every table is dropped whatever oldVersion and newVersion are, so all stored rows
            // are lost on each schema change; ifExists true stops tables an older schema lacked
            // from raising an error.
            dropAllTables(db, true);
            // Rebuilds the full current schema on the now empty database through
            // OpenHelper.onCreate.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and continues in the
        // Database constructor.
        this(new StandardDatabase(db));
    }
 
    public DaoMaster(Database db) {
        // The base stores db and the schema version; registration has to follow here so that
        // daoConfigMap is full before newSession reads it.
        super(db, SCHEMA_VERSION);
        // DAO classes are passed four per helper call, in the same order as createAllTables.
        CommonHelpers.registerDaoClasses(this, ActivityDao.class, ActivityStatisticsDao.class, AwardDao.class, BadgesDao.class);
        CommonHelpers.registerDaoClasses(this, CellarHistoryDao.class, CommunityReviewDao.class, CompetitionDao.class, CorrectionCommentDao.class);
        CommonHelpers.registerDaoClasses(this, CorrectionsDao.class, CountryDao.class, DbCurrencyDao.class, DetectionRuleDao.class);
        CommonHelpers.registerDaoClasses(this, DrinkingWindowDao.class, ExpertReviewDao.class, ExpertReviewerDao.class, FollowingReviewDao.class);
        CommonHelpers.registerDaoClasses(this, FoodDao.class, FoodToWineDao.class, FoodToWineStyleDao.class, GrapeDao.class);
        CommonHelpers.registerDaoClasses(this, GrapeToCorrectionsDao.class, GrapeToCountryDao.class, GrapeToRegionDao.class, GrapeToVintageDao.class);
        CommonHelpers.registerDaoClasses(this, GrapeToWineDao.class, GrapeToWineStyleDao.class, HelpfulReviewDao.class, ItemCountDao.class);
        CommonHelpers.registerDaoClasses(this, LabelScanDao.class, LastActivityDao.class, LatestReviewDao.class, LightWineryDao.class);
        CommonHelpers.registerDaoClasses(this, MarketPriceDao.class, MarketSettingsDao.class, MedianDao.class, MerchantDao.class);
        CommonHelpers.registerDaoClasses(this, NotificationDao.class, NotificationParametersDao.class, NotificationStatusDao.class, OtherFollowersDao.class);
        CommonHelpers.registerDaoClasses(this, PlaceDao.class, PlanDao.class, PremiumSubscriptionDao.class, PriceDao.class);
        CommonHelpers.registerDaoClasses(this, PriceAvailabilityDao.class, QuickCompareDao.class, RankingDao.class, RegionDao.class);
        CommonHelpers.registerDaoClasses(this, ReviewDao.class, StoryDao.class, TopListDao.class, UserDao.class);
        CommonHelpers.registerDaoClasses(this, UserCellarDao.class, UserContextDao.class, UserNotificationDao.class, UserPriceRangeDao.class);
        CommonHelpers.registerDaoClasses(this, UserRelationshipDao.class, UserStatisticsDao.class, UserVintageDao.class, UserWineStyleDao.class);
        CommonHelpers.registerDaoClasses(this, UsersFbFriendsDao.class, ViewToActivityDao.class, VintageDao.class, VintageRankingDao.class);
        CommonHelpers.registerDaoClasses(this, VintageReviewDao.class, VintageStatisticsDao.class, VintageTopListRankingDao.class, VolumeDao.class);
        CommonHelpers.registerDaoClasses(this, WineDao.class, WineCriticDao.class, WineCriticReviewDao.class, GarvoDexSearchDao.class);
        CommonHelpers.registerDaoClasses(this, WineFactsDao.class, WineImageDao.class, WineRankingDao.class, WineSearchHistoryDao.class);
        CommonHelpers.registerDaoClasses(this, WineStatisticsDao.class, WineStyleDao.class, WineStyleFactsDao.class, WineStyleLevelDao.class);
        CommonHelpers.registerDaoClasses(this, WineStyleLevelUpDao.class, WineStyleRelatedDao.class, WineTypeDao.class, WineryDao.class);
        // The last three classes, left over from the groups of four, are registered one at a time
        // through the base registerDaoClass.
        registerDaoClass(WineryGroupDao.class);
        registerDaoClass(WineryReviewDao.class);
        registerDaoClass(WineryStatisticsDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Each call returns a new session over the same database and configurations;
        // IdentityScopeType.Session keeps one instance per key within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, e.g. IdentityScopeType.None to get new
        // instances on every load instead of cached ones.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
