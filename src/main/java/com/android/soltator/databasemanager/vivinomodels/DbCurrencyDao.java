/*
 * Maps DbCurrency objects to the DB_CURRENCY table, keyed by the text column CODE. bindValues
 * writes the four string fields in column order, the readEntity forms read them back from a cursor
 * at an offset, and attachEntity gives loaded or inserted entities the session. Because the key is
 * text, the SQLite row id from an insert is ignored, and the entity's own code serves as its key.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DB_CURRENCY". */
public class DbCurrencyDao extends AbstractDao<DbCurrency, String> {

    public static final String TABLENAME = "DB_CURRENCY";

    /** Properties of entity DbCurrency; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark CODE as the key. Each ordinal is the bind position
         * minus one and the cursor column minus the offset.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Prefix = new Property(2, String.class, "prefix", false, "PREFIX");
        public final static Property Suffix = new Property(3, String.class, "suffix", false, "SUFFIX");
    }

    public DaoSession daoSession;


    public DbCurrencyDao(DaoConfig config) {
        super(config);
    }

    public DbCurrencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on CODE means that inserting an entity whose code is null fails with a
        // constraint error instead of getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_CURRENCY\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"PREFIX\" TEXT," + // 2: prefix
                "\"SUFFIX\" TEXT);"); // 3: suffix
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_CURRENCY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbCurrency entity) {
        // Clearing stops values from a previous entity leaking into this one; a null field stays
        // unbound and is stored as NULL.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(3, prefix);
        }

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(4, suffix);
        }
    }

    /**
     * Mirror of the method above for SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbCurrency entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(3, prefix);
        }

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(4, suffix);
        }
    }

    @Override
    protected final void attachEntity(DbCurrency entity) {
        super.attachEntity(entity);
        // Without this, the entity's myDao stays null and its delete, update and refresh throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key alone from column offset; a null column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DbCurrency readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds field n in constructor order: code, name, prefix, suffix. NULL
        // columns stay null.
        DbCurrency entity = new DbCurrency( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prefix
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // suffix
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbCurrency entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSuffix(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(DbCurrency entity, long rowId) {
        // rowId is not used: the key is the code already on the entity, so nothing is written
        // back.
        return entity.getCode();
    }

    @Override
    public String getKey(DbCurrency entity) {
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbCurrency entity) {
        // entity must be non-null here, unlike in getKey, which returns null for a null entity.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
