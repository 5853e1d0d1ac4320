/*
 * Maps OtherFollowers objects to the OTHER_FOLLOWERS table for greenDAO's AbstractDao. The key
 * column is named _id rather than ID and is AUTOINCREMENT, so SQLite never reuses the id of a
 * deleted row. Column positions come from the Properties ordinals, which set both the 1-based bind
 * index and the cursor offset used when reading. Apart from the key, request_status is the only
 * optional column. It is stored as text produced by RequestStatusTypeConverter.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.RequestStatusTypeConverter;
import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "OTHER_FOLLOWERS". */
public class OtherFollowersDao extends AbstractDao<OtherFollowers, Long> {

    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /** Properties of entity OtherFollowers; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Maps the local_id field to the _id column; ordinal 0 gives bind index 1 and cursor
         * offset + 0.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property FollowerId = new Property(2, long.class, "followerId", false, "FOLLOWER_ID");
        public final static Property Is_follow = new Property(3, boolean.class, "is_follow", false, "IS_FOLLOW");
        /**
         * Typed String because the column holds the converter's text output.
         */
        public final static Property Request_status = new Property(4, String.class, "request_status", false, "REQUEST_STATUS");
    }

    public DaoSession daoSession;

    /**
     * Shared by every bind and read; a null status never reaches it, since both directions check
     * for null first.
     */
    public final RequestStatusTypeConverter request_statusConverter = new RequestStatusTypeConverter();

    public OtherFollowersDao(DaoConfig config) {
        super(config);
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite assign an id above any ever used in this table
        // whenever _id is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_FOLLOWERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: local_id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"FOLLOWER_ID\" INTEGER NOT NULL," + // 2: followerId
                "\"IS_FOLLOW\" INTEGER NOT NULL," + // 3: is_follow
                "\"REQUEST_STATUS\" TEXT);"); // 4: request_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_FOLLOWERS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OtherFollowers entity) {
        // Clears leftovers from the previous entity, which matters for the _id and REQUEST_STATUS
        // slots that are skipped when null.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        // The two ids and the flag are primitives, so they are bound on every call, with true as 1
        // and false as 0.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFollowerId());
        stmt.bindLong(4, entity.getIs_follow() ? 1L : 0L);

        RequestStatusType request_status = entity.getRequest_status();
        // A null status skips the bind and leaves parameter 5 NULL, instead of passing null to the
        // converter.
        if (request_status != null) {
            stmt.bindString(5, request_statusConverter.convertToDatabaseValue(request_status));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OtherFollowers entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFollowerId());
        stmt.bindLong(4, entity.getIs_follow() ? 1L : 0L);

        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(5, request_statusConverter.convertToDatabaseValue(request_status));
        }
    }

    @Override
    protected final void attachEntity(OtherFollowers entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OtherFollowers readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus ordinal; the NOT NULL columns skip the isNull check,
        // and is_follow maps any non-zero value to true.
        OtherFollowers entity = new OtherFollowers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // followerId
            cursor.getShort(offset + 3) != 0, // is_follow
            cursor.isNull(offset + 4) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 4)) // request_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherFollowers entity, int offset) {
        // Overwrites every field of an existing instance in place, as refresh requires.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFollowerId(cursor.getLong(offset + 2));
        entity.setIs_follow(cursor.getShort(offset + 3) != 0);
        entity.setRequest_status(cursor.isNull(offset + 4) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(OtherFollowers entity, long rowId) {
        // Stores the AUTOINCREMENT id SQLite produced, so the entity can be updated or deleted by
        // key afterwards.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OtherFollowers entity) {
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OtherFollowers entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
