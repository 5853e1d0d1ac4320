/*
 * Maps WineStyleLevel objects to and from the WINE_STYLE_LEVEL table, keyed by a nullable Long id.
 * The static createTable and dropTable build their SQL through CommonHelpers. The instance methods
 * are the callbacks AbstractDao uses: bindValues writes an entity into a statement, readEntity and
 * readKey turn a cursor row back into an entity or key, and updateKeyAfterInsert copies the
 * assigned row id into the entity. Column order 0, 1, 2 in Properties must match the create
 * statement, bind positions 1, 2, 3 and the cursor offsets.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "WINE_STYLE_LEVEL".
*/
public class WineStyleLevelDao extends AbstractDao<WineStyleLevel, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL";

    /**
     * Properties of entity WineStyleLevel.
     */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor offsets, and true marks the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Thresholds_ratings_count = new Property(2, Integer.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
    }

    public DaoSession daoSession;


    public WineStyleLevelDao(DaoConfig config) {
        super(config);
    }
    
    public WineStyleLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS sits between CREATE TABLE and the table name, so
        // the call does not fail on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"WINE_STYLE_LEVEL\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"THRESHOLDS_RATINGS_COUNT\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.finishSql(CommonHelpers.startSql("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"WINE_STYLE_LEVEL\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineStyleLevel entity) {
        super.attachEntity(entity);
        // Hands the DAO's session to the entity so that its own delete, update and refresh work
        // after it is loaded or inserted.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WineStyleLevel entity) {
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WineStyleLevel entity) {
        // A null id means the row has not been stored yet; unlike getKey, this method does not
        // accept a null entity.
        return entity.getId() != null;
    }
    
    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public WineStyleLevel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start: with offset 3, id comes
        // from column 3, name from 4 and the threshold from 5, and each becomes null when its
        // column is SQL NULL.
        WineStyleLevel entity = new WineStyleLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // thresholds_ratings_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineStyleLevel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThresholds_ratings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineStyleLevel entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id; an insert with a null id
        // lets SQLite choose one, which is copied back here.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleLevel entity) {
        // Clearing first matters because the statement is reused: a null field is not bound, so it
        // goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer thresholds_ratings_count = entity.getThresholds_ratings_count();
        if (thresholds_ratings_count != null) {
            // SQLite integers are bound through bindLong, so the Integer is widened here;
            // readEntity reads it back with getInt.
            stmt.bindLong(3, thresholds_ratings_count);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleLevel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer thresholds_ratings_count = entity.getThresholds_ratings_count();
        if (thresholds_ratings_count != null) {
            stmt.bindLong(3, thresholds_ratings_count);
        }
    }
    
    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
