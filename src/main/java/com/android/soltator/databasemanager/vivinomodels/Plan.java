/*
 * Holds one PLAN row as a serializable entity with public fields and matching accessors. The
 * entity is tied to a DAO only through __setDaoSession, which the DAO layer calls when it loads or
 * inserts the entity. After that, delete, update and refresh forward to PlanDao; before it, they
 * throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.Term;
import java.util.Currency;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "PLAN". */
public class Plan implements java.io.Serializable {

    /**
     * Nullable wrapper, so a new plan that has not been inserted can carry no key. The
     * single-argument constructor sets only this field.
     */
    public Long table_id;
    public String id;
    /**
     * Primitive float, so it is 0 rather than null when never set.
     */
    public float price_with_tax;
    public Currency currency;
    public Term renewal_period;
    public Long premiumSubscriptionId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient PlanDao myDao;

    public Plan() {
    }

    public Plan(Long table_id) {
        this.table_id = table_id;
    }

    public Plan(Long table_id, String id, float price_with_tax, Currency currency, Term renewal_period, Long premiumSubscriptionId) {
        this.table_id = table_id;
        this.id = id;
        this.price_with_tax = price_with_tax;
        this.currency = currency;
        this.renewal_period = renewal_period;
        this.premiumSubscriptionId = premiumSubscriptionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao. delete, update and refresh then fail with DaoException
        // instead of reaching a DAO from an earlier session.
        myDao = daoSession != null ? daoSession.getPlanDao() : null;
    }

    public Long getTable_id() {
        return table_id;
    }

    public void setTable_id(Long table_id) {
        this.table_id = table_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getPrice_with_tax() {
        return price_with_tax;
    }

    public void setPrice_with_tax(float price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Term getRenewal_period() {
        return renewal_period;
    }

    public void setRenewal_period(Term renewal_period) {
        this.renewal_period = renewal_period;
    }

    public Long getPremiumSubscriptionId() {
        return premiumSubscriptionId;
    }

    public void setPremiumSubscriptionId(Long premiumSubscriptionId) {
        this.premiumSubscriptionId = premiumSubscriptionId;
    }

    public void delete() {
        // Guards every active operation, because an entity built by a constructor and never
        // attached has no DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
