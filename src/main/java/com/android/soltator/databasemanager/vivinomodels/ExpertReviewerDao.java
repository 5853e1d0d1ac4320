/*
 * Translates ExpertReviewer objects to and from EXPERT_REVIEWER rows for the greenDAO base class.
 * The column order of id, name and initials is shared by Properties, createTable, the 1-based
 * statement bindings and the cursor offsets, so any column change must touch all four. The DAO
 * also gives each entity passed through attachEntity the session, so it can delete, update and
 * refresh itself.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "EXPERT_REVIEWER". */
public class ExpertReviewerDao extends AbstractDao<ExpertReviewer, Long> {

    public static final String TABLENAME = "EXPERT_REVIEWER";

    /** Properties of entity ExpertReviewer; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The key column is named "ID" here, not "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Initials = new Property(2, String.class, "initials", false, "INITIALS");
    }

    public DaoSession daoSession;


    public ExpertReviewerDao(DaoConfig config) {
        super(config);
    }

    public ExpertReviewerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT means SQLite assigns a fresh rowid when id is
        // NULL, but ids of deleted rows may be reused; name and initials may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPERT_REVIEWER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"INITIALS\" TEXT);"); // 2: initials
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPERT_REVIEWER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpertReviewer entity) {
        // Clearing matters because a null name or null initials are left unbound, and a reused
        // statement would otherwise keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bound only when set, so a new reviewer without an id gets one from SQLite.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(3, initials);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for SQLiteStatement; keep both identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpertReviewer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(3, initials);
        }
    }

    @Override
    protected final void attachEntity(ExpertReviewer entity) {
        super.attachEntity(entity);
        // Done after the base attach so the entity's active operations find their DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExpertReviewer readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read is guarded with isNull; the offset lets this DAO
        // read its columns from inside a wider joined row.
        ExpertReviewer entity = new ExpertReviewer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // initials
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpertReviewer entity, int offset) {
        // Refreshes an existing instance from the cursor using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInitials(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExpertReviewer entity, long rowId) {
        // Writes the SQLite row id back, so a reviewer inserted with a null id carries its new key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExpertReviewer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpertReviewer entity) {
        // True when the reviewer has an id, whether the caller gave it or an insert assigned it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
