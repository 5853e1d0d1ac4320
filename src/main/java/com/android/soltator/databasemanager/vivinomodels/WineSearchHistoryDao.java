/*
 * Maps WineSearchHistory objects, a text with an optional type, to rows of the WINE_SEARCH_HISTORY
 * table. The key is a nullable Long: an entity without one is inserted with a NULL key so SQLite
 * picks it, and updateKeyAfterInsert writes the new value back into the entity. The text must be
 * non-null and distinct from every stored text, because its column is NOT NULL and UNIQUE.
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
 * DAO for table "WINE_SEARCH_HISTORY".
*/
public class WineSearchHistoryDao extends AbstractDao<WineSearchHistory, Long> {

    public static final String TABLENAME = "WINE_SEARCH_HISTORY";

    /**
     * Properties of entity WineSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared with the boxed Long type, matching the nullable key that bindValues, readKey
         * and hasKey handle; the column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    public DaoSession daoSession;


    public WineSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public WineSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite issue ids larger than any already used in the table, so ids
        // of deleted rows are not reused; inserting a null or already stored text fails on the NOT
        // NULL UNIQUE constraint.
        CommonHelpers.executeSql("CREATE TABLE ",  constraint, "\"WINE_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT\" TEXT NOT NULL UNIQUE ," + // 1: text
                "\"TYPE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.executeSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_SEARCH_HISTORY\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineSearchHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL after clearBindings, so on insert SQLite assigns the
        // next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check, matching the NOT NULL column; Android's SQLiteStatement.bindString throws
        // IllegalArgumentException for null, so text must be set before binding.
        stmt.bindString(2, entity.getText());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineSearchHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getText());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes back null when _id is NULL in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineSearchHistory readEntity(Cursor cursor, int offset) {
        // Text is read without a null check because its column is NOT NULL; the optional type
        // becomes null when NULL.
        WineSearchHistory entity = new WineSearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineSearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineSearchHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineSearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WineSearchHistory entity) {
        // An entity counts as keyed only when its id is non-null, so a new entity built without an
        // id reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineSearchHistory entity) {
        super.attachEntity(entity);
        // Runs after the base registration, passing the session stored by the two-argument
        // constructor, or null.
        entity.__setDaoSession(daoSession);
    }

}
