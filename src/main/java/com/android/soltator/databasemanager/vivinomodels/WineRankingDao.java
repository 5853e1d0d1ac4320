/*
 * Maps WineRanking objects to rows of the WINE_RANKING table and back, on top of greenDAO's
 * AbstractDao. Each of the five RankingItem fields is stored as a TEXT column through its own
 * RankingItemConverter. bindValues turns the fields into strings for an insert or update
 * statement, and the readEntity methods turn a cursor's strings back into objects, with a null
 * field and SQL NULL standing for each other. The id is a primitive long, so it is written and
 * read without a null check. attachEntity hands each entity the session, so the entity's own
 * delete, update and refresh calls reach this DAO.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.RankingItem;

import app.db.converter.RankingItemConverter;
import app.helpers.CommonHelpers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_RANKING".
*/
public class WineRankingDao extends AbstractDao<WineRanking, Long> {

    public static final String TABLENAME = "WINE_RANKING";

    /**
     * Properties of entity WineRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets that readEntity adds to offset, while statement
         * bind positions are one higher: REGION is ordinal 1, read at offset + 1 and bound at
         * position 2. The ranking columns are typed String because that is what the converters
         * store.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Global = new Property(3, String.class, "global", false, "GLOBAL");
        public final static Property Winery = new Property(4, String.class, "winery", false, "WINERY");
        public final static Property Wine_type = new Property(5, String.class, "wine_type", false, "WINE_TYPE");
    }

    /**
     * Set only by the two-argument constructor; otherwise it stays null, attached entities get a
     * null session, and their delete, update and refresh throw DaoException.
     */
    public DaoSession daoSession;

    /**
     * One converter per ranking column, each used only for its own column in bindValues and
     * readEntity.
     */
    public final RankingItemConverter regionConverter = new RankingItemConverter();
    public final RankingItemConverter countryConverter = new RankingItemConverter();
    public final RankingItemConverter globalConverter = new RankingItemConverter();
    public final RankingItemConverter wineryConverter = new RankingItemConverter();
    public final RankingItemConverter wine_typeConverter = new RankingItemConverter();

    public WineRankingDao(DaoConfig config) {
        super(config);
    }

    public WineRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.executeSql("CREATE TABLE ",  constraint, "\"WINE_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGION\" TEXT," + // 1: region
                "\"COUNTRY\" TEXT," + // 2: country
                "\"GLOBAL\" TEXT," + // 3: global
                "\"WINERY\" TEXT," + // 4: winery
                "\"WINE_TYPE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.executeSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_RANKING\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineRanking entity) {
        // Clearing first means a null ranking field leaves its position NULL instead of keeping a
        // value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // Bound unconditionally because the id is a primitive long; positions 2 to 6 follow the
        // column order of createTable.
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
 
        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, wine_typeConverter.convertToDatabaseValue(wine_type));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineRanking entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's statement wrapper; a change
        // to one overload belongs in both.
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
 
        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, wine_typeConverter.convertToDatabaseValue(wine_type));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // ID is declared NOT NULL, so the column at offset is read without a null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineRanking readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0, WINE_TYPE comes from column 5, and
        // if this table's columns start at 3 in a joined row, from column 8. NULL columns become
        // null fields without reaching a converter.
        WineRanking entity = new WineRanking( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : regionConverter.convertToEntityProperty(cursor.getString(offset + 1)), // region
            cursor.isNull(offset + 2) ? null : countryConverter.convertToEntityProperty(cursor.getString(offset + 2)), // country
            cursor.isNull(offset + 3) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 3)), // global
            cursor.isNull(offset + 4) ? null : wineryConverter.convertToEntityProperty(cursor.getString(offset + 4)), // winery
            cursor.isNull(offset + 5) ? null : wine_typeConverter.convertToEntityProperty(cursor.getString(offset + 5)) // wine_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineRanking entity, int offset) {
        // Overwrites every field, setting null where a column is NULL, so no earlier value of the
        // entity survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : regionConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCountry(cursor.isNull(offset + 2) ? null : countryConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setGlobal(cursor.isNull(offset + 3) ? null : globalConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setWinery(cursor.isNull(offset + 4) ? null : wineryConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setWine_type(cursor.isNull(offset + 5) ? null : wine_typeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineRanking entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so the insert's
        // row id is the ID.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineRanking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WineRanking entity) {
        // A primitive id has no null state to test, so this throws UnsupportedOperationException
        // for every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True declares that an existing entity may be refilled in place, as the three-argument
        // readEntity does.
        return true;
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineRanking entity) {
        // After the base registration the entity gets the session, from which __setDaoSession
        // looks up its myDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
