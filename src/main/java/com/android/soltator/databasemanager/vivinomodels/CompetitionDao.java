/*
 * Maps Competition entities to the COMPETITION table for greenDAO. It binds the four fields by
 * position on write and rebuilds entities from cursor columns at an offset on read. Unlike a DAO
 * with a nullable key, it always binds ID, so an insert stores the entity's own id rather than
 * letting SQLite pick one. hasKey is unsupported.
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

public class CompetitionDao extends AbstractDao<Competition, Long> {

    public static final String TABLENAME = "COMPETITION";
    public DaoSession daoSession;

    public static class Properties {
        /**
         * The key is a primitive long, declared NOT NULL in the table and read without a NULL
         * check.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, int.class, "rank", false, "RANK");
        public final static Property Display_level = new Property(3, int.class, "display_level", false, "DISPLAY_LEVEL");
    }

    public CompetitionDao(DaoConfig config) {
        super(config);
    }

    public CompetitionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"COMPETITION\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"DISPLAY_LEVEL\" INTEGER NOT NULL );", db); // 3: display_level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"COMPETITION\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Competition entity) {
        stmt.clearBindings();
 
        // Always bound, so the entity's id, including 0, becomes the row's key.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null name stays unbound and is stored as NULL; NAME is the only nullable column.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getDisplay_level());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Competition entity) {
        // Mirror of the SQLiteStatement overload; keep both in the same column order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getDisplay_level());
    }

    @Override
    public final void attachEntity(Competition entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is needed because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Competition readEntity(Cursor cursor, int offset) {
        // Only NAME is checked for NULL, so a NULL there becomes a null name rather than a string.
        Competition entity = new Competition(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3) // display_level
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Competition entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setDisplay_level(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Competition entity, long rowId) {
        // Sets id to the rowid SQLite reports, which for this INTEGER PRIMARY KEY column is the id
        // that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Competition entity) {
        // A null entity yields null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Competition entity) {
        // Throws for every entity: a primitive key cannot be absent, so callers have nothing to
        // ask.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
