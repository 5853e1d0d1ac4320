/*
 * Maps LastActivity objects to LAST_ACTIVITY for greenDAO's AbstractDao, converting the Date field
 * to and from an INTEGER column of epoch milliseconds. Writes bind entity fields into a reused
 * statement. Reads build or refill entities from a cursor at a given column offset. Inserts copy
 * the new row id back into the entity, and attachEntity hands loaded or inserted entities the
 * session so their own row methods work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "LAST_ACTIVITY". */
public class LastActivityDao extends AbstractDao<LastActivity, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY";

    /** Properties of entity LastActivity; usable for QueryBuilder and for column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Occurred_at = new Property(1, Date.class, "occurred_at", false, "OCCURRED_AT");
    }

    public DaoSession daoSession;


    public LastActivityDao(DaoConfig config) {
        super(config);
    }

    public LastActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so for a NULL key SQLite takes the
        // largest id plus one, and may reuse the id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"OCCURRED_AT\" INTEGER);"); // 1: occurred_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivity entity) {
        // Cleared because the statement is reused; a null id or date must end up NULL, not the
        // value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date occurred_at = entity.getOccurred_at();
        if (occurred_at != null) {
            // getTime gives milliseconds since 1970 UTC; a Date one second after that instant is
            // stored as 1000.
            stmt.bindLong(2, occurred_at.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date occurred_at = entity.getOccurred_at();
        if (occurred_at != null) {
            stmt.bindLong(2, occurred_at.getTime());
        }
    }

    @Override
    protected final void attachEntity(LastActivity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LastActivity readEntity(Cursor cursor, int offset) {
        // The isNull check keeps a NULL column as a null date; without it getLong would give 0 and
        // so a Date at the epoch.
        LastActivity entity = new LastActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // occurred_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastActivity entity, int offset) {
        // Refreshes an object already in memory, overwriting both fields, including setting the
        // date back to null for a NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOccurred_at(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(LastActivity entity, long rowId) {
        // Stores the row id SQLite assigned, which equals the ID column, so later update and
        // delete can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastActivity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastActivity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
