/*
 * Maps CommunityReview entities to the COMMUNITY_REVIEW table and adds deep loading, which reads
 * each row together with its Review through one LEFT JOIN query. The plain path binds and reads
 * the three columns by position. The deep path builds the join text once in getSelectDeep and runs
 * it through loadDeep or queryDeep. Each cursor row then goes to loadCurrentDeep, which splits it
 * into the CommunityReview part and the Review part. Deep loading dereferences daoSession, so it
 * needs the DAO built with a session.
 */
package com.android.soltator.databasemanager.vivinomodels;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;

public class CommunityReviewDao extends AbstractDao<CommunityReview, Long> {

    public static final String TABLENAME = "COMMUNITY_REVIEW";
    public DaoSession daoSession;
    /**
     * Join SELECT text, built on first use by getSelectDeep and reused afterwards.
     */
    public String selectDeep;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, long.class, "reviewId", false, "REVIEW_ID");
        public final static Property WineId = new Property(2, long.class, "wineId", false, "WINE_ID");
    }

    public CommunityReviewDao(DaoConfig config) {
        super(config);
    }

    public CommunityReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same constraint prefix is used for the table and for a unique index on (REVIEW_ID,
        // WINE_ID), so SQLite rejects a second row with the same review and wine pair.
        StringBuilder builder = CommonHelpers.executeAndStart("CREATE TABLE ", constraint, "\"COMMUNITY_REVIEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REVIEW_ID\" INTEGER NOT NULL ," + // 1: reviewId
                "\"WINE_ID\" INTEGER NOT NULL );", db, "CREATE UNIQUE INDEX "); // 2: wineId
        CommonHelpers.appendAndExecute(builder, constraint, "IDX_COMMUNITY_REVIEW_REVIEW_ID_WINE_ID ON \"COMMUNITY_REVIEW\"" +
                " (\"REVIEW_ID\" ASC,\"WINE_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"COMMUNITY_REVIEW\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CommunityReview entity) {
        stmt.clearBindings();
 
        // A null id stays unbound as NULL so SQLite assigns the _id rowid; clearBindings above
        // keeps an earlier value from lingering.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getWineId());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, CommunityReview entity) {
        // Mirror of the SQLiteStatement overload; the bind order must match the Properties
        // ordinals.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public final void attachEntity(CommunityReview entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommunityReview readEntity(Cursor cursor, int offset) {
        // Offset+0 is _id, +1 REVIEW_ID and +2 WINE_ID; only _id can be NULL.
        CommunityReview entity = new CommunityReview(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // reviewId
            cursor.getLong(offset + 2) // wineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommunityReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.getLong(offset + 1));
        entity.setWineId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CommunityReview entity, long rowId) {
        // Writes the assigned rowid back so the entity holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommunityReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CommunityReview entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Loads all deep objects from the cursor and closes it.
     */
    public List<CommunityReview> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The finally block closes the cursor even when reading a row throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new CommunityReview objects. */
    public List<CommunityReview> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CommunityReview> list = new ArrayList<CommunityReview>(count);

        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity-scope lock is held across the whole loop, with room reserved for count
            // entries, which is why each row is read with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null)
                    identityScope.unlock();
            }
        }
        return list;
    }

    /** Loads the current row together with its joined Review. */
    public CommunityReview loadCurrentDeep(Cursor cursor, boolean lock) {
        CommunityReview entity = loadCurrent(cursor, 0, lock);
        // Review columns follow this entity's own columns in the joined row; with three
        // CommunityReview columns, the Review part starts at offset 3.
        int offset = getAllColumns().length;

        Review Review = loadCurrentOther(daoSession.getReviewDao(), cursor, offset);
        // When no Review came back, the relation stays unresolved, so getReview can still load it
        // later.
        if(Review != null) {
            entity.setReview(Review);
        }

        return entity;    
    }

    public CommunityReview loadDeep(Long key) {
        // Only valid for a single-column key, since the WHERE clause compares one column.
        assertSinglePk();
        if (key == null) {
            return null;
        }
        
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key column on alias T compared with a placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locking is requested here because no enclosing loop holds the identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Gets the SQL String to select deep. */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Review columns come after this table's columns under alias T0; loadCurrentDeep
            // relies on that order.
            SqlUtils.appendColumns(builder, "T0", daoSession.getReviewDao().getAllColumns());
            builder.append(" FROM COMMUNITY_REVIEW T");
            // The LEFT JOIN keeps community reviews whose REVIEW_ID has no matching Review row.
            builder.append(" LEFT JOIN REVIEW T0 ON T.\"REVIEW_ID\"=T0.\"LOCAL_ID\"");

            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CommunityReview> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim, so it must start with WHERE or another clause and may use
        // the aliases T and T0; the cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
