/*
 * Carries a winery's name, country and region as nullable strings in one LIGHT_WINERY row. An
 * attached object can delete, update or refresh that row through its DAO. The DAO hands over the
 * session with __setDaoSession; before that, or after it was given null, the three row methods
 * throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "LIGHT_WINERY". */
public class LightWinery implements java.io.Serializable {

    public Long id;
    public String name;
    public String country;
    public String region;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient LightWineryDao myDao;

    public LightWinery() {
    }

    public LightWinery(Long id) {
        this.id = id;
    }

    public LightWinery(Long id, String name, String country, String region) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.region = region;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLightWineryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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
     * Reloads the fields from the row with this id, overwriting unsaved changes.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
