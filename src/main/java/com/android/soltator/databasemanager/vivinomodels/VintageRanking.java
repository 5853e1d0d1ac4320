/*
 * Holds one vintage's rankings at region, country, global and winery level; the id is shared with
 * VINTAGE, since VintageDao joins VINTAGE_RANKING on ID. The delete, refresh and update methods
 * forward to myDao, which is set only through __setDaoSession, and they throw DaoException when it
 * is unset. The class is Serializable, but the session and DAO fields are transient, so a
 * deserialized copy stays detached until a session is set again.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.RankingItem;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VINTAGE_RANKING".
 */
public class VintageRanking implements Serializable {

    public long id;
    public RankingItem region;
    public RankingItem country;
    public RankingItem global;
    public RankingItem winery;

    /**
     * Transient, so the session is not serialized along with the ranking data.
     */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient VintageRankingDao myDao;

    public static final long serialVersionUID = 1112472456722776147L;

    public VintageRanking() {
    }

    public VintageRanking(long id) {
        this.id = id;
    }

    public VintageRanking(long id, RankingItem region, RankingItem country, RankingItem global, RankingItem winery) {
        this.id = id;
        this.region = region;
        this.country = country;
        this.global = global;
        this.winery = winery;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, detaching the entity so the three active methods
        // throw.
        myDao = daoSession != null ? daoSession.getVintageRankingDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RankingItem getRegion() {
        return region;
    }

    public void setRegion(RankingItem region) {
        this.region = region;
    }

    public RankingItem getCountry() {
        return country;
    }

    public void setCountry(RankingItem country) {
        this.country = country;
    }

    public RankingItem getGlobal() {
        return global;
    }

    public void setGlobal(RankingItem global) {
        this.global = global;
    }

    public RankingItem getWinery() {
        return winery;
    }

    public void setWinery(RankingItem winery) {
        this.winery = winery;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)} on the entity's primary key.  */
    public void delete() {
        // Calling these on a new or deserialized instance fails here until a session has been
        // attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)} on the entity's primary key.  */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)} on the entity's primary key.  */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

}
