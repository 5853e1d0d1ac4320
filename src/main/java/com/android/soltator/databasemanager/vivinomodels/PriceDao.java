/*
 * Maps Price entities to the PRICE table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema, bindValues writes an entity into an insert or update statement, readEntity
 * builds or refills an entity from a cursor row, and attachEntity passes the session to each
 * entity it handles. Unlike PriceAvailability, several fields here are primitives with NOT NULL
 * columns, so they are always bound and read without a null check. Column order in Properties, the
 * CREATE statement, the bind indices and the cursor offsets must match.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.CurrencyConverter;
import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PRICE". */
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /** Properties of entity Price; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The key column is named _id and declared INTEGER PRIMARY KEY, so SQLite assigns it when
         * a Price is inserted with a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive types double, long, int and boolean mark fields whose columns are NOT NULL
         * in createTable.
         */
        public final static Property Amount = new Property(1, double.class, "amount", false, "AMOUNT");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Bottle_type_id = new Property(3, long.class, "bottle_type_id", false, "BOTTLE_TYPE_ID");
        public final static Property Bottle_quantity = new Property(4, int.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public final static Property Is_verified = new Property(5, boolean.class, "is_verified", false, "IS_VERIFIED");
        public final static Property Expires_at = new Property(6, Date.class, "expires_at", false, "EXPIRES_AT");
        public final static Property Created_at = new Property(7, Date.class, "created_at", false, "CREATED_AT");
        public final static Property LocationId = new Property(8, Long.class, "locationId", false, "LOCATION_ID");
    }

    public DaoSession daoSession;

    /**
     * Turns Currency into the text stored in CURRENCY and back; it is used on every write and read
     * of that column.
     */
    public final CurrencyConverter currencyConverter = new CurrencyConverter();

    public PriceDao(DaoConfig config) {
        super(config);
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is skipped instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AMOUNT\" REAL NOT NULL," + // 1: amount
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"BOTTLE_TYPE_ID\" INTEGER NOT NULL," + // 3: bottle_type_id
                "\"BOTTLE_QUANTITY\" INTEGER NOT NULL," + // 4: bottle_quantity
                "\"IS_VERIFIED\" INTEGER NOT NULL," + // 5: is_verified
                "\"EXPIRES_AT\" INTEGER," + // 6: expires_at
                "\"CREATED_AT\" INTEGER," + // 7: created_at
                "\"LOCATION_ID\" INTEGER);"); // 8: locationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        // Resets every parameter to NULL first, because the statement is reused and the nullable
        // fields below are bound only when non-null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, which satisfies the NOT NULL constraints on
        // AMOUNT, BOTTLE_TYPE_ID, BOTTLE_QUANTITY and IS_VERIFIED.
        stmt.bindDouble(2, entity.getAmount());

        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
        stmt.bindLong(4, entity.getBottle_type_id());
        stmt.bindLong(5, entity.getBottle_quantity());
        // SQLite has no boolean type, so is_verified is stored as 1 or 0. readEntity maps any
        // non-zero value back to true.
        stmt.bindLong(6, entity.getIs_verified() ? 1L : 0L);

        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            // Dates are written as epoch milliseconds from getTime, so EXPIRES_AT and CREATED_AT
            // compare and sort as plain numbers.
            stmt.bindLong(7, expires_at.getTime());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(8, created_at.getTime());
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for Android's SQLiteStatement; keep
     * both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmount());

        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
        stmt.bindLong(4, entity.getBottle_type_id());
        stmt.bindLong(5, entity.getBottle_quantity());
        stmt.bindLong(6, entity.getIs_verified() ? 1L : 0L);

        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(7, expires_at.getTime());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(8, created_at.getTime());
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
    }

    @Override
    protected final void attachEntity(Price entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, so its own delete, update and refresh calls can
        // reach the DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal. Primitive columns skip isNull because the
        // schema forbids NULL there, while id, currency, the dates and locationId map SQL NULL to
        // Java null. For example, a row with IS_VERIFIED 1 and a NULL LOCATION_ID yields
        // is_verified true and locationId null.
        Price entity = new Price( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currency
            cursor.getLong(offset + 3), // bottle_type_id
            cursor.getInt(offset + 4), // bottle_quantity
            cursor.getShort(offset + 5) != 0, // is_verified
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // expires_at
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // created_at
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // locationId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Overwrites every stored field of an existing instance with the row's values, using the
        // same order and conversions as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getDouble(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setBottle_type_id(cursor.getLong(offset + 3));
        entity.setBottle_quantity(cursor.getInt(offset + 4));
        entity.setIs_verified(cursor.getShort(offset + 5) != 0);
        entity.setExpires_at(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setLocationId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Price entity, long rowId) {
        // The rowid returned by the insert is the new _id, because _id is INTEGER PRIMARY KEY. It
        // is written back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Price entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Price entity) {
        // A null id means the Price has not been inserted or given a key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
