/*
 * Maps WineStyleRelated objects to the WINE_STYLE_RELATED table and creates its indexes.
 * createTable issues four statements in a chain through CommonHelpers: the table, an index on
 * STYLE_ID, an index on RELATED_ID and a unique index on the pair. The AbstractDao callbacks bind
 * the nullable Long fields into statements and read cursor rows back into entities, with null for
 * SQL NULL. They also copy the row id of an insert into the entity.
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
 * DAO for table "WINE_STYLE_RELATED".
*/
public class WineStyleRelatedDao extends AbstractDao<WineStyleRelated, Long> {

    public static final String TABLENAME = "WINE_STYLE_RELATED";

    /**
     * Properties of entity WineStyleRelated.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Related_id = new Property(2, Long.class, "related_id", false, "RELATED_ID");
    }

    public DaoSession daoSession;


    public WineStyleRelatedDao(DaoConfig config) {
        super(config);
    }
    
    public WineStyleRelatedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its indexes. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each call takes the text that starts the next statement as its last argument, so this
        // order decides which CREATE keyword goes with which index, and the constraint text is
        // passed to every step. AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        StringBuilder appendConstraint = CommonHelpers.executeSqlAndStart("CREATE TABLE ", constraint,
                "\"WINE_STYLE_RELATED\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"RELATED_ID\" INTEGER);", db, "CREATE INDEX ");
        appendConstraint = CommonHelpers.finishSqlAndStart(appendConstraint, constraint,
                "IDX_WINE_STYLE_RELATED_STYLE_ID ON \"WINE_STYLE_RELATED\" (\"STYLE_ID\" ASC);", db, "CREATE INDEX ");
        // The CREATE UNIQUE INDEX passed here starts the next statement. The unique index on
        // (STYLE_ID, RELATED_ID) makes SQLite reject an insert that repeats an existing pair, but
        // pairs that contain a NULL are not treated as equal.
        appendConstraint = CommonHelpers.finishSqlAndStart(appendConstraint, constraint,
                "IDX_WINE_STYLE_RELATED_RELATED_ID ON \"WINE_STYLE_RELATED\" (\"RELATED_ID\" ASC);", db, "CREATE UNIQUE INDEX ");
        CommonHelpers.finishSql(appendConstraint, constraint,
                "IDX_WINE_STYLE_RELATED_STYLE_ID_RELATED_ID ON \"WINE_STYLE_RELATED\" (\"STYLE_ID\" ASC,\"RELATED_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        CommonHelpers.finishSql(CommonHelpers.startSql("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"WINE_STYLE_RELATED\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineStyleRelated entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so that its own delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WineStyleRelated entity) {
        if(entity != null) {
            return entity.getId(); 
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WineStyleRelated entity) {
        // Tells AbstractDao whether the entity already has a row; an entity made with the
        // two-argument constructor reports false.
        return entity.getId() != null;
    }
    
    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public WineStyleRelated readEntity(Cursor cursor, int offset) {
        // With offset 0, the columns are id at 0, style_id at 1 and related_id at 2; any SQL NULL
        // becomes a null Long.
        WineStyleRelated entity = new WineStyleRelated( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // related_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineStyleRelated entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRelated_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineStyleRelated entity, long rowId) {
        // When id is left unbound on insert, SQLite picks the next AUTOINCREMENT value and it is
        // stored here, so later update or delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleRelated entity) {
        // Positions 1 to 3 follow the Properties order; a null field stays unbound after
        // clearBindings and is therefore written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleRelated entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }
 
        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }
    
    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
