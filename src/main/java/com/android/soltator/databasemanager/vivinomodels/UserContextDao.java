/*
 * Maps UserContext objects to the USER_CONTEXT table, with ID as primary key and LIKE_ID as the
 * only nullable column. Because the entity's id is a primitive long it is always bound, so the
 * entity's own id becomes the row key, and updateKeyAfterInsert writes the row id back.
 */
package com.android.soltator.databasemanager.vivinomodels;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "USER_CONTEXT".
*/
public class UserContextDao extends AbstractDao<UserContext, Long> {

    public static final String TABLENAME = "USER_CONTEXT";

    /** Properties of entity UserContext.*/
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order used by bindValues and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Like_id = new Property(1, Long.class, "like_id", false, "LIKE_ID");
    }

    /**
     * When null, attachEntity passes null to UserContext.__setDaoSession, which leaves myDao null
     * so the entity's delete, refresh and update throw a DaoException.
     */
    public DaoSession daoSession;

    public UserContextDao(DaoConfig config) {
        super(config);
    }
    
    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"USER_CONTEXT\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"LIKE_ID\" INTEGER);", db); // 1: like_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_CONTEXT\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserContext entity) {
        stmt.clearBindings();
        // getId boxes the primitive field, so it is never null and is always bound; an entity left
        // at the default id 0 is written with key 0.
        stmt.bindLong(1, entity.getId());
 
        Long like_id = entity.getLike_id();
        if (like_id != null) {
            // Left unbound after clearBindings, parameter 2 stays NULL, so a null like_id is
            // stored as NULL rather than 0.
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserContext entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long like_id = entity.getLike_id();
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserContext readEntity(Cursor cursor, int offset) {
        // With offset 2, ID comes from cursor column 2 and LIKE_ID from column 3, where NULL
        // becomes a null like_id.
        UserContext entity = new UserContext( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // like_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserContext entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setLike_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserContext entity, long rowId) {
        // Because ID is an INTEGER PRIMARY KEY it equals the SQLite row id, so rowId is the key
        // just stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserContext entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final void attachEntity(UserContext entity) {
        super.attachEntity(entity);
        // UserContext.__setDaoSession uses this session to look up its own DAO for active-entity
        // calls.
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    public boolean hasKey(UserContext entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
