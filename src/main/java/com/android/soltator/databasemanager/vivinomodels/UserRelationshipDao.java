/*
 * Maps UserRelationship entities to the USER_RELATIONSHIP table, which has four columns: a
 * nullable INTEGER primary key and three NOT NULL flags stored as 0 or 1. The inherited greenDAO
 * AbstractDao methods call into this class. bindValues fills insert and update statements, readKey
 * and the two readEntity methods turn cursor rows back into objects, and updateKeyAfterInsert
 * writes the row id SQLite assigned back into the entity. The column order in createTable, the
 * Property ordinals and the bind indexes must all agree, because each column is bound at its
 * ordinal plus one and read at offset plus its ordinal.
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

public class UserRelationshipDao extends AbstractDao<UserRelationship, Long> {

    public static final String TABLENAME = "USER_RELATIONSHIP";
    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity. It stays
     * null when the DAO is built from a config alone.
     */
    public DaoSession daoSession;


    /**
     * Properties of entity UserRelationship and their column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, and each ordinal is also the cursor offset that readKey and
         * readEntity add to their offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Is_followed_by_me = new Property(1, boolean.class, "is_followed_by_me", false, "IS_FOLLOWED_BY_ME");
        public final static Property Is_following_me = new Property(2, boolean.class, "is_following_me", false, "IS_FOLLOWING_ME");
        public final static Property Follow_requested = new Property(3, boolean.class, "follow_requested", false, "FOLLOW_REQUESTED");
    };


    public UserRelationshipDao(DaoConfig config) {
        super(config);
    }
    
    public UserRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "USER_RELATIONSHIP" (...), so it can run against a database that already holds the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.execute(
                "CREATE TABLE ",constraint,"\"USER_RELATIONSHIP\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_FOLLOWED_BY_ME\" INTEGER NOT NULL ," + // 1: is_followed_by_me
                "\"IS_FOLLOWING_ME\" INTEGER NOT NULL ," + // 2: is_following_me
                "\"FOLLOW_REQUESTED\" INTEGER NOT NULL );", // 3: follow_requested
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.executeAppended(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_RELATIONSHIP\"", db);
    }

	@Override
	public final void attachEntity(UserRelationship entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so the entity receives the session
        // this DAO was created with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(UserRelationship entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserRelationship entity) {
        return entity.getId() != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserRelationship entity) {
        // The statement is reused across entities, so clearing it first keeps a previous entity's
        // id from staying bound when this one has none.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite picks the INTEGER PRIMARY
        // KEY value itself. updateKeyAfterInsert then copies that value back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans become 1 or 0 to fit the INTEGER columns; for example, is_followed_by_me true
        // binds 1 at index 2.
        stmt.bindLong(2, entity.getIs_followed_by_me() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_following_me() ? 1L: 0L);
        stmt.bindLong(4, entity.getFollow_requested() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserRelationship entity) {
        // Makes the same bindings as the DatabaseStatement overload above, but for the raw Android
        // statement. The two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIs_followed_by_me() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_following_me() ? 1L: 0L);
        stmt.bindLong(4, entity.getFollow_requested() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserRelationship readEntity(Cursor cursor, int offset) {
        // Any non-zero stored flag reads as true, so 1 yields true and 0 yields false. A NULL in
        // the key column yields a null id.
        UserRelationship entity = new UserRelationship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // is_followed_by_me
            cursor.getShort(offset + 2) != 0, // is_following_me
            cursor.getShort(offset + 3) != 0 // follow_requested
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserRelationship entity, int offset) {
        // Overwrites every field of an existing instance in place, which refresh relies on because
        // isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_followed_by_me(cursor.getShort(offset + 1) != 0);
        entity.setIs_following_me(cursor.getShort(offset + 2) != 0);
        entity.setFollow_requested(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserRelationship entity, long rowId) {
        // rowId is the value SQLite assigned, so an entity inserted with a null id now carries its
        // new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
