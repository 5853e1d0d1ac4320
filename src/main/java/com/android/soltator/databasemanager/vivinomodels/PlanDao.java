/*
 * Maps Plan entities to and from the PLAN table for greenDAO. createTable and dropTable manage the
 * schema, and bindValues writes an entity's six fields into statement parameters 1–6 in column
 * order. The readEntity methods read them back from a cursor, starting at a given column offset.
 * Currency and Term values pass through the converter fields in both directions, and null object
 * fields are left as SQL NULLs. After an insert the row id is copied into table_id, which every
 * key method reads, and _queryPremiumSubscription_Available_plans lists the rows whose
 * PREMIUM_SUBSCRIPTION_ID matches a given subscription, reusing one built query.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.Term;

import app.helpers.CommonHelpers;
import app.db.converter.CurrencyConverter;
import app.db.converter.TermConverter;

import java.util.Currency;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "PLAN".
*/
public class PlanDao extends AbstractDao<Plan, Long> {

    public static final String TABLENAME = "PLAN";
    /**
     * Both bindValues overloads and both readEntity methods use this converter, so a Currency is
     * written and read back in the same text form; the Term converter on the next line works the
     * same way for renewal_period.
     */
    public final CurrencyConverter currencyConverter = new CurrencyConverter();
    public final TermConverter renewal_periodConverter = new TermConverter();


    /** Query Plans for the relation with PremiumSubscription. */
    public Query<Plan> premiumSubscription_Available_plansQuery;

    /** Properties of entity Plan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–5 are the cursor offsets used in readEntity and one less than the statement
         * indexes in bindValues; table_id maps to column ID and id maps to STRIPE_ID.
         */
        public final static Property Table_id = new Property(0, Long.class, "table_id", true, "ID");
        public final static Property Id = new Property(1, String.class, "id", false, "STRIPE_ID");
        public final static Property Price_with_tax = new Property(2, float.class, "price_with_tax", false, "PRICE_WITH_TAX");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
        public final static Property Renewal_period = new Property(4, String.class, "renewal_period", false, "RENEWAL_PERIOD");
        public final static Property PremiumSubscriptionId = new Property(5, Long.class, "premiumSubscriptionId", false, "PREMIUM_SUBSCRIPTION_ID");
    }
    
    /**
     * Handed to every attached Plan in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    public DaoSession daoSession;

    public PlanDao(DaoConfig config) {
        super(config);
    }
    
    public PlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
    	// Column order here must match the Properties ordinals and the bind indexes, because
    	// readEntity reads by position; PRICE_WITH_TAX is NOT NULL since its primitive field is
    	// always bound.
    	CommonHelpers.executeSql("CREATE TABLE ", ifNotExists? "IF NOT EXISTS ":"", "\"PLAN\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: table_id
                "\"STRIPE_ID\" TEXT," + // 1: id
                "\"PRICE_WITH_TAX\" REAL NOT NULL ," + // 2: price_with_tax
                "\"CURRENCY\" TEXT," + // 3: currency
                "\"RENEWAL_PERIOD\" TEXT," + // 4: renewal_period
                "\"PREMIUM_SUBSCRIPTION_ID\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecuteSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"PLAN\"", db);
    }
    
    @Override
    public final void bindValues(DatabaseStatement stmt, Plan entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL; without it a reused statement would keep, for example, the previous entity's
        // STRIPE_ID.
        stmt.clearBindings();
 
        Long table_id = entity.getTable_id();
        if (table_id != null) {
            stmt.bindLong(1, table_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Always bound because the float cannot be null; it widens to double here and readEntity
        // narrows it back with getFloat.
        stmt.bindDouble(3, entity.getPrice_with_tax());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Term renewal_period = entity.getRenewal_period();
        if (renewal_period != null) {
            stmt.bindString(5, renewal_periodConverter.convertToDatabaseValue(renewal_period));
        }
 
        Long premiumSubscriptionId = entity.getPremiumSubscriptionId();
        if (premiumSubscriptionId != null) {
            stmt.bindLong(6, premiumSubscriptionId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Plan entity) {
        // Same bindings as the DatabaseStatement overload, so a new column has to be added to
        // both.
        stmt.clearBindings();
 
        Long table_id = entity.getTable_id();
        if (table_id != null) {
            stmt.bindLong(1, table_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindDouble(3, entity.getPrice_with_tax());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Term renewal_period = entity.getRenewal_period();
        if (renewal_period != null) {
            stmt.bindString(5, renewal_periodConverter.convertToDatabaseValue(renewal_period));
        }
 
        Long premiumSubscriptionId = entity.getPremiumSubscriptionId();
        if (premiumSubscriptionId != null) {
            stmt.bindLong(6, premiumSubscriptionId);
        }
    }

    @Override
    public final void attachEntity(Plan entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity and gives it the session it needs to
        // resolve relations.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Plan readEntity(Cursor cursor, int offset) {
        // Arguments follow columns offset+0 to offset+5; each nullable column becomes null when
        // isNull is true, while price_with_tax is read directly.
        Plan entity = new Plan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // table_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getFloat(offset + 2), // price_with_tax
            cursor.isNull(offset + 3) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 3)), // currency
            cursor.isNull(offset + 4) ? null : renewal_periodConverter.convertToEntityProperty(cursor.getString(offset + 4)), // renewal_period
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // premiumSubscriptionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Plan entity, int offset) {
        entity.setTable_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice_with_tax(cursor.getFloat(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setRenewal_period(cursor.isNull(offset + 4) ? null : renewal_periodConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setPremiumSubscriptionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Plan entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, so in SQLite it is the row id; e.g. a Plan inserted
        // with null table_id that lands in row 12 now has table_id 12 and hasKey returns true.
        entity.setTable_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Plan entity) {
        if(entity != null) {
            return entity.getTable_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Plan entity) {
        // Unlike getKey, this dereferences entity without a check, so entity must not be null.
        return entity.getTable_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "available_plans" to-many relationship of PremiumSubscription. */
    public List<Plan> _queryPremiumSubscription_Available_plans(Long premiumSubscriptionId) {
        // The lock only guards building the shared query once; the listing below runs outside it
        // on the per-thread copy.
        synchronized (this) {
            if (premiumSubscription_Available_plansQuery == null) {
                QueryBuilder<Plan> queryBuilder = queryBuilder();
                // eq(null) creates the placeholder parameter at index 0 that setParameter fills
                // with each caller's premiumSubscriptionId.
                queryBuilder.where(Properties.PremiumSubscriptionId.eq(null));
                premiumSubscription_Available_plansQuery = queryBuilder.build();
            }
        }
        Query<Plan> query = premiumSubscription_Available_plansQuery.forCurrentThread();
        query.setParameter(0, premiumSubscriptionId);
        return query.list();
    }

}
