/*
 * Maps WineStyleLevelUp objects to the WINE_STYLE_LEVEL_UP table, whose four columns are all NOT
 * NULL. Because the entity uses primitives, every field is bound and read with no null checks:
 * bindValues fills positions 1 to 4, readEntity reads columns offset to offset+3, and the boolean
 * is stored as 1 or 0. createTable and dropTable build their SQL through CommonHelpers, and
 * attachEntity gives each entity it manages the DAO's session.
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
 * DAO for table "WINE_STYLE_LEVEL_UP".
 */
public class WineStyleLevelUpDao extends AbstractDao<WineStyleLevelUp, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL_UP";

    /**
     * Properties of entity WineStyleLevelUp.
     */
    public static class Properties {
        /**
         * long.class rather than Long.class matches the primitive entity fields; positions 0 to 3
         * line up with bind indexes 1 to 4.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Style_id = new Property(1, long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(2, long.class, "level_id", false, "LEVEL_ID");
        public final static Property Animated = new Property(3, boolean.class, "animated", false, "ANIMATED");
    }

    public DaoSession daoSession;


    public WineStyleLevelUpDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Here the ID column is NOT NULL, so an entity cannot leave it to SQLite; an id that was
        // never set is bound as 0.
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"WINE_STYLE_LEVEL_UP\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"STYLE_ID\" INTEGER NOT NULL ," + // 1: style_id
                "\"LEVEL_ID\" INTEGER NOT NULL ," + // 2: level_id
                "\"ANIMATED\" INTEGER NOT NULL );", db); // 3: animated
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.finishSql(CommonHelpers.startSql("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_STYLE_LEVEL_UP\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineStyleLevelUp entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WineStyleLevelUp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WineStyleLevelUp entity) {
        // Every call throws, because with a primitive id there is no null to tell a stored entity
        // from a new one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check, since the column cannot hold NULL.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public WineStyleLevelUp readEntity(Cursor cursor, int offset) {
        // Animated is read with getShort and compared with 0: a stored 1 gives true and a stored 0
        // gives false.
        WineStyleLevelUp entity = new WineStyleLevelUp( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // style_id
                cursor.getLong(offset + 2), // level_id
                cursor.getShort(offset + 3) != 0 // animated
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineStyleLevelUp entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.getLong(offset + 1));
        entity.setLevel_id(cursor.getLong(offset + 2));
        entity.setAnimated(cursor.getShort(offset + 3) != 0);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineStyleLevelUp entity, long rowId) {
        // Copies the row id returned by the insert back into the entity; for an INTEGER PRIMARY
        // KEY this equals the ID column.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineStyleLevelUp entity) {
        // All four positions are bound every time, so no value can carry over from the previous
        // entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStyle_id());
        stmt.bindLong(3, entity.getLevel_id());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.getAnimated() ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStyleLevelUp entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStyle_id());
        stmt.bindLong(3, entity.getLevel_id());
        stmt.bindLong(4, entity.getAnimated() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
