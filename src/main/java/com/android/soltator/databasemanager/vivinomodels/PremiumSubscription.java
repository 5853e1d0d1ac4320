/*
 * Holds one PREMIUM_SUBSCRIPTION row and, once its DAO passes a session to __setDaoSession, lets
 * it load its plans and delete, update or refresh itself. getAvailable_plans asks PlanDao for the
 * plans whose subscription id equals this id and caches the list until resetAvailable_plans clears
 * it. The session-backed methods throw DaoException while the entity has no session.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.SubscriptionName;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/** 
 * Entity mapped to table "PREMIUM_SUBSCRIPTION".
 */
public class PremiumSubscription implements java.io.Serializable {

    public static final long serialVersionUID = 1126472456722776147L;
    public Long id;
    public java.util.Date valid_until;
    public SubscriptionName name;
    public String customer_id;
    public boolean auto_renewable;
    public boolean can_trial;
    public int trial_period;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient PremiumSubscriptionDao myDao;

    /**
     * Null means not loaded yet; a loaded empty list counts as loaded and is not queried again.
     */
    public List<Plan> available_plans;

    public PremiumSubscription() {
    }

    public PremiumSubscription(Long id) {
        this.id = id;
    }

    /**
     * Sets only the column fields; daoSession, myDao and available_plans stay unset until
     * __setDaoSession and the first getAvailable_plans call.
     */
    public PremiumSubscription(Long id, java.util.Date valid_until, SubscriptionName name, String customer_id, boolean auto_renewable, boolean can_trial, int trial_period) {
        this.id = id;
        this.valid_until = valid_until;
        this.name = name;
        this.customer_id = customer_id;
        this.auto_renewable = auto_renewable;
        this.can_trial = can_trial;
        this.trial_period = trial_period;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getValid_until() {
        return valid_until;
    }

    public void setValid_until(java.util.Date valid_until) {
        this.valid_until = valid_until;
    }

    public SubscriptionName getName() {
        return name;
    }

    public void setName(SubscriptionName name) {
        this.name = name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public boolean getAuto_renewable() {
        return auto_renewable;
    }

    public void setAuto_renewable(boolean auto_renewable) {
        this.auto_renewable = auto_renewable;
    }

    /**
     * Boxed overload; a null argument throws NullPointerException when unboxed into the primitive
     * field.
     */
    public void setAuto_renewable(Boolean auto_renewable) {
        this.auto_renewable = auto_renewable;
    }

    public boolean getCan_trial() {
        return can_trial;
    }

    public void setCan_trial(boolean can_trial) {
        this.can_trial = can_trial;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getTrial_period() {
        return trial_period;
    }

    public void setTrial_period(int trial_period) {
        this.trial_period = trial_period;
    }

    public void setTrial_period(Integer trial_period) {
        this.trial_period = trial_period;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session clears myDao too, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getPremiumSubscriptionDao() : null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Plan> getAvailable_plans() {
        if (available_plans == null) {
            final DaoSession daoSession = this.daoSession;
            if(daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlanDao targetDao = daoSession.getPlanDao();
            // The query runs before the lock is taken; if two threads race, the re-check below
            // keeps whichever list was stored first and discards the other.
            List<Plan> available_plansNew = targetDao._queryPremiumSubscription_Available_plans(id);
            synchronized (this) {
                if(available_plans == null) {
                    available_plans = available_plansNew;
                }
            }
        }
        return available_plans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAvailable_plans() {
        // Takes the same lock as the store in getAvailable_plans, so the next get call sees null
        // and queries PlanDao again.
        available_plans = null;
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so an entity built with a
        // constructor and never attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
