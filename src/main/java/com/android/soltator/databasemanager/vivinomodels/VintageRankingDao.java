/*
 * Maps VintageRanking entities to rows of the VINTAGE_RANKING table for greenDAO: a long ID the
 * caller supplies plus four TEXT columns. Each RankingItem property is turned into a string by its
 * own RankingItemConverter when written (bindValues) and parsed back when read (readEntity), and
 * SQL NULL stands for a null property in both directions. The static createTable and dropTable
 * work directly on a Database. Binding positions 1–5, cursor positions offset+0..4 and the
 * Properties indexes all follow the column order in createTable, so a column added in one place
 * must be added in all of them. attachEntity passes the DaoSession from the two-argument
 * constructor on to each entity the base class attaches.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.RankingItem;

import app.db.converter.RankingItemConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VintageRankingDao extends  AbstractDao<VintageRanking, Long> {

    public static final String TABLENAME = "VINTAGE_RANKING";

    /**
     * Each RankingItem column has its own converter, and bindValues and both readEntity variants
     * must use the same converter for a given column so that a value round-trips.
     */
    public final RankingItemConverter regionConverter = new RankingItemConverter();
    public final RankingItemConverter countryConverter = new RankingItemConverter();
    public final RankingItemConverter globalConverter = new RankingItemConverter();
    public final RankingItemConverter wineryConverter = new RankingItemConverter();

    /**
     * Null when the one-argument constructor is used, and attachEntity then hands null to every
     * entity.
     */
    public DaoSession daoSession;

    public VintageRankingDao(DaoConfig config) {
        super(config);
    }
    
    public VintageRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
    	// With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS …", so repeated
    	// calls on an existing database are harmless; with false, a second call fails with an SQL
    	// error because the table already exists.
    	String constraint = ifNotExists? "IF NOT EXISTS ":"";
        // ID is INTEGER PRIMARY KEY NOT NULL, so SQLite uses it as the rowid and a row cannot be
        // stored without a key; the four ranking columns are nullable TEXT that hold converter
        // output.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_RANKING\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGION\" TEXT," + // 1: region
                "\"COUNTRY\" TEXT," + // 2: country
                "\"GLOBAL\" TEXT," + // 3: global
                "\"WINERY\" TEXT);"); // 4: winery
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VintageRanking entity) {
        // The compiled statement is reused across entities, so clearing first resets every
        // parameter to NULL; otherwise a column skipped below for a null property would keep the
        // previous entity's value.
        stmt.clearBindings();
        // The key is always bound, unlike the optional columns below, because the ID column is NOT
        // NULL.
        stmt.bindLong(1, entity.getId());
 
        RankingItem region = entity.getRegion();
        // A null region leaves parameter 2 unbound, which after clearBindings is stored as SQL
        // NULL; readEntity turns that NULL back into null.
        if (region != null) {
            stmt.bindString(2, regionConverter.convertToDatabaseValue(region));
        }
 
        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, countryConverter.convertToDatabaseValue(country));
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, globalConverter.convertToDatabaseValue(global));
        }
 
        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, wineryConverter.convertToDatabaseValue(winery));
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VintageRanking entity) {
        // Same binding as the SQLiteStatement overload but for greenDAO's DatabaseStatement
        // wrapper; the two must stay identical so both statement paths write the same row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        RankingItem region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, regionConverter.convertToDatabaseValue(region));
        }
 
        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, countryConverter.convertToDatabaseValue(country));
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, globalConverter.convertToDatabaseValue(global));
        }
 
        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, wineryConverter.convertToDatabaseValue(winery));
        }
    }

    @Override
    public final void attachEntity(VintageRanking entity) {
        super.attachEntity(entity);
        // Runs after the base attach so that the entity's own delete/update/refresh helpers can
        // reach this DAO through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a NULL check because the ID column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VintageRanking readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, which is not zero when
        // they follow another table's columns in a joined query; with offset 3, id is read from
        // column 3 and winery from column 7.
        VintageRanking entity = new VintageRanking(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : regionConverter.convertToEntityProperty(cursor.getString(offset + 1)), // region
            cursor.isNull(offset + 2) ? null : countryConverter.convertToEntityProperty(cursor.getString(offset + 2)), // country
            cursor.isNull(offset + 3) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 3)), // global
            cursor.isNull(offset + 4) ? null : wineryConverter.convertToEntityProperty(cursor.getString(offset + 4)) // winery
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageRanking entity, int offset) {
        // Overwrites an existing instance in place, in the same column order and with the same
        // NULL handling as the constructing overload above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : regionConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCountry(cursor.isNull(offset + 2) ? null : countryConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setGlobal(cursor.isNull(offset + 3) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setWinery(cursor.isNull(offset + 4) ? null : wineryConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageRanking entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so aliases the rowid, which makes the rowId returned by
        // the insert the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VintageRanking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageRanking entity) {
        // Always throws: for this entity the key column is NOT NULL and is always bound, so no
        // caller is expected to ask whether a key is present.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Column properties of the VINTAGE_RANKING table. */
    public static class Properties {
        /**
         * The first argument is the column position that bindValues and readEntity use; the four
         * ranking properties are typed String.class because the column holds converter text, not a
         * RankingItem.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "ID");
        public static final Property Region = new Property(1, String.class, "region", false, "REGION");
        public static final Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public static final Property Global = new Property(3, String.class, "global", false, "GLOBAL");
        public static final Property Winery = new Property(4, String.class, "winery", false, "WINERY");
    }
    
}
