/*
 * Maps GrapeToWineStyle objects to and from rows of the GRAPE_TO_WINE_STYLE table through
 * greenDAO's AbstractDao, using the nullable Long _id column as the key. The bindValues pair
 * writes entity fields into statements in column order, and readKey and both readEntity forms read
 * them back at a cursor offset, so both sides must agree with the Properties ordinals. Deep
 * loading builds one LEFT JOIN to GRAPE and caches it in selectDeep. It then reads the joined
 * grape columns that follow this table's own columns in each row. The daoSession from the
 * two-argument constructor is used by attachEntity and by every deep method.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "GRAPE_TO_WINE_STYLE".
 */
public class GrapeToWineStyleDao extends AbstractDao<GrapeToWineStyle, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE_STYLE";


    /**
     * Properties of entity GrapeToWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the bind index (ordinal + 1) and the read position (offset +
         * ordinal). Id is the only property flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typically is a nullable Integer, matching its plain INTEGER column, while GrapeId and
         * WineStyleId are primitive long, matching NOT NULL columns.
         */
        public final static Property Typically = new Property(1, Integer.class, "typically", false, "TYPICALLY");
        public final static Property GrapeId = new Property(2, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property WineStyleId = new Property(3, long.class, "wineStyleId", false, "WINE_STYLE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity hands it to each entity,
     * and deep loading reaches GrapeDao through it.
     */
    public DaoSession daoSession;

    /** Internal query to resolve the "grapeToWineStyleList" to-many relationship of WineStyle. */
    public Query<GrapeToWineStyle> wineStyle_GrapeToWineStyleListQuery;



    public GrapeToWineStyleDao(DaoConfig config) {
        super(config);
    }
    
    public GrapeToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This is an empty string when ifNotExists is false, and the same prefix is reused for the
        // index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        // The SQL declares a unique index on (GRAPE_ID, WINE_STYLE_ID), so SQLite rejects a second
        // row with the same grape and style pair.
        CommonHelpers.appendThreeVoid(CommonHelpers.concatFive("CREATE TABLE ", constraint, "\"GRAPE_TO_WINE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPICALLY\" INTEGER," + // 1: typically
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 2: grapeId
                "\"WINE_STYLE_ID\" INTEGER NOT NULL );", db, "CREATE UNIQUE INDEX "), constraint, "IDX_GRAPE_TO_WINE_STYLE_GRAPE_ID_WINE_STYLE_ID ON \"GRAPE_TO_WINE_STYLE\"" + //
                " (\"GRAPE_ID\" ASC," + // 2: grapeId
                "\"WINE_STYLE_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping a table that is not there a no-op instead of an error.
        CommonHelpers.appendThreeVoid(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GRAPE_TO_WINE_STYLE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToWineStyle entity) {
        // Clearing is required because a null id or typically is skipped rather than bound;
        // without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, so column 0 is index 1; an unbound id stays NULL, and
            // SQLite then assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer typically = entity.getTypically();
        if (typically != null) {
            stmt.bindLong(2, typically);
        }
        // Both foreign ids are primitives and are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getGrapeId());
        stmt.bindLong(4, entity.getWineStyleId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToWineStyle entity) {
        // Same binding as the DatabaseStatement version but for the platform statement type; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer typically = entity.getTypically();
        if (typically != null) {
            stmt.bindLong(2, typically);
        }
        stmt.bindLong(3, entity.getGrapeId());
        stmt.bindLong(4, entity.getWineStyleId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than whatever
        // getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GrapeToWineStyle readEntity(Cursor cursor, int offset) {
        // The offset lets this entity sit inside a wider joined row; in the deep select it is 0,
        // and the grape columns start at 4.
        GrapeToWineStyle entity = new GrapeToWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // typically
            cursor.getLong(offset + 2), // grapeId
            cursor.getLong(offset + 3) // wineStyleId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GrapeToWineStyle entity, int offset) {
        // Refills an existing instance in place with the same column positions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypically(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGrapeId(cursor.getLong(offset + 2));
        entity.setWineStyleId(cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GrapeToWineStyle entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so the inserted rowId is the new _id;
        // for example, rowId 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    

    @Override
    public Long getKey(GrapeToWineStyle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(GrapeToWineStyle entity) {
        // Only null counts as having no key; an id of 0 is still treated as a key.
        return entity.getId() != null;
    }

    @Override
    public final void attachEntity(GrapeToWineStyle entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach step and passes this DAO's session on to the entity.
        entity.__setDaoSession(daoSession);
    }
    
    /** Internal query to resolve the "grapeToWineStyleList" to-many relationship of WineStyle. */
    public List<GrapeToWineStyle> _queryWineStyle_GrapeToWineStyleList(long wineStyleId) {
        // The cached query is built at most once under the DAO's lock. The eq(null) placeholder
        // becomes parameter 0, which is filled on each call.
        synchronized (this) {
            if (wineStyle_GrapeToWineStyleListQuery == null) {
                QueryBuilder<GrapeToWineStyle> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.WineStyleId.eq(null));
                wineStyle_GrapeToWineStyleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance, so setting parameter 0 here does not
        // disturb other threads; for example, wineStyleId 7 returns every row whose WINE_STYLE_ID
        // is 7.
        Query<GrapeToWineStyle> query = wineStyle_GrapeToWineStyleListQuery.forCurrentThread();
        query.setParameter(0, wineStyleId);
        return query.list();
    }

    /**
     * Cached SELECT text for deep loading; it stays null until getSelectDeep first runs.
     */
    public String selectDeep;

    public String getSelectDeep() {
        // Built once, then reused; the trailing space lets callers append a WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGrapeDao().getAllColumns());
            builder.append(" FROM GRAPE_TO_WINE_STYLE T");
            // The LEFT JOIN keeps link rows with no matching grape, and their T0 columns come back
            // NULL.
            builder.append(" LEFT JOIN GRAPE T0 ON T.\"GRAPE_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public GrapeToWineStyle loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is true for a single load. The list loop passes false because loadAllDeepFromCursor
        // already holds the identity-scope lock.
        GrapeToWineStyle entity = loadCurrent(cursor, 0, lock);
        // The grape columns begin right after this table's four columns, so offset is 4 here.
        int offset = getAllColumns().length;

        Grape grape = loadCurrentOther(daoSession.getGrapeDao(), cursor, offset);
        // When no grape row was joined, the entity's grape is left untouched.
        if (grape != null) {
            entity.setGrape(grape);
        }

        return entity;    
    }

    public GrapeToWineStyle loadDeep(Long key) {
        // A deep load by key needs exactly one primary-key column, so this throws otherwise.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T-prefixed primary-key column compared to a placeholder, giving a query
        // ending in WHERE T."_id"=?.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string argument; for example, 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GrapeToWineStyle objects. */
    public List<GrapeToWineStyle> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list and lets the identity scope reserve room before any row is
        // read.
        int count = cursor.getCount();
        List<GrapeToWineStyle> list = new ArrayList<GrapeToWineStyle>(count);
        
        // An empty cursor skips locking and returns an empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once around the whole loop, and the finally block unlocks it
                // even if a row fails to load.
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
    
    public List<GrapeToWineStyle> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether reading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GrapeToWineStyle> queryDeep(String where, String... selectionArg) {
        // where is appended right after the cached select, so it must begin with a keyword and may
        // use the T and T0 aliases; for example, "WHERE T.\"WINE_STYLE_ID\"=?" with one argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
