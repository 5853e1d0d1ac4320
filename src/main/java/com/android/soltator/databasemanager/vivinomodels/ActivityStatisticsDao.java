/*
 * Maps ActivityStatistics objects to the ACTIVITY_STATISTICS table with greenDAO. The schema
 * methods create or drop the three-column table, bindValues writes fields into a prepared
 * statement, readEntity builds or refills objects from a cursor at a column offset, and
 * attachEntity hands each managed object the session. Rows share their id with an Activity row,
 * which is how the activity's to-one relation loads them.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ACTIVITY_STATISTICS". */
public class ActivityStatisticsDao extends AbstractDao<ActivityStatistics, Long> {

    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    /** Properties of entity ActivityStatistics; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals must match createTable's column order, the 1-based bind indexes and the
         * readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Likes_count = new Property(1, int.class, "likes_count", false, "LIKES_COUNT");
        public final static Property Comments_count = new Property(2, int.class, "comments_count", false, "COMMENTS_COUNT");
    }

    public DaoSession daoSession;


    public ActivityStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"LIKES_COUNT\" INTEGER NOT NULL," + // 1: likes_count
                "\"COMMENTS_COUNT\" INTEGER NOT NULL);"); // 2: comments_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_STATISTICS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityStatistics entity) {
        // The statement is reused across entities; clearing it stops a null id from keeping the
        // previous entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next rowid for the INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The counts are bound unconditionally, each int widened to long, matching the NOT NULL
        // columns.
        stmt.bindLong(2, entity.getLikes_count());
        stmt.bindLong(3, entity.getComments_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityStatistics entity) {
        // Mirror of the DatabaseStatement overload; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLikes_count());
        stmt.bindLong(3, entity.getComments_count());
    }

    @Override
    protected final void attachEntity(ActivityStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActivityStatistics readEntity(Cursor cursor, int offset) {
        // The counts are read with getInt and no isNull check, since the NOT NULL schema keeps
        // them present; only id may be null.
        ActivityStatistics entity = new ActivityStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // likes_count
            cursor.getInt(offset + 2) // comments_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActivityStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLikes_count(cursor.getInt(offset + 1));
        entity.setComments_count(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActivityStatistics entity, long rowId) {
        // Copies the row id from an insert back, so rowId 12 makes getId() return 12 and later
        // update and delete find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActivityStatistics entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityStatistics entity) {
        // A null entity throws NullPointerException here, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
