/*
 * Persists GrapeToWine rows, each linking a grape id to a wine id, in the GRAPE_TO_WINE table
 * through greenDAO's AbstractDao. createTable and dropTable emit the schema. The two bindValues
 * overloads and the readEntity methods move the id, grapeId and wineId fields to and from
 * statement positions 1 to 3, or cursor columns offset to offset plus 2. updateKeyAfterInsert
 * stores the row id SQLite assigned, and attachEntity gives each attached entity the DaoSession so
 * its active delete, update and refresh calls can find this DAO.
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

public class GrapeToWineDao extends AbstractDao<GrapeToWine, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE";

    /**
     * Properties of entity GrapeToWine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property WineId = new Property(2, long.class, "wineId", false, "WINE_ID");
    }

    public DaoSession daoSession;


    public GrapeToWineDao(DaoConfig config) {
        super(config);
    }
    
    public GrapeToWineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the table, indexes on GRAPE_ID and on WINE_ID are created, plus a unique index
        // on (WINE_ID, GRAPE_ID) so that one wine cannot list the same grape twice; constraint
        // prefixes every statement.
        CommonHelpers.appendAndExecute(CommonHelpers.appendExecuteAndStart(CommonHelpers.appendExecuteAndStart(
                CommonHelpers.concatWithDatabase("CREATE TABLE ", constraint,
                "\"GRAPE_TO_WINE\" (\"_id\" INTEGER PRIMARY KEY ,\"GRAPE_ID\" INTEGER NOT NULL ,\"WINE_ID\" INTEGER NOT NULL );",
                db, "CREATE INDEX "), constraint, "IDX_GRAPE_TO_WINE_GRAPE_ID ON \"GRAPE_TO_WINE\" (\"GRAPE_ID\" ASC);", db,
                "CREATE INDEX "), constraint, "IDX_GRAPE_TO_WINE_WINE_ID ON \"GRAPE_TO_WINE\" (\"WINE_ID\" ASC);", db,
                "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_WINE_WINE_ID_GRAPE_ID ON \"GRAPE_TO_WINE\" (\"WINE_ID\" ASC,\"GRAPE_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"GRAPE_TO_WINE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToWine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so after clearBindings the _id goes in as NULL and SQLite
        // picks the next row id for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToWine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GrapeToWine readEntity(Cursor cursor, int offset) {
        GrapeToWine entity = new GrapeToWine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // wineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GrapeToWine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setWineId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GrapeToWine entity, long rowId) {
        // Writes the row id chosen by SQLite back into the entity and returns it boxed as the key,
        // so a later hasKey call sees the entity as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GrapeToWine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing instance in place through the
        // three-argument readEntity, which sets each field.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(GrapeToWine entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(GrapeToWine entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

}
