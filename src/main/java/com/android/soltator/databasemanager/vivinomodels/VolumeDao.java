/*
 * Maps Volume objects to the VOLUME table with greenDAO's AbstractDao, keyed by the Long ID
 * column. The column ordinals in Properties decide both the 1-based bind index (ordinal + 1) in
 * the two bindValues overloads and the cursor column (offset + ordinal) in readEntity.
 * createTable, Properties and both directions must therefore change together. Inserted rows get
 * their SQLite row id written back into the entity, and each entity the DAO attaches receives the
 * session so its own update, delete and refresh work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "VOLUME". */
public class VolumeDao extends AbstractDao<Volume, Long> {

    public static final String TABLENAME = "VOLUME";

    /** Properties of entity Volume; usable for QueryBuilder and for column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Volume_ml = new Property(2, Integer.class, "volume_ml", false, "VOLUME_ML");
    }

    /**
     * Null with the config-only constructor; attached entities then get no DAO and their active
     * operations throw.
     */
    public DaoSession daoSession;


    public VolumeDao(DaoConfig config) {
        super(config);
    }

    public VolumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's row id, assigned on insert when
        // the entity has none.
        db.execSQL("CREATE TABLE " + constraint + "\"VOLUME\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VOLUME_ML\" INTEGER);"); // 2: volume_ml
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOLUME\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Volume entity) {
        // Clears the previous entity's values so that a null name or volume_ml is written as NULL
        // rather than left over.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer volume_ml = entity.getVolume_ml();
        if (volume_ml != null) {
            // The Integer volume_ml is widened to long for binding at index 3, ordinal 2 plus one.
            stmt.bindLong(3, volume_ml);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Volume entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer volume_ml = entity.getVolume_ml();
        if (volume_ml != null) {
            stmt.bindLong(3, volume_ml);
        }
    }

    @Override
    protected final void attachEntity(Volume entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Volume readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; with offset 0, volume_ml comes from column 2.
        Volume entity = new Volume( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // volume_ml
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Volume entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVolume_ml(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Volume entity, long rowId) {
        // Example: inserting a Volume with a null id that SQLite stores as row 7 sets its id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Volume entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Volume entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
