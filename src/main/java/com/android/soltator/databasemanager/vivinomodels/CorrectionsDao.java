/*
 * Persists Corrections entities in the CORRECTIONS table through greenDAO's AbstractDao: seven
 * columns keyed by USER_VINTAGE_ID, with the WineType field stored as an integer through
 * WineTypeConverter. Binds and cursor reads follow the column ordinals in Properties. The
 * deep-load methods build one SELECT that LEFT JOINs USER_VINTAGE. From each row they read the
 * Corrections columns first and then the joined UserVintage columns, and inject the result through
 * setUserVintage so it needs no separate query. Deep loading needs the DaoSession, so it depends
 * on the two-argument constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.WineTypeConverter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class CorrectionsDao extends AbstractDao<Corrections, Long> {

    public static final String TABLENAME = "CORRECTIONS";

    /**
     * Properties of entity Corrections.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the bind indexes (ordinal plus one) and the cursor offsets
         * below. UserVintageId is both the primary key and the join column to
         * USER_VINTAGE.LOCAL_ID.
         */
        public final static Property UserVintageId = new Property(0, Long.class, "userVintageId", true, "USER_VINTAGE_ID");
        public final static Property Vintage_year = new Property(1, String.class, "vintage_year", false, "VINTAGE_YEAR");
        public final static Property Wine_name = new Property(2, String.class, "wine_name", false, "WINE_NAME");
        public final static Property Winery_name = new Property(3, String.class, "winery_name", false, "WINERY_NAME");
        public final static Property Region_name = new Property(4, String.class, "region_name", false, "REGION_NAME");
        public final static Property Country = new Property(5, String.class, "country", false, "COUNTRY");
        /**
         * Declared Integer because the column holds the converter's database value, not the
         * WineType object.
         */
        public final static Property Wine_type_id = new Property(6, Integer.class, "wine_type_id", false, "WINE_TYPE_ID");
    }

    /**
     * One converter instance serves every bind and read of this DAO.
     */
    public final WineTypeConverter wine_type_idConverter = new WineTypeConverter();

    public DaoSession daoSession;

    /**
     * Cached SELECT prefix for deep queries, built once on first use.
     */
    public String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // This table's columns go under alias T, then every UserVintage column under T0, so in
            // each row the joined columns start right after the Corrections columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserVintageDao().getAllColumns());
            builder.append(" FROM CORRECTIONS T");
            // LEFT JOIN keeps Corrections rows that have no matching user vintage; their T0
            // columns come back NULL.
            builder.append(" LEFT JOIN USER_VINTAGE T0 ON T.\"USER_VINTAGE_ID\"=T0.\"LOCAL_ID\"");
            // Trailing space lets a clause such as WHERE ... be appended directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public CorrectionsDao(DaoConfig config) {
        super(config);
    }
    
    public CorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same constraint string is passed twice, once for the table and once for the
        // ascending index on COUNTRY, so both statements get the same IF NOT EXISTS choice.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.execSqlBuilder(CommonHelpers.concatTableSql("CREATE TABLE ", constraint,
                "\"CORRECTIONS\" (" +
                "\"USER_VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: userVintageId
                "\"VINTAGE_YEAR\" TEXT," + // 1: vintage_year
                "\"WINE_NAME\" TEXT," + // 2: wine_name
                "\"WINERY_NAME\" TEXT," + // 3: winery_name
                "\"REGION_NAME\" TEXT," + // 4: region_name
                "\"COUNTRY\" TEXT," + // 5: country
                "\"WINE_TYPE_ID\" INTEGER);", db,
                "CREATE INDEX "), constraint, "IDX_CORRECTIONS_COUNTRY ON \"CORRECTIONS\"" +
                " (\"COUNTRY\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes with it, so the COUNTRY index needs no separate
        // statement.
        CommonHelpers.execSqlBuilder(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CORRECTIONS\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Corrections entity) {
        // Cleared first so that a null field, which is skipped below, is left as NULL instead of
        // keeping a value from the statement's earlier use.
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }

        String vintage_year = entity.getVintage_year();
        if (vintage_year != null) {
            stmt.bindString(2, vintage_year);
        }

        String wine_name = entity.getWine_name();
        if (wine_name != null) {
            stmt.bindString(3, wine_name);
        }

        String winery_name = entity.getWinery_name();
        if (winery_name != null) {
            stmt.bindString(4, winery_name);
        }

        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(5, region_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }

        // WineType goes through the converter and is bound as a long at index 7. A null type
        // leaves the column NULL without calling the converter.
        com.android.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindLong(7, wine_type_idConverter.convertToDatabaseValue(wine_type_id).intValue());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Corrections entity) {
        // Same binding as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }

        String vintage_year = entity.getVintage_year();
        if (vintage_year != null) {
            stmt.bindString(2, vintage_year);
        }

        String wine_name = entity.getWine_name();
        if (wine_name != null) {
            stmt.bindString(3, wine_name);
        }

        String winery_name = entity.getWinery_name();
        if (winery_name != null) {
            stmt.bindString(4, winery_name);
        }

        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(5, region_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }

        com.android.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindLong(7, wine_type_idConverter.convertToDatabaseValue(wine_type_id).intValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Corrections readEntity(Cursor cursor, int offset) {
        // Offsets count from the given start, so the same reader works inside a joined row. Column
        // 6 goes back through the converter: a stored integer is boxed and passed to
        // convertToEntityProperty, while NULL yields a null WineType without a converter call.
        Corrections entity = new Corrections( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userVintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vintage_year
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wine_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // winery_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // region_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country
            cursor.isNull(offset + 6) ? null : wine_type_idConverter.convertToEntityProperty(Integer.valueOf(cursor.getInt(offset + 6))) // wine_type_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Corrections entity, int offset) {
        // Fills an existing instance in place, as a refresh does, with the same column order and
        // null handling as the constructor-based reader.
        entity.setUserVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintage_year(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWine_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWinery_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWine_type_id(cursor.isNull(offset + 6) ? null : wine_type_idConverter.convertToEntityProperty(Integer.valueOf(cursor.getInt(offset + 6))));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Corrections entity, long rowId) {
        // USER_VINTAGE_ID is INTEGER PRIMARY KEY, so the SQLite row id is the key; an entity
        // inserted with a null id and stored as row 40 gets userVintageId 40.
        entity.setUserVintageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Corrections entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getUserVintageId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(Corrections entity) {
        super.attachEntity(entity);
        // Gives the entity the session that getUserVintage, getGrapeList and its delete, update
        // and refresh need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(Corrections entity) {
        // A null id counts as no key, letting an insert have SQLite assign one.
        return entity.getUserVintageId() != null;
    }

    /** Selects a list of {@link Corrections} by tapping through toOne and toMany relations. Also injects the resolved relation entities, and ensures that equal entities are resolved to the same Java instance. */
    public List<Corrections> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the prefix, so it must carry its own keyword;
        // the selectionArg values fill its ? placeholders in order. The cursor is closed by
        // loadDeepAllAndCloseCursor even if reading fails.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** Reads all available rows from the given cursor and returns a list of entities (not Objects!), where all related daos are initialized - according to the given join property. */
    public List<Corrections> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of entities (not Objects!), where all related daos are initialized - according to the given join property. */
    public List<Corrections> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the row count; an empty cursor returns this empty list.
        List<Corrections> list = new ArrayList<Corrections>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, with room reserved for every
            // row, which is why loadCurrentDeep is called with lock false here.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
            	// Unlocked in finally so a failing row cannot leave the scope locked.
            	if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public Corrections loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Corrections columns are read from position 0 through the identity scope, so a row
        // already cached returns the same instance.
        Corrections entity = loadCurrent(cursor, 0, lock);
        // The joined UserVintage columns begin after this DAO's own columns, at offset 7 with the
        // seven current Properties.
        int offset = getAllColumns().length;

        // The UserVintage DAO builds its entity from the T0 columns at that offset.
        UserVintage userVintage = loadCurrentOther(daoSession.getUserVintageDao(), cursor, offset);
        // setUserVintage also copies the UserVintage's local id into userVintageId and marks it
        // resolved, so getUserVintage will not query again.
        entity.setUserVintage(userVintage);

        return entity;    
    }

    /** Loads the entity with the given key together with its related user vintage. */
    public Corrections loadDeep(Long key) {
        // Requires exactly one primary-key column, since the WHERE clause below binds a single
        // value.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the equality test on T's key column with one ? placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a text argument to fill that placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No first row means no match, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because, unlike loadAllDeepFromCursor, nothing here has locked the
            // identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed on every path, including the early null return and the exception.
            cursor.close();
        }
    }
}
