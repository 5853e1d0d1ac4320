/*
 * Maps WineCriticReview entities to and from the WINE_CRITIC_REVIEW table for greenDAO. It creates
 * and drops the table, binds entity fields to statements, and rebuilds entities from cursor rows.
 * A deep load path LEFT JOINs each review to its WINE_CRITIC row by WINE_CRITIC_ID, reads the
 * review columns and then the critic columns from the same cursor row, and attaches the critic to
 * the review. A prepared query fetches the reviews of one vintage for that vintage's relation
 * list. The joined SQL and that query are built once and cached on the DAO, and both the deep path
 * and attachEntity need the DaoSession given to the two-argument constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "WINE_CRITIC_REVIEW".
*/
public class WineCriticReviewDao extends AbstractDao<WineCriticReview, Long> {

    public static final String TABLENAME = "WINE_CRITIC_REVIEW";

    /**
     * Properties of entity WineCriticReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give each column's zero-based position for cursor reads, while binds use the
         * ordinal plus one. For example, Reviewed_at at ordinal 5 is read at offset+5 and bound at
         * index 6.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Vintage_id = new Property(1, long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Wine_critic_id = new Property(2, long.class, "wine_critic_id", false, "WINE_CRITIC_ID");
        public final static Property Score = new Property(3, String.class, "score", false, "SCORE");
        public final static Property Score_normalized = new Property(4, int.class, "score_normalized", false, "SCORE_NORMALIZED");
        public final static Property Reviewed_at = new Property(5, java.util.Date.class, "reviewed_at", false, "REVIEWED_AT");
    }

    /**
     * Stays null when the one-argument constructor is used; the deep-load methods, the joined SQL
     * and attachEntity all dereference it.
     */
    public DaoSession daoSession;

    public String selectDeep;

    public WineCriticReviewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public WineCriticReviewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL. REVIEWED_AT stores the time as an integer, the milliseconds
        // from Date.getTime() written by bindValues. The column order must match the Properties
        // ordinals.
        CommonHelpers.execSql("CREATE TABLE ",constraint,"\"WINE_CRITIC_REVIEW\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 1: vintage_id
                "\"WINE_CRITIC_ID\" INTEGER NOT NULL ," + // 2: wine_critic_id
                "\"SCORE\" TEXT NOT NULL ," + // 3: score
                "\"SCORE_NORMALIZED\" INTEGER NOT NULL ," + // 4: score_normalized
                "\"REVIEWED_AT\" INTEGER NOT NULL );",db); // 5: reviewed_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CommonHelpers.appendAndExecSql(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_CRITIC_REVIEW\"", db);
    }

    public String getSelectDeep() {
        // Built on first use from both DAOs' column lists and reused afterwards. The
        // unsynchronized check may let two threads build the same string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineCriticDao().getAllColumns());
            builder.append(" FROM WINE_CRITIC_REVIEW T");
            builder.append(" LEFT JOIN WINE_CRITIC T0 ON T.\"WINE_CRITIC_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public WineCriticReview loadCurrentDeep(Cursor cursor, boolean lock) {
        // The six review columns come first, so the critic's columns start at offset 6.
        WineCriticReview entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineCritic wineCritic = loadCurrentOther(daoSession.getWineCriticDao(), cursor, offset);
        // setWineCritic throws on null, so a null result from loadCurrentOther is skipped. The
        // review then keeps its foreign key with no critic cached.
        if (wineCritic != null) {
            entity.setWineCritic(wineCritic);
        }

        return entity;    
    }

    public WineCriticReview loadDeep(Long key) {
        // Requires a single primary-key column; a null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows yield null and more than one row is an error; the cursor is closed in
            // every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no batch lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    public List<WineCriticReview> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    public List<WineCriticReview> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list and takes no lock.
        int count = cursor.getCount();
        List<WineCriticReview> list = new ArrayList<WineCriticReview>(count);
        
        if (cursor.moveToFirst()) {
            IdentityScope<Long, WineCriticReview> identityScope = this.identityScope;
            // One lock for the whole batch, with room reserved for count rows, replaces a lock per
            // row. Rows are loaded with lock=false, and the finally block always releases the
            // lock.
            if (identityScope != null) {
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
    
    public List<WineCriticReview> queryDeep(String where, String... selectionArg) {
        // The where text is appended as given after the cached SELECT and its trailing space, e.g.
        // "WHERE T.\"VINTAGE_ID\"=?" with the ID in selectionArg. The cursor is closed after
        // mapping.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** Internal query to resolve the "wineCriticReviewList" to-many relationship of Vintage. */
    public List<WineCriticReview> _queryVintage_WineCriticReviewList(long vintage_id) {
        // The shared query template is created once under the DAO's lock, with a placeholder for
        // VINTAGE_ID in place of a real value.
        synchronized (this) {
            if (vintage_WineCriticReviewListQuery == null) {
                QueryBuilder<WineCriticReview> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Vintage_id.eq(null));
                vintage_WineCriticReviewListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 does
        // not disturb other threads using the same template.
        Query<WineCriticReview> query = vintage_WineCriticReviewListQuery.forCurrentThread();
        query.setParameter(0, vintage_id);
        return query.list();
    }
    /**
     * Cached template for _queryVintage_WineCriticReviewList; it stays null until that method
     * first runs.
     */
    public Query<WineCriticReview> vintage_WineCriticReviewListQuery;

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineCriticReview readEntity(Cursor cursor, int offset) {
        // Every column is NOT NULL, so no value is checked with isNull. reviewed_at is rebuilt
        // from its stored milliseconds.
        WineCriticReview entity = new WineCriticReview( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintage_id
            cursor.getLong(offset + 2), // wine_critic_id
            cursor.getString(offset + 3), // score
            cursor.getInt(offset + 4), // score_normalized
            new java.util.Date(cursor.getLong(offset + 5)) // reviewed_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineCriticReview entity, int offset) {
        // Overwrites all fields of an existing entity from the row, as used for refresh.
        entity.setId(cursor.getLong(offset + 0)); // id
        entity.setVintage_id(cursor.getLong(offset + 1)); // vintage_id
        entity.setWine_critic_id(cursor.getLong(offset + 2)); // wine_critic_id
        entity.setScore(cursor.getString(offset + 3)); // score
        entity.setScore_normalized(cursor.getInt(offset + 4)); // score_normalized
        entity.setReviewed_at(new java.util.Date(cursor.getLong(offset + 5))); // reviewed_at
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineCriticReview entity, long rowId) {
        // Stores the row ID that SQLite assigned into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineCriticReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WineCriticReview entity) {
        // Throws for every entity instead of returning a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void bindValues(DatabaseStatement stmt, WineCriticReview entity) {
        // Every field is bound unconditionally, so score and reviewed_at must be non-null before
        // an insert or update; a null reviewed_at fails at getTime().
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVintage_id());
        stmt.bindLong(3, entity.getWine_critic_id());
        stmt.bindString(4, entity.getScore());
        stmt.bindLong(5, entity.getScore_normalized());
        stmt.bindLong(6, entity.getReviewed_at().getTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineCriticReview entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must stay
        // in step with the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVintage_id());
        stmt.bindLong(3, entity.getWine_critic_id());
        stmt.bindString(4, entity.getScore());
        stmt.bindLong(5, entity.getScore_normalized());
        stmt.bindLong(6, entity.getReviewed_at().getTime());
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineCriticReview entity) {
        // Gives the registered entity the session, so that getWineCritic and the entity's delete,
        // update and refresh calls work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
