/*
 * Maps Country objects to rows of the COUNTRY table and back through greenDAO's AbstractDao. It
 * also adds a "deep" load that fetches each country together with its linked Region in one joined
 * query. Column positions are fixed by the Properties ordinals 0 to 8, and readKey, both
 * readEntity overloads and both bindValues overloads follow that same order, binding at ordinal +
 * 1. On the deep path, getSelectDeep builds the joined SELECT once; loadDeep, queryDeep and
 * loadDeepAllAndCloseCursor then hand the cursor to loadCurrentDeep, which reads the country
 * columns first and the region columns after them. Deep loading needs the DaoSession given to the
 * two-argument constructor.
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
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "COUNTRY".
*/

public class CountryDao extends AbstractDao<Country, Long>  {

    public static final String TABLENAME = "COUNTRY";

    /** Properties of entity Country.<br/>
     Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id"; each ordinal is the cursor offset the reads
         * use and, plus one, the bind position the writes use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(3, String.class, "seo_name", false, "SEO_NAME");
        /**
         * The four count properties are primitive long and their columns are NOT NULL, so reads
         * take them without an isNull check and writes always bind them.
         */
        public final static Property Regions_count = new Property(4, long.class, "regions_count", false, "REGIONS_COUNT");
        public final static Property Users_count = new Property(5, long.class, "users_count", false, "USERS_COUNT");
        public final static Property Wineries_count = new Property(6, long.class, "wineries_count", false, "WINERIES_COUNT");
        public final static Property Wines_count = new Property(7, long.class, "wines_count", false, "WINES_COUNT");
        public final static Property Region_id = new Property(8, Long.class, "region_id", false, "REGION_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands null to
     * entities, and getSelectDeep and loadCurrentDeep throw a NullPointerException at
     * getRegionDao.
     */
    public DaoSession daoSession;

    /**
     * Holds the joined SELECT text, built by the first getSelectDeep call and reused by every deep
     * query after it.
     */
    public String selectDeep;

    public CountryDao(DaoConfig config) {
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    
    @Override
    public final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Gives the attached entity the same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Country columns come first under alias T, so the region columns start at index
            // getAllColumns().length; loadCurrentDeep depends on this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getRegionDao().getAllColumns());
            builder.append(" FROM COUNTRY T");
            // The LEFT JOIN keeps countries whose REGION_ID is null or matches no region; for them
            // the T0 columns come back NULL.
            builder.append(" LEFT JOIN REGION T0 ON T.\"REGION_ID\"=T0.\"ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    @Override
    public Long getKey(Country entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Country entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is _id; a NULL id comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; CODE and the four counts skip the isNull check
        // because the table declares them NOT NULL.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seo_name
            cursor.getLong(offset + 4), // regions_count
            cursor.getLong(offset + 5), // users_count
            cursor.getLong(offset + 6), // wineries_count
            cursor.getLong(offset + 7), // wines_count
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // region_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Reads the same columns in the same order as the constructor-based readEntity, but
        // refreshes an existing instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeo_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegions_count(cursor.getLong(offset + 4));
        entity.setUsers_count(cursor.getLong(offset + 5));
        entity.setWineries_count(cursor.getLong(offset + 6));
        entity.setWines_count(cursor.getLong(offset + 7));
        entity.setRegion_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Country entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid SQLite returns is the _id value itself, so the
        // entity receives its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, Country entity) {
        // The statement is reused across entities, so old bindings are cleared first; a parameter
        // left unbound is NULL, which is how null fields get written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, letting SQLite assign the next rowid on insert;
        // updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Code is bound with no null check; the column is NOT NULL UNIQUE, so the entity must
        // carry a non-null code, and a code already stored makes the insert fail.
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Country entity) {
        // Binds the same positions as the SQLiteStatement overload, but for greenDAO's Database
        // abstraction; both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id.longValue());
        }
    }

    public List<Country> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Country> list = new ArrayList<Country>(count);
        
        // An empty cursor fails moveToFirst and returns the empty presized list without touching
        // the identity scope.
        if (cursor.moveToFirst()) {
            IdentityScope<Long, Country> identityScope = this.identityScope;
            if(identityScope != null) {
                // The scope is locked once for the whole loop and sized for count entries, so each
                // row below is read with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
    
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if a row read throws, so the scope is never left locked.
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public Country loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the country from offset 0; lock true makes this call take the identity scope lock
        // for this row alone.
        Country entity = loadCurrent(cursor, 0, lock);
        // Region columns follow the nine country columns, so with the Properties shown this offset
        // is 9.
        int offset = getAllColumns().length;

        // Reads the region through the session's RegionDao at that offset and stores it as the
        // country's largest region.
        Region largest_region = loadCurrentOther(daoSession.getRegionDao(), cursor, offset);
        entity.setLargest_region(largest_region);

        return entity;    
    }

    public Country loadDeep(Long key) {
        // Throws unless the entity has exactly one primary key column; a null key returns null
        // without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key equality with a ? placeholder under alias T; the placeholder is
        // bound to the key's text below.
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
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and closes the cursor. */
    public List<Country> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Country> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the SELECT's trailing space, so it must bring its own
        // keyword, e.g. WHERE T."CODE"=? with selectionArg {code}; the cursor is closed after
        // reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Creates the COUNTRY table and its index on NAME. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix, or the empty string, goes into both the CREATE TABLE and
        // the CREATE INDEX text.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list matches the Properties ordinals; CODE is NOT NULL UNIQUE and the counts
        // are NOT NULL, which the read and bind code relies on.
        CommonHelpers.appendAndExecute(CommonHelpers.executeAndStart("CREATE TABLE ", constraint,
                "\"COUNTRY\" (\"_id\" INTEGER PRIMARY KEY ,\"CODE\" TEXT NOT NULL UNIQUE ,\"NAME\" TEXT,\"SEO_NAME\" TEXT,\"REGIONS_COUNT\" INTEGER NOT NULL ,\"USERS_COUNT\" INTEGER NOT NULL ,\"WINERIES_COUNT\" INTEGER NOT NULL ,\"WINES_COUNT\" INTEGER NOT NULL ,\"REGION_ID\" INTEGER);",
                db, "CREATE INDEX "), constraint, "IDX_COUNTRY_NAME ON \"COUNTRY\" (\"NAME\" ASC);", db);
    }
        
    /** Drops the COUNTRY table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error; DevOpenHelper
        // passes true when it upgrades.
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"COUNTRY\"", db);
    }
}
