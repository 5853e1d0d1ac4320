/*
 * Maps UserStatistics to the USER_STATISTICS table and adds deep loading, which fetches each row
 * together with its UserPriceRange in one query. On the plain greenDAO path, bindValues binds the
 * nine columns and the two readEntity methods read them back, leaving the four optional counts
 * NULL when unset. The deep path starts from getSelectDeep, a cached SELECT that LEFT JOINs
 * USER_PRICE_RANGE as T0 onto USER_STATISTICS as T. loadDeep and queryDeep append a WHERE clause
 * to it, and loadCurrentDeep splits each joined row into the statistics entity and its price
 * range. Deep loading reads daoSession, so it needs a DAO built with a session.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class UserStatisticsDao extends AbstractDao<UserStatistics, Long> {

    public static final String TABLENAME = "USER_STATISTICS";
    /**
     * Supplied by the two-argument constructor. Besides being passed to entities, it gives
     * getSelectDeep and loadCurrentDeep the UserPriceRangeDao they use.
     */
    public DaoSession daoSession;


    /**
     * Properties of entity UserStatistics and their column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Followers_count = new Property(1, int.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Followings_count = new Property(2, int.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public final static Property Ratings_count = new Property(3, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Reviews_count = new Property(4, Integer.class, "reviews_count", false, "REVIEWS_COUNT");
        public final static Property Wishlist_count = new Property(5, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
        public final static Property User_vintages_count = new Property(6, Integer.class, "user_vintages_count", false, "USER_VINTAGES_COUNT");
        /**
         * The foreign key that the deep join follows. It is a primitive long, matching its NOT
         * NULL column.
         */
        public final static Property User_price_range_id = new Property(7, long.class, "user_price_range_id", false, "USER_PRICE_RANGE_ID");
        public final static Property Activity_stories_count = new Property(8, int.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
    };

    public UserStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RATINGS_COUNT through USER_VINTAGES_COUNT are the only nullable columns besides the key,
        // in line with the Integer fields on the entity.
        CommonHelpers.execute(
                "CREATE TABLE ",constraint,"\"USER_STATISTICS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOLLOWERS_COUNT\" INTEGER NOT NULL ," + // 1: followers_count
                "\"FOLLOWINGS_COUNT\" INTEGER NOT NULL ," + // 2: followings_count
                "\"RATINGS_COUNT\" INTEGER," + // 3: ratings_count
                "\"REVIEWS_COUNT\" INTEGER," + // 4: reviews_count
                "\"WISHLIST_COUNT\" INTEGER," + // 5: wishlist_count
                "\"USER_VINTAGES_COUNT\" INTEGER," + // 6: user_vintages_count
                "\"USER_PRICE_RANGE_ID\" INTEGER NOT NULL ," + // 7: user_price_range_id
                "\"ACTIVITY_STORIES_COUNT\" INTEGER NOT NULL );", // 8: activity_stories_count
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.executeAppended(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_STATISTICS\"", db);
    }

	@Override
	public final void attachEntity(UserStatistics entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs for its lazy price-range lookup and its delete,
        // update and refresh calls.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(UserStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserStatistics entity) {
        return entity.getId() != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserStatistics entity) {
        // Clearing is required because the statement is reused. An optional count that is null
        // here is not bound at all, so without this it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        Integer ratings_count = entity.getRatings_count();
        // A null ratings_count leaves index 4 unbound, so the column stores NULL. The same holds
        // for indexes 5 to 7 below.
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(5, reviews_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
        // Bound as is, with no check that a matching USER_PRICE_RANGE row exists.
        stmt.bindLong(8, entity.getUser_price_range_id());
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserStatistics entity) {
        // Mirrors the DatabaseStatement overload exactly, so a change to one needs the same change
        // in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(5, reviews_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
        stmt.bindLong(8, entity.getUser_price_range_id());
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserStatistics readEntity(Cursor cursor, int offset) {
        // The isNull checks keep absent optional counts null; reading them with getInt alone would
        // turn a stored NULL into 0.
        UserStatistics entity = new UserStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // followers_count
            cursor.getInt(offset + 2), // followings_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ratings_count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // reviews_count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // wishlist_count
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // user_vintages_count
            cursor.getLong(offset + 7), // user_price_range_id
            cursor.getInt(offset + 8) // activity_stories_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserStatistics entity, int offset) {
        // Refills an existing instance in place, which refresh relies on because
        // isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowers_count(cursor.getInt(offset + 1));
        entity.setFollowings_count(cursor.getInt(offset + 2));
        entity.setRatings_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReviews_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWishlist_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUser_vintages_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUser_price_range_id(cursor.getLong(offset + 7));
        entity.setActivity_stories_count(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserStatistics entity, long rowId) {
        // rowId is the key SQLite assigned, written back so a newly inserted entity knows its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built once by getSelectDeep and reused afterwards. It is null until the first deep query.
     */
    public String selectDeep;

    public String getSelectDeep() {
    	// Lists T's columns and then T0's, joins on T.USER_PRICE_RANGE_ID = T0.ID, and ends with a
    	// space so callers can append a clause directly. The LEFT JOIN keeps statistics rows whose
    	// price range is missing, and for those rows the T0 columns are NULL.
    	if (selectDeep == null) {
    		StringBuilder builder = new StringBuilder("SELECT ");
    		SqlUtils.appendColumns(builder, "T", getAllColumns());
    		builder.append(',');
    		SqlUtils.appendColumns(builder, "T0", daoSession.getUserPriceRangeDao().getAllColumns());
            builder.append(" FROM USER_STATISTICS T");
            builder.append(" LEFT JOIN USER_PRICE_RANGE T0 ON T.\"USER_PRICE_RANGE_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
    	}
    	return selectDeep;
    }
    
    public UserStatistics loadCurrentDeep(Cursor cursor, boolean lock) {
        UserStatistics entity = loadCurrent(cursor, 0, lock);
        // The price-range columns follow the nine statistics columns, so they start at offset 9.
        int offset = getAllColumns().length;

        // Only a non-null result is linked. Otherwise the relation stays unresolved, and
        // getUserPriceRange loads it on first access.
        UserPriceRange userPriceRange = loadCurrentOther(daoSession.getUserPriceRangeDao(), cursor, offset);
        if (userPriceRange != null) {
            entity.setUserPriceRange(userPriceRange);
        }

        return entity;    
    }

    public UserStatistics loadDeep(Long key) {
        // Deep loading by key supports only a single primary-key column. A null key returns null
        // without touching the database.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the ID column with a ? placeholder. The key fills it as its
        // decimal string from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
		Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row raises IllegalStateException with the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because, unlike in loadAllDeepFromCursor, no batch lock is held.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UserStatistics objects with their price ranges. */
    public List<UserStatistics> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count up front. An empty cursor skips the loop and returns an
        // empty list without taking the lock.
        int count = cursor.getCount();
        List<UserStatistics> list = new ArrayList<UserStatistics>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count
                // entries. Each row is then read with lock false, and the finally block releases
                // the lock even if a row fails.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds, so callers must not reuse it afterwards.
     */
    public List<UserStatistics> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** Low level query to read all entities deeply matching the statement handed over. Please note that the select must fit to the query inside this DAO. */
	public List<UserStatistics> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the cached select's trailing space, so it must begin
        // with its own keyword and use the T and T0 aliases. For example, WHERE T.FOLLOWERS_COUNT
        // > ? with the single argument "10" returns the statistics with more than ten followers,
        // each linked to its price range.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
	}
 
}
