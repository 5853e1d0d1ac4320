/*
 * Maps UserNotification objects to and from the USER_NOTIFICATION table with greenDAO's
 * AbstractDao. Most fields are stored directly. The NotificationCategory is stored as the string
 * produced by categoryConverter, and the Uri large icon as the string produced by
 * largeIconConverter, with the reverse conversions applied when reading. ID is the key: a
 * notification inserted without one takes the rowid SQLite assigns, and updateKeyAfterInsert
 * writes that id back. Entities that are read or inserted receive the DaoSession.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import android.net.Uri;
import app.db.converter.NotificationCategoryConverter;
import app.db.converter.UriConverter;
import com.android.soltator.databasemanager.othermodels.NotificationCategory;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_NOTIFICATION". */
public class UserNotificationDao extends AbstractDao<UserNotification, Long> {

    public static final String TABLENAME = "USER_NOTIFICATION";

    /** Properties of entity UserNotification; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals equal the cursor offsets in readEntity and are one less than the parameter
         * indices in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Typed String because that is the stored form; the entity holds a NotificationCategory.
         */
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property RelatedUserId = new Property(2, Long.class, "relatedUserId", false, "RELATED_USER_ID");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property FormattedMessage = new Property(4, String.class, "formattedMessage", false, "FORMATTED_MESSAGE");
        /**
         * Typed String for the stored form; the entity holds a Uri.
         */
        public final static Property LargeIcon = new Property(5, String.class, "largeIcon", false, "LARGE_ICON");
        public final static Property Created_at = new Property(6, Date.class, "created_at", false, "CREATED_AT");
        /**
         * Both dates are stored as INTEGER millisecond counts from Date.getTime().
         */
        public final static Property Device_sent_at = new Property(7, Date.class, "device_sent_at", false, "DEVICE_SENT_AT");
    }

    public DaoSession daoSession;

    /**
     * One pair of converters per DAO, shared by the binding and reading paths. They only ever
     * receive non-null values, because null fields and NULL columns are skipped before conversion.
     */
    public final NotificationCategoryConverter categoryConverter = new NotificationCategoryConverter();
    public final UriConverter largeIconConverter = new UriConverter();

    public UserNotificationDao(DaoConfig config) {
        super(config);
    }

    public UserNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY aliases the SQLite rowid. No column is NOT NULL, so any field may
        // be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_NOTIFICATION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: category
                "\"RELATED_USER_ID\" INTEGER," + // 2: relatedUserId
                "\"MESSAGE\" TEXT," + // 3: message
                "\"FORMATTED_MESSAGE\" TEXT," + // 4: formattedMessage
                "\"LARGE_ICON\" TEXT," + // 5: largeIcon
                "\"CREATED_AT\" INTEGER," + // 6: created_at
                "\"DEVICE_SENT_AT\" INTEGER);"); // 7: device_sent_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_NOTIFICATION\"");
    }

    /**
     * clearBindings resets every parameter, so null fields that are skipped below go in as NULL
     * rather than keeping values from the previous entity on the reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserNotification entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        NotificationCategory category = entity.getCategory();
        if (category != null) {
            // A null category never reaches the converter; it is left unbound and stored as NULL.
            stmt.bindString(2, categoryConverter.convertToDatabaseValue(category));
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(3, relatedUserId);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String formattedMessage = entity.getFormattedMessage();
        if (formattedMessage != null) {
            stmt.bindString(5, formattedMessage);
        }

        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            // Only a non-null Uri is converted; the converter's string is what the LARGE_ICON
            // column holds.
            stmt.bindString(6, largeIconConverter.convertToDatabaseValue(largeIcon));
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Bound as milliseconds, so a Date of 2500 ms is stored as 2500.
            stmt.bindLong(7, created_at.getTime());
        }

        Date device_sent_at = entity.getDevice_sent_at();
        if (device_sent_at != null) {
            stmt.bindLong(8, device_sent_at.getTime());
        }
    }

    /**
     * Must use the same indices and conversions as the DatabaseStatement overload, so rows match
     * whichever path writes them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserNotification entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        NotificationCategory category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, categoryConverter.convertToDatabaseValue(category));
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(3, relatedUserId);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String formattedMessage = entity.getFormattedMessage();
        if (formattedMessage != null) {
            stmt.bindString(5, formattedMessage);
        }

        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(6, largeIconConverter.convertToDatabaseValue(largeIcon));
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }

        Date device_sent_at = entity.getDevice_sent_at();
        if (device_sent_at != null) {
            stmt.bindLong(8, device_sent_at.getTime());
        }
    }

    @Override
    protected final void attachEntity(UserNotification entity) {
        super.attachEntity(entity);
        // Gives the entity the session so that its own DAO-backed operations can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of the ID column in the cursor. Each NULL column yields a null field and
     * is never passed to a converter; non-null category and icon strings are converted back to
     * their entity types.
     */
    @Override
    public UserNotification readEntity(Cursor cursor, int offset) {
        UserNotification entity = new UserNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 1)), // category
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // relatedUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // formattedMessage
            cursor.isNull(offset + 5) ? null : largeIconConverter.convertToEntityProperty(cursor.getString(offset + 5)), // largeIcon
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // created_at
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // device_sent_at
        );
        return entity;
    }

    /**
     * Refills an existing object from the same layout, overwriting every field, with null where
     * the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UserNotification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setRelatedUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormattedMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLargeIcon(cursor.isNull(offset + 5) ? null : largeIconConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setDevice_sent_at(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserNotification entity, long rowId) {
        // Stores the rowid SQLite assigned as the id; for example, rowid 7 becomes id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserNotification entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so unlike getKey it needs a non-null argument.
     */
    @Override
    public boolean hasKey(UserNotification entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
