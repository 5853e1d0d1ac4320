/*
 * Maps ItemCount objects to the ITEM_COUNT table for greenDAO's AbstractDao base class; each row
 * pairs a string KEY primary key with a non-null integer COUNT. The static methods build the
 * table's create and drop SQL. The instance methods are the callbacks the base class uses to bind
 * an entity's fields into statements, read rows back from a cursor at a column offset, and extract
 * the key. Attached entities receive the DaoSession passed to the two-argument constructor.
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
 * DAO for table "ITEM_COUNT".
*/
public class ItemCountDao extends AbstractDao<ItemCount, String> {
    public static final String TABLENAME = "ITEM_COUNT";

    /**
     * Properties of entity ItemCount.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column; the ordinals give the cursor positions read at
         * offset+0 and offset+1, and each ordinal plus one gives the statement bind index.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Count = new Property(1, Integer.TYPE, "count", false, "COUNT");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity hands the entity
     * a null session.
     */
    public DaoSession daoSession;


    public ItemCountDao(DaoConfig config) {
        super(config);
    }
    
    public ItemCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, so the statement only gains IF NOT EXISTS on request.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.execute("CREATE TABLE ", constraint, "\"ITEM_COUNT\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"COUNT\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"ITEM_COUNT\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ItemCount entity) {
        // Clearing first matters because a null key is simply not bound; without it a reused
        // statement would keep the previous entity's key at index 1.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // Bind indexes are one-based, so Count (ordinal 1) binds at index 2; count is a primitive
        // and is always bound.
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ItemCount entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public ItemCount readEntity(Cursor cursor, int offset) {
        ItemCount entity = new ItemCount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemCount entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
     }
    
    @Override
    public final String updateKeyAfterInsert(ItemCount entity, long rowId) {
        // The key is a string supplied by the entity, so the SQLite row id is ignored and the
        // entity's own key is returned unchanged.
        return entity.getKey();
    }
    
    @Override
    public String getKey(ItemCount entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(ItemCount entity) {
        return entity.getKey() != null;
    }

    @Override
    public final void attachEntity(ItemCount entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
