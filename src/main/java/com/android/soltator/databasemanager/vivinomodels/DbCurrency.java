/*
 * Holds one currency: a code, which is the key, plus a name and the prefix and suffix text.
 * DbCurrencyDao fills these fields by column and attaches the session. After that, delete, update
 * and refresh forward to that DAO; before that they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "DB_CURRENCY". */
public class DbCurrency implements java.io.Serializable {

    /**
     * Primary key chosen by the caller, not by the database; the table declares it NOT NULL, so it
     * must be set before insert.
     */
    public String code;
    public String name;
    public String prefix;
    public String suffix;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient DbCurrencyDao myDao;

    public DbCurrency() {
    }

    public DbCurrency(String code) {
        this.code = code;
    }

    public DbCurrency(String code, String name, String prefix, String suffix) {
        this.code = code;
        this.name = name;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so the active methods below throw.
        myDao = daoSession != null ? daoSession.getDbCurrencyDao() : null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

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

    /**
     * Reloads the fields from the stored row whose code matches this one.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
