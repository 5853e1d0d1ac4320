/*
 * Maps Badges objects to the BADGES table for greenDAO's AbstractDao. Writes go through
 * bindValues, which puts each non-null field at its column's position. Reads go through
 * readEntity, which builds or fills a Badges from a cursor, starting at a given column offset.
 * After an insert the database row id becomes the entity's key, and attachEntity gives each
 * managed entity the session so that its own delete, update and refresh work. The image Uri
 * crosses the boundary as text through imageConverter in both directions.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import android.net.Uri;
import app.db.converter.UriConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BADGES". */
public class BadgesDao extends AbstractDao<Badges, Long> {

    public static final String TABLENAME = "BADGES";

    /** Properties of entity Badges; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the bind and read positions below,
         * where the bind position is the ordinal plus one; the key column is _id, not LOCAL_ID.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Level = new Property(4, Integer.class, "level", false, "LEVEL");
        /**
         * Typed String rather than Uri because the column holds the converter's text form.
         */
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
    }

    public DaoSession daoSession;

    /**
     * One converter per DAO, shared by every bind and read of the image column.
     */
    public final UriConverter imageConverter = new UriConverter();

    public BadgesDao(DaoConfig config) {
        super(config);
    }

    public BadgesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: local_id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"LEVEL\" INTEGER," + // 4: level
                "\"IMAGE\" TEXT);"); // 5: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGES\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Badges entity) {
        // Clearing first matters because the statement is reused: a field left null here is not
        // bound, so it goes in as SQL NULL instead of the previous entity's value. A null local_id
        // therefore inserts NULL into _id, and SQLite picks the id.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        Uri image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, imageConverter.convertToDatabaseValue(image));
        }
    }

    /**
     * Same mapping as the DatabaseStatement form, for the platform SQLiteStatement; the two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Badges entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        Uri image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, imageConverter.convertToDatabaseValue(image));
        }
    }

    @Override
    protected final void attachEntity(Badges entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and gives it this DAO's session, so its
        // active methods stop throwing.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Badges readEntity(Cursor cursor, int offset) {
        // Each column n is read at offset + n, so with offset 4 (entity columns after four others
        // in a joined row) level comes from column 8. SQL NULLs stay null rather than becoming 0
        // or empty strings.
        Badges entity = new Badges( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // level
            cursor.isNull(offset + 5) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 5)) // image
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Badges entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Badges entity, long rowId) {
        // For a null key, the row id that SQLite assigned is copied into local_id and returned as
        // the key; for example, rowId 17 makes local_id 17.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Badges entity) {
        // A null entity yields a null key; hasKey below has no such guard and needs a non-null
        // entity.
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Badges entity) {
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
