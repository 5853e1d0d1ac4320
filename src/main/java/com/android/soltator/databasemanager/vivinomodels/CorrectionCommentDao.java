/*
 * Maps CorrectionComment entities to rows of a two-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable long that is also the table's primary key. The static
 * createTable and dropTable hand their DDL pieces to CommonHelpers. Writes go through bindValues,
 * which fills statement parameters 1 and 2. Reads go through readKey and readEntity, which take
 * columns offset and offset+1 from a cursor. After an insert the row id is written back into the
 * entity as its key, and attachEntity gives the entity this DAO's session. The column order in
 * Properties, the CREATE TABLE text, the binds and the reads must stay in step.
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

public class CorrectionCommentDao extends AbstractDao<CorrectionComment, Long> {

    public static final String TABLENAME = "CORRECTION_COMMENT";

    /**
     * Properties of entity CorrectionComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal equals its bind index minus one
         * and its cursor offset from the start of the row.
         */
        public final static Property LocalUserVintageId = new Property(0, Long.class, "localUserVintageId", true, "LOCAL_USER_VINTAGE_ID");
        public final static Property Comment = new Property(1, String.class, "comment", false, "COMMENT");
    }

    /**
     * Session handed to every attached entity; it stays null when the single-argument constructor
     * is used.
     */
    public DaoSession daoSession;


    public CorrectionCommentDao(DaoConfig config) {
        super(config);
    }
    
    public CorrectionCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, giving a plain CREATE TABLE, which SQLite
        // rejects if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.execSql("CREATE TABLE ", constraint,
                "\"CORRECTION_COMMENT\" (" +
                "\"LOCAL_USER_VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: localUserVintageId
                "\"COMMENT\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.execSqlBuilder(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CORRECTION_COMMENT\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CorrectionComment entity) {
        // Cleared first because a null field below is simply not bound, so it must be left as NULL
        // rather than keep a value from the statement's earlier use.
        stmt.clearBindings();

        Long localUserVintageId = entity.getLocalUserVintageId();
        if (localUserVintageId != null) {
            stmt.bindLong(1, localUserVintageId);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CorrectionComment entity) {
        // Same binding as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();

        Long localUserVintageId = entity.getLocalUserVintageId();
        if (localUserVintageId != null) {
            stmt.bindLong(1, localUserVintageId);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CorrectionComment readEntity(Cursor cursor, int offset) {
        CorrectionComment entity = new CorrectionComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localUserVintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // comment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CorrectionComment entity, int offset) {
        // Fills an existing instance in place, as a refresh does, using the same column order as
        // the constructor call above.
        entity.setLocalUserVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CorrectionComment entity, long rowId) {
        // The key column is INTEGER PRIMARY KEY, so SQLite's row id is the key itself; an entity
        // inserted with a null id that SQLite stores as row 12 ends up with id 12.
        entity.setLocalUserVintageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CorrectionComment entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLocalUserVintageId();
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
    public final void attachEntity(CorrectionComment entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so the entity holds this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(CorrectionComment entity) {
        // A null id counts as no key, letting an insert have SQLite assign one.
        return entity.getLocalUserVintageId() != null;
    }

}
