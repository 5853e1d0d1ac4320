/*
 * Maps UserPriceRange objects to and from USER_PRICE_RANGE through greenDAO's AbstractDao.
 * bindValues writes the four fields as numbered parameters for inserts and updates, and the
 * readEntity pair reads them back from cursor columns. When an entity is inserted without an id,
 * updateKeyAfterInsert copies the rowid SQLite assigned back into it. Entities that are loaded or
 * inserted get the DaoSession, so their own delete, update and refresh calls work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_PRICE_RANGE". */
public class UserPriceRangeDao extends AbstractDao<UserPriceRange, Long> {

    public static final String TABLENAME = "USER_PRICE_RANGE";

    /** Properties of entity UserPriceRange; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals equal the cursor offsets in readEntity and are one less than the parameter
         * indices in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Boxed Float so an amount can be null; the REAL column stores it as a double.
         */
        public final static Property From_amount = new Property(1, Float.class, "from_amount", false, "FROM_AMOUNT");
        public final static Property To_amount = new Property(2, Float.class, "to_amount", false, "TO_AMOUNT");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
    }

    /**
     * Set only by the two-argument constructor and passed to entities in attachEntity.
     */
    public DaoSession daoSession;


    public UserPriceRangeDao(DaoConfig config) {
        super(config);
    }

    public UserPriceRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert without an id still gets
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PRICE_RANGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"FROM_AMOUNT\" REAL," + // 1: from_amount
                "\"TO_AMOUNT\" REAL," + // 2: to_amount
                "\"CURRENCY\" TEXT);"); // 3: currency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PRICE_RANGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPriceRange entity) {
        // Resets every parameter, so fields skipped because they are null are stored as NULL, not
        // as values left from the last entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float from_amount = entity.getFrom_amount();
        if (from_amount != null) {
            // The Float unboxes and widens to double, so 9.99f is bound as the double nearest that
            // float (about 9.9899998), not exactly 9.99.
            stmt.bindDouble(2, from_amount);
        }

        Float to_amount = entity.getTo_amount();
        if (to_amount != null) {
            stmt.bindDouble(3, to_amount);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currency);
        }
    }

    /**
     * Must bind the same indices as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPriceRange entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float from_amount = entity.getFrom_amount();
        if (from_amount != null) {
            stmt.bindDouble(2, from_amount);
        }

        Float to_amount = entity.getTo_amount();
        if (to_amount != null) {
            stmt.bindDouble(3, to_amount);
        }

        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currency);
        }
    }

    @Override
    protected final void attachEntity(UserPriceRange entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the ID column's index in the cursor. The amounts come back through getFloat, which
     * narrows the stored REAL, and a NULL gives null rather than a number.
     */
    @Override
    public UserPriceRange readEntity(Cursor cursor, int offset) {
        UserPriceRange entity = new UserPriceRange( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // from_amount
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // to_amount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // currency
        );
        return entity;
    }

    /**
     * Refills an existing object in place, overwriting all four fields.
     */
    @Override
    public void readEntity(Cursor cursor, UserPriceRange entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom_amount(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setTo_amount(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserPriceRange entity, long rowId) {
        // Stores the rowid SQLite assigned as the id; for example, rowid 3 becomes id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPriceRange entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPriceRange entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
