/*
 * Maps HelpfulReview objects to the HELPFUL_REVIEW table through greenDAO's AbstractDao, keyed by
 * the autoincrementing LOCAL_ID column. bindValues writes local_id, wineId and reviewId in column
 * order, and readKey and readEntity read them back from a cursor offset. Deep loading joins REVIEW
 * and WINE in one cached select. It then fills each result's review and wine from the columns that
 * follow its own three. The session from the two-argument constructor is handed to attached
 * entities and is used to reach the review and wine DAOs.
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
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "HELPFUL_REVIEW".
*/
public class HelpfulReviewDao extends AbstractDao<HelpfulReview, Long> {

    public static final String TABLENAME = "HELPFUL_REVIEW";

    /**
     * Properties of entity HelpfulReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the bind index (ordinal + 1) and the read position (offset +
         * ordinal); only Local_id is the primary key.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property WineId = new Property(1, long.class, "wineId", false, "WINE_ID");
        public final static Property ReviewId = new Property(2, long.class, "reviewId", false, "REVIEW_ID");
    }

    /**
     * Stays null with the one-argument constructor; deep loading reaches ReviewDao and WineDao
     * through it.
     */
    public DaoSession daoSession;


    public HelpfulReviewDao(DaoConfig config) {
        super(config);
    }
    
    public HelpfulReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and for both index statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        // The SQL declares LOCAL_ID as AUTOINCREMENT, so SQLite never reuses the ids of deleted
        // rows. It also declares two non-unique indexes, one on WINE_ID and one on REVIEW_ID.
        CommonHelpers.appendThreeVoid(CommonHelpers.appendFour(CommonHelpers.concatFive("CREATE TABLE ", constraint, "\"HELPFUL_REVIEW\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                "\"WINE_ID\" INTEGER NOT NULL ," + // 1: wineId
                "\"REVIEW_ID\" INTEGER NOT NULL );", db,"CREATE INDEX "), constraint, "IDX_HELPFUL_REVIEW_WINE_ID ON \"HELPFUL_REVIEW\"" + //
                " (\"WINE_ID\" ASC);", db,"CREATE INDEX "), constraint, "IDX_HELPFUL_REVIEW_REVIEW_ID ON \"HELPFUL_REVIEW\"" + //
                " (\"REVIEW_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op.
        CommonHelpers.appendThreeVoid(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"HELPFUL_REVIEW\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HelpfulReview entity) {
        // A null local_id is skipped, so the slot must be cleared to read NULL; SQLite then
        // assigns the next AUTOINCREMENT id on insert.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        // Both foreign ids are primitives and are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getWineId());
        stmt.bindLong(3, entity.getReviewId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HelpfulReview entity) {
        // Same binding as the DatabaseStatement version, for the platform statement type; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getWineId());
        stmt.bindLong(3, entity.getReviewId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than getLong's
        // value for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelpfulReview readEntity(Cursor cursor, int offset) {
        // Reads follow the constructor's parameter order: local_id, wineId, reviewId.
        HelpfulReview entity = new HelpfulReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.getLong(offset + 1), // wineId
            cursor.getLong(offset + 2) // reviewId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelpfulReview entity, int offset) {
        // Refills an existing instance in place with the same column positions.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineId(cursor.getLong(offset + 1));
        entity.setReviewId(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HelpfulReview entity, long rowId) {
        // The inserted rowId becomes local_id; for example, rowId 10 sets local_id to 10.
        entity.setLocal_id(rowId);
        return rowId;
    }
    

    @Override
    public Long getKey(HelpfulReview entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(HelpfulReview entity) {
        // Only a null local_id means the entity has no key yet.
        return entity.getLocal_id() != null;
    }

    @Override
    public final void attachEntity(HelpfulReview entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach step and hands the entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }
    
    public String selectDeep;

    public String getSelectDeep() {
        // Built once and cached; the trailing space lets callers append a WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The column order is T (3 columns), then T0 review columns, then T1 wine columns;
            // loadCurrentDeep walks offsets in this same order, so the two must change together.
            SqlUtils.appendColumns(builder, "T0", daoSession.getReviewDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineDao().getAllColumns());
            builder.append(" FROM HELPFUL_REVIEW T");
            // LEFT JOINs keep rows whose review or wine is missing, and those columns come back
            // NULL.
            builder.append(" LEFT JOIN REVIEW T0 ON T.\"REVIEW_ID\"=T0.\"LOCAL_ID\"");
            builder.append(" LEFT JOIN WINE T1 ON T.\"WINE_ID\"=T1.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public HelpfulReview loadCurrentDeep(Cursor cursor, boolean lock) {
        HelpfulReview entity = loadCurrent(cursor, 0, lock);
        // Review columns start right after this table's three, so offset is 3 here.
        int offset = getAllColumns().length;

        Review review = loadCurrentOther(daoSession.getReviewDao(), cursor, offset);
        if (review != null) {
            // setReview also rewrites reviewId from the loaded review's local_id.
            entity.setReview(review);
        }
        // Skips past every review column, so the wine read starts at 3 plus the review column
        // count.
        offset += daoSession.getReviewDao().getAllColumns().length;

        Wine wine = loadCurrentOther(daoSession.getWineDao(), cursor, offset);
        if (wine != null) {
            entity.setWine(wine);
        }

        return entity;    
    }

    public HelpfulReview loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."LOCAL_ID"=? with the key as its only argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a key is rejected; the finally block closes the cursor.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new HelpfulReview objects. */
    public List<HelpfulReview> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<HelpfulReview> list = new ArrayList<HelpfulReview>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop, with room reserved for count rows, and
            // the finally block unlocks it.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    // lock is false because the scope is already held here.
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
    
    public List<HelpfulReview> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even if reading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<HelpfulReview> queryDeep(String where, String... selectionArg) {
        // where follows the cached select directly and may use the T, T0 and T1 aliases; for
        // example, "WHERE T.\"WINE_ID\"=?" with one argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
