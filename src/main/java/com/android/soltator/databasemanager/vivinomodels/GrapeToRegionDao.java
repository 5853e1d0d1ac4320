/*
 * Maps GrapeToRegion link rows, each pairing a grape id with a region id, onto the GRAPE_TO_REGION
 * SQLite table through greenDAO's AbstractDao. The static createTable and dropTable build schema
 * SQL. bindValues writes an entity's fields into statement positions 1 to 3 in column order, and
 * readEntity and readKey read them back from a cursor, starting at a given column offset. After an
 * insert the base class passes the new row id to updateKeyAfterInsert, and attachEntity hands the
 * shared DaoSession to each entity so that its own delete, update and refresh calls work.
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

public class GrapeToRegionDao extends AbstractDao<GrapeToRegion, Long> {

    public static final String TABLENAME = "GRAPE_TO_REGION";

    /**
     * Properties of entity GrapeToRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 match the cursor offsets read in readEntity and are one less
         * than the bind positions in bindValues; the id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property RegionId = new Property(2, long.class, "regionId", false, "REGION_ID");
    }

    public DaoSession daoSession;


    public GrapeToRegionDao(DaoConfig config) {
        super(config);
    }
    
    public GrapeToRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes to both the table statement and the index statement, so with
        // ifNotExists true, rerunning createTable on an existing schema does not fail on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on the (GRAPE_ID, REGION_ID) pair makes SQLite reject a second row
        // linking the same grape to the same region.
        CommonHelpers.appendAndExecute(CommonHelpers.concatWithDatabase("CREATE TABLE ", constraint,
                "\"GRAPE_TO_REGION\" (\"_id\" INTEGER PRIMARY KEY ,\"GRAPE_ID\" INTEGER NOT NULL ,\"REGION_ID\" INTEGER NOT NULL );",
                db, "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_REGION_GRAPE_ID_REGION_ID ON \"GRAPE_TO_REGION\" (\"GRAPE_ID\" ASC,\"REGION_ID\" ASC);",
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"GRAPE_TO_REGION\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToRegion entity) {
        // Clearing first matters because the id may be left unbound: a stale id from an earlier
        // entity would otherwise be reused, while an unbound _id stays NULL and SQLite assigns the
        // next row id to the INTEGER PRIMARY KEY.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getRegionId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToRegion entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getRegionId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GrapeToRegion readEntity(Cursor cursor, int offset) {
        GrapeToRegion entity = new GrapeToRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // regionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GrapeToRegion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setRegionId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GrapeToRegion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GrapeToRegion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void attachEntity(GrapeToRegion entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(GrapeToRegion entity) {
        return entity.getId() != null;
    }

}
