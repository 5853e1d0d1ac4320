/*
 * Maps VintageReview to the VINTAGE_REVIEW table with a nullable "_id" key and two required long
 * columns, plus a unique index over (REVIEW_ID, VINTAGE_ID) so a given review–vintage pair can be
 * stored only once. Unlike a table with a NOT NULL key, the key may be left null on insert:
 * bindValues skips it, SQLite picks a rowid, and updateKeyAfterInsert writes that back into the
 * entity. createTable, bindValues (positions 1–3), readEntity (offset+0..2) and Properties must
 * follow the same column order.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VintageReviewDao extends  AbstractDao<VintageReview, Long> {

    public static final String TABLENAME = "VINTAGE_REVIEW";

    public DaoSession daoSession;

    public VintageReviewDao(DaoConfig config) {
        super(config);
    }
    
    public VintageReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
    	String constraint = ifNotExists? "IF NOT EXISTS ":"";
        // "_id" is INTEGER PRIMARY KEY without NOT NULL, so an insert that binds NULL for it gets
        // the next free rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_REVIEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REVIEW_ID\" INTEGER NOT NULL ," + // 1: reviewId
                "\"VINTAGE_ID\" INTEGER NOT NULL );"); // 2: vintageId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VINTAGE_REVIEW_REVIEW_ID_VINTAGE_ID "
                + "ON \"VINTAGE_REVIEW\"" + " (\"REVIEW_ID\" ASC,\"VINTAGE_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VintageReview entity) {
        // Clearing first means a null id below is sent as NULL rather than as the previous
        // entity's key, which is what triggers automatic key assignment.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ids are primitive and always bound; a field that was never set goes in as 0, which
        // the NOT NULL columns accept.
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getVintageId());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VintageReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getVintageId());
    }

    @Override
    public final void attachEntity(VintageReview entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is nullable Long here, so NULL is mapped to null instead of letting getLong
        // return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VintageReview readEntity(Cursor cursor, int offset) {
        VintageReview entity = new VintageReview(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // reviewId
            cursor.getLong(offset + 2) // vintageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.getLong(offset + 1));
        entity.setVintageId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageReview entity, long rowId) {
        // The rowid that SQLite assigned to the inserted row is written back, so an entity
        // inserted with a null id afterwards carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VintageReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageReview entity) {
        // True only once an id has been assigned, either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }    

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Column properties of the VINTAGE_REVIEW table. */
    public static class Properties {
        /**
         * Id is Long.class and maps to the "_id" column, matching the nullable key handling in
         * bindValues and readKey.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ReviewId = new Property(1, long.class, "reviewId", false, "REVIEW_ID");
        public static final Property VintageId = new Property(2, long.class, "vintageId", false, "VINTAGE_ID");
    }
    
}
