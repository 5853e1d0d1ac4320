/*
 * Maps ViewToActivity objects to rows of the VIEW_TO_ACTIVITY table for greenDAO's AbstractDao.
 * bindValues writes an entity into statement parameters 1 to 5, and readEntity reads the same five
 * columns back from a cursor starting at a given offset. The column order in createTable,
 * Properties, binding and reading must therefore stay in step. ViewType values pass through
 * viewConverter in both directions, and dates are stored as millisecond longs. attachEntity hands
 * the session to each entity so that its own delete, refresh and update calls work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.ViewTypeConverter;
import app.helpers.CommonHelpers;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the table linking activities to view types.
 */
public class ViewToActivityDao extends AbstractDao<ViewToActivity, Long> {

    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    /**
     * Properties of entity ViewToActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which matches the offset + n reads in
         * readEntity and parameter n + 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActivityId = new Property(1, long.class, "activityId", false, "ACTIVITY_ID");
        /**
         * Typed as Integer because the column holds the converter's database value, not the enum
         * itself.
         */
        public final static Property View = new Property(2, Integer.class, "view", false, "VIEW");
        public final static Property Unique = new Property(3, String.class, "unique", false, "UNIQUE");
        public final static Property Created = new Property(4, Date.class, "created", false, "CREATED");
    }

    public final ViewTypeConverter viewConverter = new ViewTypeConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session and leaves them detached.
     */
    public DaoSession daoSession;


    public ViewToActivityDao(DaoConfig config) {
        super(config);
    }

    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table and its indexes.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes to the table statement and to all three index statements, so with a
        // true flag the whole call can run against a schema that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        CommonHelpers.finishSql(
                CommonHelpers.appendSqlClause(
                        CommonHelpers.appendSqlClause(
                                CommonHelpers.startSql("CREATE TABLE ", constraint, "\"VIEW_TO_ACTIVITY\" (" +
                                                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                                                "\"ACTIVITY_ID\" INTEGER NOT NULL ," + // 1: activityId
                                                "\"VIEW\" INTEGER," + // 2: view
                                                "\"UNIQUE\" TEXT UNIQUE ," + // 3: unique
                                                "\"CREATED\" INTEGER NOT NULL );" // 4: created
                                        , db, "CREATE INDEX "), constraint,
                                "IDX_VIEW_TO_ACTIVITY_ACTIVITY_ID ON " + "\"VIEW_TO_ACTIVITY\"" +
                                        " (" + "\"ACTIVITY_ID\" ASC" + ");", db, "CREATE INDEX "), constraint,
                        "IDX_VIEW_TO_ACTIVITY_VIEW ON " + "\"VIEW_TO_ACTIVITY\"" +
                                " (" + "\"VIEW\" ASC" + ");", db, "CREATE INDEX "), constraint,
                "IDX_VIEW_TO_ACTIVITY_CREATED ON " + "\"VIEW_TO_ACTIVITY\"" +
                        " (" + "\"CREATED\" ASC" + ");", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.finishSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"VIEW_TO_ACTIVITY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ViewToActivity entity) {
        // Clearing first matters because a statement may be reused. A null id, view or unique is
        // skipped rather than bound, and without the clear that parameter would keep the previous
        // entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT
            // column gets a new row id from SQLite.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActivityId());

        ViewToActivity.ViewType view = entity.getView();
        if (view != null) {
            stmt.bindLong(3, viewConverter.convertToDatabaseValue(view));
        }

        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(4, unique);
        }
        // created is read without a null check, so a null date throws NullPointerException; the
        // column is NOT NULL in any case.
        stmt.bindLong(5, entity.getCreated().getTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ViewToActivity entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android SQLiteStatement
        // type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActivityId());

        ViewToActivity.ViewType view = entity.getView();
        if (view != null) {
            stmt.bindLong(3, viewConverter.convertToDatabaseValue(view));
        }

        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(4, unique);
        }
        stmt.bindLong(5, entity.getCreated().getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ViewToActivity readEntity(Cursor cursor, int offset) {
        // Each column is read at the offset plus its position, so with offset 3, id comes from
        // column 3 and created from column 7. activityId and created skip the null check because
        // their columns are NOT NULL.
        ViewToActivity entity = new ViewToActivity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // activityId
                cursor.isNull(offset + 2) ? null : viewConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // view
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unique
                new Date(cursor.getLong(offset + 4)) // created
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ViewToActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.getLong(offset + 1));
        entity.setView(cursor.isNull(offset + 2) ? null : viewConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setUnique(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated(new Date(cursor.getLong(offset + 4)));
    }

    @Override
    public final Long updateKeyAfterInsert(ViewToActivity entity, long rowId) {
        // Stores the row id SQLite assigned, so later update and delete calls on this entity find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ViewToActivity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ViewToActivity entity) {
        // Unlike getKey, this throws NullPointerException when the entity is null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void attachEntity(ViewToActivity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
