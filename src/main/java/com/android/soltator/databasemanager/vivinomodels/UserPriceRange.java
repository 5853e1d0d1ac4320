/*
 * Holds a price range with an optional lower amount, an optional upper amount and a currency
 * string, stored in USER_PRICE_RANGE. Once attached to a DaoSession it can delete, update or
 * refresh its own row.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "USER_PRICE_RANGE". */
public class UserPriceRange implements java.io.Serializable {

    public Long id;
    /**
     * Both ends are boxed Floats, so either may be null and is then stored as NULL.
     */
    public Float from_amount;
    public Float to_amount;
    public String currency;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserPriceRangeDao myDao;

    public UserPriceRange() {
    }

    public UserPriceRange(Long id) {
        this.id = id;
    }

    public UserPriceRange(Long id, Float from_amount, Float to_amount, String currency) {
        this.id = id;
        this.from_amount = from_amount;
        this.to_amount = to_amount;
        this.currency = currency;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active methods below then throw.
        myDao = daoSession != null ? daoSession.getUserPriceRangeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getFrom_amount() {
        return from_amount;
    }

    public void setFrom_amount(Float from_amount) {
        this.from_amount = from_amount;
    }

    public Float getTo_amount() {
        return to_amount;
    }

    public void setTo_amount(Float to_amount) {
        this.to_amount = to_amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * delete, update and refresh work only on an attached entity. One created with new that was
     * never inserted or loaded gets a DaoException.
     */
    public void delete() {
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
