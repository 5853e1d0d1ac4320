/*
 * Stores GrapeToVintage rows in the GRAPE_TO_VINTAGE table through greenDAO's AbstractDao; each
 * row links a grape id and a vintage id and may carry a percentage. createTable and dropTable
 * produce the schema. bindValues and readEntity translate between entity fields and statement
 * positions or cursor columns in the order id, grapeId, vintageId, percentage, and
 * updateKeyAfterInsert copies the new row id back after an insert.
 * _queryVintage_GrapeCompositionList lists every link row for one vintage, using one query object
 * that is built once and then reused with a fresh parameter on each call.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GrapeToVintageDao extends AbstractDao<GrapeToVintage, Long> {

    public static final String TABLENAME = "GRAPE_TO_VINTAGE";

    /**
     * Properties of entity GrapeToVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property VintageId = new Property(2, long.class, "vintageId", false, "VINTAGE_ID");
        /**
         * Percentage is the only nullable data column, so it is declared as Integer, and both the
         * bind and read paths check it for null.
         */
        public final static Property Percentage = new Property(3, Integer.class, "percentage", false, "PERCENTAGE");
    }

    public DaoSession daoSession;

    /**
     * Built lazily on first use and shared across threads; callers reach it through
     * forCurrentThread rather than using it directly.
     */
    public Query<GrapeToVintage> vintage_GrapeCompositionListQuery;

    public GrapeToVintageDao(DaoConfig config) {
        super(config);
    }
    
    public GrapeToVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Four statements come out of this chain: the table, separate indexes on GRAPE_ID and
        // VINTAGE_ID, and a unique index on (VINTAGE_ID, GRAPE_ID) that stops the same grape being
        // listed twice for one vintage; constraint is applied to each of them.
        CommonHelpers.appendAndExecute(CommonHelpers.appendExecuteAndStart(CommonHelpers.appendExecuteAndStart(
                CommonHelpers.concatWithDatabase("CREATE TABLE ", constraint,
                "\"GRAPE_TO_VINTAGE\" (\"_id\" INTEGER PRIMARY KEY ,\"GRAPE_ID\" INTEGER NOT NULL ,\"VINTAGE_ID\" INTEGER NOT NULL ,\"PERCENTAGE\" INTEGER);",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_GRAPE_ID ON \"GRAPE_TO_VINTAGE\" (\"GRAPE_ID\" ASC);",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_VINTAGE_ID ON \"GRAPE_TO_VINTAGE\" (\"VINTAGE_ID\" ASC);", db,
                "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_VINTAGE_ID_GRAPE_ID ON \"GRAPE_TO_VINTAGE\" (\"VINTAGE_ID\" ASC,\"GRAPE_ID\" ASC);",
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"GRAPE_TO_VINTAGE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToVintage entity) {
        // Clearing resets every position to NULL, so an entity with no id inserts with _id NULL
        // and SQLite assigns a row id, and a null percentage is stored as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getVintageId());
 
        Integer percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindLong(4, percentage);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToVintage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getVintageId());
 
        Integer percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindLong(4, percentage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GrapeToVintage readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's first column sits in the row, so the same reader works
        // when a cursor carries other columns before it.
        GrapeToVintage entity = new GrapeToVintage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2), // vintageId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // percentage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GrapeToVintage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setVintageId(cursor.getLong(offset + 2));
        entity.setPercentage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GrapeToVintage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GrapeToVintage entity) {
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
    public final void attachEntity(GrapeToVintage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(GrapeToVintage entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "vintage_GrapeCompositionList" to-many relationship of Vintage. */
    public List<GrapeToVintage> _queryVintage_GrapeCompositionList(long vintageId) {
        // The check and the build run under the lock so that two first callers cannot each build a
        // query; the vintageId baked in here only matters for that first build, since every call
        // resets parameter 0 below.
        synchronized (this) {
            if (vintage_GrapeCompositionListQuery == null) {
                QueryBuilder<GrapeToVintage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VintageId.eq(vintageId));
                vintage_GrapeCompositionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot change a query another thread is running. For example, after a first call with 7,
        // a call with 12 sets parameter 0 to 12 and lists the rows whose VINTAGE_ID is 12.
        Query<GrapeToVintage> query = vintage_GrapeCompositionListQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(vintageId));
        return query.list();
    }

}
