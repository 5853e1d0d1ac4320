/*
 * Maps WineStatistics objects, a rating average and a rating count under a primitive long id, to
 * rows of the WINE_STATISTICS table. bindValues writes the fields into statement positions 1 to 3,
 * and the readEntity methods read them back from cursor columns offset to offset + 2, with null
 * boxed fields and SQL NULL standing for each other. attachEntity passes the session to each
 * entity so its delete, update and refresh calls reach this DAO.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.helpers.CommonHelpers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_STATISTICS".
*/
public class WineStatisticsDao extends AbstractDao<WineStatistics, Long> {

    public static final String TABLENAME = "WINE_STATISTICS";

    /**
     * Properties of entity WineStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        /**
         * Boxed types let an absent rating stay null instead of becoming 0.
         */
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
    }

    public DaoSession daoSession;


    public WineStatisticsDao(DaoConfig config) {
        super(config);
    }

    public WineStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL holds a double and INTEGER up to 64 bits, so both columns can take any Float or
        // Integer value.
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"WINE_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATINGS_AVERAGE\" REAL," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.executeSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_STATISTICS\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineStatistics entity) {
        stmt.clearBindings();

        // The id is always bound; each rating is bound only when present, and clearBindings has
        // already left its position NULL otherwise.
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The Float is widened to double: 4.2f is stored as 4.199999809265137, and getFloat in
            // readEntity narrows that back to exactly 4.2f.
            stmt.bindDouble(2, ratings_average);
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            // The Integer is widened to long; a value written here fits in an int, so getInt
            // returns it unchanged.
            stmt.bindLong(3, ratings_count);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineStatistics entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            stmt.bindDouble(2, ratings_average);
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(3, ratings_count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // ID is NOT NULL, so its column is read without a null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineStatistics readEntity(Cursor cursor, int offset) {
        // A NULL rating column gives a null field, keeping a missing count apart from a count of
        // 0.
        WineStatistics entity = new WineStatistics( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // ratings_average
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // ratings_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineStatistics entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineStatistics entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so an alias of SQLite's rowid, making the insert's row
        // id the entity's ID.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WineStatistics entity) {
        // A primitive long id has no null state, so this throws UnsupportedOperationException for
        // every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineStatistics entity) {
        super.attachEntity(entity);
        // Through __setDaoSession the entity looks up its WineStatisticsDao; with a null session
        // its delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}
