/*
 * Maps Notification to the NOTIFICATION table, whose key column is named _id and uses
 * AUTOINCREMENT. groupId and typeId are NOT NULL integers and are always bound. The two Boolean
 * flags are nullable and stored as INTEGER 1, 0 or NULL. They are read back with the NULL check
 * first, so all three states survive a round trip. Properties, createTable, bind indexes 1 to 5
 * and cursor offsets 0 to 4 share one column order.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "NOTIFICATION". */
public class NotificationDao extends AbstractDao<Notification, Long> {

    public static final String TABLENAME = "NOTIFICATION";

    /** Properties of entity Notification; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The key column is named _id, so queries should use this property's column name rather
         * than a literal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public final static Property DeliverDevice = new Property(3, Boolean.class, "deliverDevice", false, "DELIVER_DEVICE");
        public final static Property DeliverEmail = new Property(4, Boolean.class, "deliverEmail", false, "DELIVER_EMAIL");
    }

    public DaoSession daoSession;


    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"TYPE_ID\" INTEGER NOT NULL," + // 2: typeId
                "\"DELIVER_DEVICE\" INTEGER," + // 3: deliverDevice
                "\"DELIVER_EMAIL\" INTEGER);"); // 4: deliverEmail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Clearing first is what turns a null id or null flag into NULL; otherwise a reused
        // statement would keep the previous notification's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getTypeId());

        Boolean deliverDevice = entity.getDeliverDevice();
        if (deliverDevice != null) {
            // A null flag is skipped so the column stays NULL; true binds 1 and false binds 0.
            stmt.bindLong(4, deliverDevice ? 1L : 0L);
        }

        Boolean deliverEmail = entity.getDeliverEmail();
        if (deliverEmail != null) {
            stmt.bindLong(5, deliverEmail ? 1L : 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getTypeId());

        Boolean deliverDevice = entity.getDeliverDevice();
        if (deliverDevice != null) {
            stmt.bindLong(4, deliverDevice ? 1L : 0L);
        }

        Boolean deliverEmail = entity.getDeliverEmail();
        if (deliverEmail != null) {
            stmt.bindLong(5, deliverEmail ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(Notification entity) {
        super.attachEntity(entity);
        // Gives each attached notification its session so its delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // groupId
            cursor.getInt(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // deliverDevice
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // deliverEmail
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // GROUP_ID is NOT NULL, so it is read without a null check.
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setDeliverDevice(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDeliverEmail(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        // Copies the rowid into the entity. With AUTOINCREMENT on _id, a first insert with id null
        // into a new table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Notification entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        // Throws NullPointerException for a null entity; a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
