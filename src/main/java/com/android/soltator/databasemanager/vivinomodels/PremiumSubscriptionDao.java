/*
 * Maps PremiumSubscription entities to the PREMIUM_SUBSCRIPTION table for greenDAO, with a schema,
 * bind methods and read methods that all share one column order. bindValues turns the entity's
 * date into epoch milliseconds, its name into text through nameConverter, and its booleans into 1
 * or 0. The readEntity methods reverse each step, reading a cursor from a given offset. Nullable
 * object fields map to nullable columns, while the three primitive fields map to NOT NULL columns
 * and are always bound. Inserted rows get their row id copied back into id, and attachEntity hands
 * the session to the entity so it can load its plans.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.SubscriptionName;

import app.helpers.CommonHelpers;
import app.db.converter.SubscriptionNameConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "PREMIUM_SUBSCRIPTION".
*/
public class PremiumSubscriptionDao extends AbstractDao<PremiumSubscription, Long> {

    public static final String TABLENAME = "PREMIUM_SUBSCRIPTION";
    /**
     * Used in both directions, so a SubscriptionName written by bindValues reads back through the
     * same converter in readEntity.
     */
    public final SubscriptionNameConverter nameConverter = new SubscriptionNameConverter();

    /** Properties of entity PremiumSubscription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–6 are the cursor offsets in readEntity and one less than the bind indexes;
         * Name is typed String because that is the stored form, not the entity field's type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Valid_until = new Property(1, java.util.Date.class, "valid_until", false, "VALID_UNTIL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Customer_id = new Property(3, String.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Auto_renewable = new Property(4, boolean.class, "auto_renewable", false, "AUTO_RENEWABLE");
        public final static Property Can_trial = new Property(5, boolean.class, "can_trial", false, "CAN_TRIAL");
        public final static Property Trial_period = new Property(6, int.class, "trial_period", false, "TRIAL_PERIOD");
    }
    
    public DaoSession daoSession;

    public PremiumSubscriptionDao(DaoConfig config) {
        super(config);
    }
    
    public PremiumSubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
    	// VALID_UNTIL is INTEGER because dates are stored as millisecond timestamps;
    	// AUTO_RENEWABLE and CAN_TRIAL hold 0 or 1.
    	CommonHelpers.executeSql("CREATE TABLE ", ifNotExists? "IF NOT EXISTS ":"", "\"PREMIUM_SUBSCRIPTION\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALID_UNTIL\" INTEGER," + // 1: valid_until
                "\"NAME\" TEXT," + // 2: name
                "\"CUSTOMER_ID\" TEXT," + // 3: customer_id
                "\"AUTO_RENEWABLE\" INTEGER NOT NULL ," + // 4: auto_renewable
                "\"CAN_TRIAL\" INTEGER NOT NULL ," + // 5: can_trial
                "\"TRIAL_PERIOD\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecuteSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"PREMIUM_SUBSCRIPTION\"", db);
    }
    
    @Override
    public final void bindValues(DatabaseStatement stmt, PremiumSubscription entity) {
        // The nullable fields below are skipped when null, so this clear is what leaves them NULL
        // instead of carrying the previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date valid_until = entity.getValid_until();
        if (valid_until != null) {
            // Stored as Date.getTime(); e.g. a date 1500 ms after the epoch is written as 1500 and
            // rebuilt by readEntity as new Date(1500).
            stmt.bindLong(2, valid_until.getTime());
        }
 
        SubscriptionName name = entity.getName();
        if (name != null) {
            stmt.bindString(3, nameConverter.convertToDatabaseValue(name));
        }
 
        String customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindString(4, customer_id);
        }
        // Booleans are encoded as 1L or 0L; readEntity treats any nonzero value as true.
        stmt.bindLong(5, entity.getAuto_renewable() ? 1L: 0L);
        stmt.bindLong(6, entity.getCan_trial() ? 1L: 0L);
        stmt.bindLong(7, entity.getTrial_period());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PremiumSubscription entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date valid_until = entity.getValid_until();
        if (valid_until != null) {
            stmt.bindLong(2, valid_until.getTime());
        }
 
        SubscriptionName name = entity.getName();
        if (name != null) {
            stmt.bindString(3, nameConverter.convertToDatabaseValue(name));
        }
 
        String customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindString(4, customer_id);
        }
        stmt.bindLong(5, entity.getAuto_renewable() ? 1L: 0L);
        stmt.bindLong(6, entity.getCan_trial() ? 1L: 0L);
        stmt.bindLong(7, entity.getTrial_period());
    }

    @Override
    public final void attachEntity(PremiumSubscription entity) {
        super.attachEntity(entity);
        // Runs after registration so the entity can resolve available_plans and use delete, update
        // and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PremiumSubscription readEntity(Cursor cursor, int offset) {
        // Nullable columns become null through isNull; the three NOT NULL columns are read
        // directly with getShort and getInt.
        PremiumSubscription entity = new PremiumSubscription(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // valid_until
            cursor.isNull(offset + 2) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 2)), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customer_id
            cursor.getShort(offset + 4) != 0, // auto_renewable
            cursor.getShort(offset + 5) != 0, // can_trial
            cursor.getInt(offset + 6) // trial_period
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PremiumSubscription entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills an existing instance through its setters instead of constructing a new one,
        // using the same conversions as the constructor path.
        entity.setValid_until(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setName(cursor.isNull(offset + 2) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setCustomer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuto_renewable(cursor.getShort(offset + 4) != 0);
        entity.setCan_trial(cursor.getShort(offset + 5) != 0);
        entity.setTrial_period(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PremiumSubscription entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so the SQLite row id is the key; writing it back lets getKey
        // and hasKey see it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PremiumSubscription entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PremiumSubscription entity) {
        // Dereferences entity without a check, so unlike getKey it does not accept null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
