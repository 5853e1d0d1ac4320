/*
 * Maps Merchant to the MERCHANT table, with a Long id that becomes SQLite's rowid. Every other
 * column is nullable. bindValues skips null fields after clearBindings so they are stored as NULL.
 * readEntity checks isNull before each read so NULL comes back as null, not 0 or an empty value.
 * The created date is stored as epoch milliseconds. The eight columns keep one order across
 * Properties, createTable, bind indexes 1 to 8 and cursor offsets 0 to 7, and IMAGE_ID holds the
 * key Merchant uses to load its WineImage.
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

/** DAO for table "MERCHANT". */
public class MerchantDao extends AbstractDao<Merchant, Long> {

    public static final String TABLENAME = "MERCHANT";

    /** Properties of entity Merchant; usable for QueryBuilder and for column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        /**
         * The Date property maps to an INTEGER column holding getTime() milliseconds.
         */
        public final static Property Created = new Property(6, Date.class, "created", false, "CREATED");
        public final static Property Image_id = new Property(7, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Session handed to each attached Merchant; without it, getWineImage on a loaded merchant
     * throws.
     */
    public DaoSession daoSession;


    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There are no NOT NULL constraints, so any field may be saved as null.
        db.execSQL("CREATE TABLE " + constraint + "\"MERCHANT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATE\" TEXT," + // 4: state
                "\"STATUS\" INTEGER," + // 5: status
                "\"CREATED\" INTEGER," + // 6: created
                "\"IMAGE_ID\" TEXT);"); // 7: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERCHANT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Merchant entity) {
        // Needed because null fields are skipped rather than bound; without clearing, a reused
        // statement would keep the previous merchant's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer unboxes and widens to long; for example, status 3 binds as 3L, and
            // readEntity reads it back with getInt.
            stmt.bindLong(6, status);
        }

        Date created = entity.getCreated();
        if (created != null) {
            // For example, a Date one second past the epoch binds as 1000, and readEntity rebuilds
            // it with new Date(1000).
            stmt.bindLong(7, created.getTime());
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform SQLiteStatement; its indexes must
     * match exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Merchant entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(7, created.getTime());
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }
    }

    @Override
    protected final void attachEntity(Merchant entity) {
        super.attachEntity(entity);
        // Without this, the merchant's lazy image lookup and its delete, update and refresh would
        // throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        // offset is the first of this table's columns in the row, so the entity can be read from a
        // cursor where other columns come first; with offset 5, image_id is read from column 12.
        Merchant entity = new Merchant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // created
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // A NULL CREATED column yields a null Date, never the epoch.
        entity.setCreated(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        // Sets only the key. The cached wineImage is kept, and getWineImage reloads it only if
        // this key differs from the one it last resolved.
        entity.setImage_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // Writes the assigned rowid back, so a merchant inserted with id null has getId() set
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Merchant entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Merchant entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
