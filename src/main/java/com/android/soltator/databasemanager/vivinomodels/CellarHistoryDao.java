/*
 * Maps CellarHistory entities to rows of the CELLAR_HISTORY table for greenDAO. The static
 * createTable and dropTable methods manage the schema. bindValues writes the four fields into a
 * statement in column order, and readKey and readEntity rebuild entities from a cursor starting at
 * a given column offset. vintage_id is both the primary key and the entity's identity, so
 * updateKeyAfterInsert, getKey and hasKey all read or write it. Entities attached by this DAO
 * receive the DaoSession it was built with.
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

public class CellarHistoryDao extends AbstractDao<CellarHistory, Long> {

    public static final String TABLENAME = "CELLAR_HISTORY";
    /**
     * Null when the one-argument constructor was used; attachEntity then hands null to each entity
     * it attaches.
     */
    public DaoSession daoSession;

    /**
     * Column metadata in table order: each ordinal is the zero-based cursor offset used when
     * reading and one less than the bind index used in bindValues.
     */
    public static class Properties {
        public final static Property Vintage_id = new Property(0, Long.class, "vintage_id", true, "VINTAGE_ID");
        public final static Property Added = new Property(1, int.class, "added", false, "ADDED");
        public final static Property Consumed = new Property(2, int.class, "consumed", false, "CONSUMED");
        public final static Property Available = new Property(3, int.class, "available", false, "AVAILABLE");
    }

    public CellarHistoryDao(DaoConfig config) {
        super(config);
    }

    public CellarHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is set, in which case IF NOT EXISTS goes before the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VINTAGE_ID is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it in
        // when an insert leaves it NULL; the three counts are NOT NULL.
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"CELLAR_HISTORY\" (" +
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: vintage_id
                "\"ADDED\" INTEGER NOT NULL ," + // 1: added
                "\"CONSUMED\" INTEGER NOT NULL ," + // 2: consumed
                "\"AVAILABLE\" INTEGER NOT NULL );", db); // 3: available
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"CELLAR_HISTORY\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CellarHistory entity) {
        // Clearing first means a key left unbound below is NULL instead of a value from an earlier
        // bind on the same statement.
        stmt.clearBindings();
 
        Long vintage_id = entity.getVintage_id();
        // A null key stays unbound (NULL) so SQLite assigns the rowid, which updateKeyAfterInsert
        // then writes back into the entity.
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
        stmt.bindLong(2, entity.getAdded());
        stmt.bindLong(3, entity.getConsumed());
        stmt.bindLong(4, entity.getAvailable());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, CellarHistory entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's statement abstraction;
        // keep both in step when columns change.
        stmt.clearBindings();
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
        stmt.bindLong(2, entity.getAdded());
        stmt.bindLong(3, entity.getConsumed());
        stmt.bindLong(4, entity.getAvailable());
    }

    @Override
    public final void attachEntity(CellarHistory entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset+0 is VINTAGE_ID; a NULL there becomes a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CellarHistory readEntity(Cursor cursor, int offset) {
        // Offsets follow the Properties ordinals, e.g. with offset 4 the counts come from columns
        // 5, 6 and 7; only the key is checked for NULL because the counts are NOT NULL.
        CellarHistory entity = new CellarHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vintage_id
            cursor.getInt(offset + 1), // added
            cursor.getInt(offset + 2), // consumed
            cursor.getInt(offset + 3) // available
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CellarHistory entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor form.
        entity.setVintage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdded(cursor.getInt(offset + 1));
        entity.setConsumed(cursor.getInt(offset + 2));
        entity.setAvailable(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CellarHistory entity, long rowId) {
        // Copies the assigned rowid back so an entity inserted with a null id ends up with its
        // key, e.g. rowId 42 gives vintage_id 42.
        entity.setVintage_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CellarHistory entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVintage_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CellarHistory entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws.
        return entity.getVintage_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
