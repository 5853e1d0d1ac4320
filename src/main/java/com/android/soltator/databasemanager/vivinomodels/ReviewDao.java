/*
 * Maps Review objects to and from the REVIEW table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity's fields into numbered
 * statement parameters, and the readEntity pair reads them back from cursor columns in the same
 * order as Properties. LOCAL_ID is the key and may be null before insert, in which case SQLite
 * picks the row id and updateKeyAfterInsert copies it back. Three lazily built, cached queries
 * list reviews for a vintage or a wine.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** DAO for table "REVIEW". */
public class ReviewDao extends AbstractDao<Review, Long> {

    public static final String TABLENAME = "REVIEW";

    /** Properties of entity Review; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal. It equals the cursor offset
         * used in readEntity and is one less than the parameter index used in bindValues, so
         * reordering entries means changing all three together.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * Rating is a primitive float and can't be null. The table declares RATING NOT NULL, and
         * readEntity reads it without an isNull check.
         */
        public final static Property Rating = new Property(2, float.class, "rating", false, "RATING");
        public final static Property Note = new Property(3, String.class, "note", false, "NOTE");
        public final static Property ColorMetadata = new Property(4, String.class, "colorMetadata", false, "COLOR_METADATA");
        /**
         * Held as a Date in the entity but stored as an INTEGER millisecond count from
         * Date.getTime().
         */
        public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property VintageId = new Property(7, Long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property WineId = new Property(8, Long.class, "wineId", false, "WINE_ID");
        public final static Property User_vintage_id = new Property(9, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property LocalUserVintageId = new Property(10, Long.class, "localUserVintageId", false, "LOCAL_USER_VINTAGE_ID");
        public final static Property ActivityId = new Property(11, Long.class, "activityId", false, "ACTIVITY_ID");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity. With the
     * one-argument constructor it stays null.
     */
    public DaoSession daoSession;

    /**
     * Each cached query is built once, under the DAO's lock, and then reused with a new parameter
     * on every call.
     */
    public Query<Review> vintage_ReviewListQuery;
    public Query<Review> vintage_WineryReviewsQuery;
    public Query<Review> wine_FollowingReviewsQuery;

    public ReviewDao(DaoConfig config) {
        super(config);
    }

    public ReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals. LOCAL_ID INTEGER PRIMARY KEY makes it
        // an alias of the SQLite rowid, so an insert without a key still gets one.
        db.execSQL("CREATE TABLE " + constraint + "\"REVIEW\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"RATING\" REAL NOT NULL," + // 2: rating
                "\"NOTE\" TEXT," + // 3: note
                "\"COLOR_METADATA\" TEXT," + // 4: colorMetadata
                "\"CREATED_AT\" INTEGER," + // 5: created_at
                "\"USER_ID\" INTEGER," + // 6: userId
                "\"VINTAGE_ID\" INTEGER," + // 7: vintageId
                "\"WINE_ID\" INTEGER," + // 8: wineId
                "\"USER_VINTAGE_ID\" INTEGER," + // 9: user_vintage_id
                "\"LOCAL_USER_VINTAGE_ID\" INTEGER," + // 10: localUserVintageId
                "\"ACTIVITY_ID\" INTEGER);"); // 11: activityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVIEW\"");
    }

    /**
     * Binds each field to its one-based parameter index. Null fields are skipped. clearBindings
     * first resets every parameter, so a skipped field goes in as NULL instead of a value left
     * over from the previous entity on the reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Review entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Always bound; a float such as 3.5f widens to the double 3.5.
        stmt.bindDouble(3, entity.getRating());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String colorMetadata = entity.getColorMetadata();
        if (colorMetadata != null) {
            stmt.bindString(5, colorMetadata);
        }

        // Stored as milliseconds, so a Date of 1000 ms is bound as 1000.
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at.getTime());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(8, vintageId);
        }

        Long wineId = entity.getWineId();
        if (wineId != null) {
            stmt.bindLong(9, wineId);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        Long localUserVintageId = entity.getLocalUserVintageId();
        if (localUserVintageId != null) {
            stmt.bindLong(11, localUserVintageId);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(12, activityId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload. Both overloads must use the same indices, or
     * rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Review entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindDouble(3, entity.getRating());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String colorMetadata = entity.getColorMetadata();
        if (colorMetadata != null) {
            stmt.bindString(5, colorMetadata);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at.getTime());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(8, vintageId);
        }

        Long wineId = entity.getWineId();
        if (wineId != null) {
            stmt.bindLong(9, wineId);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        Long localUserVintageId = entity.getLocalUserVintageId();
        if (localUserVintageId != null) {
            stmt.bindLong(11, localUserVintageId);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(12, activityId);
        }
    }

    /**
     * After the base bookkeeping, gives the entity this DAO's session so that its lazy relations
     * and active operations can reach the database.
     */
    @Override
    protected final void attachEntity(Review entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of LOCAL_ID in the cursor, and Properties column i is read at offset +
     * i, so this also works when Review's columns follow others in a joined result. Each nullable
     * column is checked with isNull first, so a NULL column gives a null field.
     */
    @Override
    public Review readEntity(Cursor cursor, int offset) {
        Review entity = new Review( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getFloat(offset + 2), // rating
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // colorMetadata
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // vintageId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // wineId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // user_vintage_id
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // localUserVintageId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // activityId
        );
        return entity;
    }

    /**
     * Refills an object that is already in memory from the same column layout. Every field is
     * overwritten, with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) {
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRating(cursor.getFloat(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorMetadata(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setVintageId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWineId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUser_vintage_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLocalUserVintageId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setActivityId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    /**
     * Copies the rowid SQLite assigned into local_id. For example, an entity inserted with a null
     * local_id into a table whose largest rowid is 41 normally gets 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Review entity, long rowId) {
        entity.setLocal_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted.
     */
    @Override
    public Long getKey(Review entity) {
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the argument must not be null.
     */
    @Override
    public boolean hasKey(Review entity) {
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryVintage_ReviewList(Long vintageId) {
        // The lock lets only one thread build the shared query. forCurrentThread then gives each
        // thread its own copy, so setParameter on one thread doesn't change another thread's
        // query.
        synchronized (this) {
            if (vintage_ReviewListQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the actual vintage id is set on each call.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_ReviewListQuery = queryBuilder.build();
            }
        }
        Query<Review> query = vintage_ReviewListQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        return query.list();
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryVintage_WineryReviews(Long vintageId) {
        synchronized (this) {
            if (vintage_WineryReviewsQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // Joins Review's ID column, not LOCAL_ID, to WineryReview's ReviewId and filters
                // on the joined row's VintageId. The vintageId given here matters only for the
                // first build; every call then sets parameter 0.
                queryBuilder.join(Properties.Id, WineryReview.class, WineryReviewDao.Properties.ReviewId)
                    .where(WineryReviewDao.Properties.VintageId.eq(vintageId));
                vintage_WineryReviewsQuery = queryBuilder.build();
            }
        }
        Query<Review> query = vintage_WineryReviewsQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        return query.list();
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryWine_FollowingReviews(Long wineId) {
        synchronized (this) {
            if (wine_FollowingReviewsQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // No Review property is named, so the join links Review's primary key, LOCAL_ID,
                // to FollowingReview's ReviewId and filters on the joined row's WineId.
                queryBuilder.join(FollowingReview.class, FollowingReviewDao.Properties.ReviewId)
                    .where(FollowingReviewDao.Properties.WineId.eq(wineId));
                wine_FollowingReviewsQuery = queryBuilder.build();
            }
        }
        Query<Review> query = wine_FollowingReviewsQuery.forCurrentThread();
        // Parameter 0 is the join's WineId filter, because the main query has no where condition
        // of its own.
        query.setParameter(0, wineId);
        return query.list();
    }

}
