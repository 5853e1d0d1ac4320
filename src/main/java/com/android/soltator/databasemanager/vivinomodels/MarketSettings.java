/*
 * Holds one row of the MARKET_SETTINGS table, keyed by a country code string, with two boolean
 * flags. The DAO hands each entity it attaches a session through __setDaoSession, which also
 * caches the matching MarketSettingsDao. delete, update and refresh forward to that DAO. They
 * throw DaoException when no DAO is attached, as on any instance made with new.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "MARKET_SETTINGS". */
public class MarketSettings implements java.io.Serializable {

    public String country_code;
    public boolean has_vc;
    public boolean has_deals;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient MarketSettingsDao myDao;

    public MarketSettings() {
    }

    /**
     * Leaves both flags at the Java default of false, so a row saved from this instance stores 0
     * in HAS_VC and HAS_DEALS.
     */
    public MarketSettings(String country_code) {
        this.country_code = country_code;
    }

    public MarketSettings(String country_code, boolean has_vc, boolean has_deals) {
        this.country_code = country_code;
        this.has_vc = has_vc;
        this.has_deals = has_deals;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity so the active operations
        // below throw.
        myDao = daoSession != null ? daoSession.getMarketSettingsDao() : null;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public boolean getHas_vc() {
        return has_vc;
    }

    public void setHas_vc(boolean has_vc) {
        this.has_vc = has_vc;
    }

    public boolean getHas_deals() {
        return has_deals;
    }

    public void setHas_deals(boolean has_deals) {
        this.has_deals = has_deals;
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

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
