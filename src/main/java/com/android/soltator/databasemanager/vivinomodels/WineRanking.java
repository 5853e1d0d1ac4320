package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.RankingItem;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_RANKING".
 */
public class WineRanking implements Serializable {

    /**
     * Primitive key, so an entity never lacks an id; zero is a real key value, not "unset".
     */
    public long id;
    /**
     * Each ranking is stored as one TEXT column through RankingItemConverter; null is kept as SQL
     * NULL.
     */
    public RankingItem region;
    public RankingItem country;
    public RankingItem global;
    public RankingItem winery;
    public RankingItem wine_type;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineRankingDao myDao;

    public WineRanking() {
    }

    public WineRanking(long id, RankingItem region, RankingItem country, RankingItem global, RankingItem winery, RankingItem wine_type) {
        this.id = id;
        this.region = region;
        this.country = country;
        this.global = global;
        this.winery = winery;
        this.wine_type = wine_type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getWineRankingDao() : null;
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

    public RankingItem getWine_type() {
        return wine_type;
    }

    public void setWine_type(RankingItem wine_type) {
        this.wine_type = wine_type;
    }

    /**
     * Fixed so serialized instances stay readable while the field layout is unchanged.
     */
    public static final long serialVersionUID = -7268123042568355975L;

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast for entities built with new and never loaded or inserted through a session.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context"); //$NON-NLS-1$
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context"); //$NON-NLS-1$
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context"); //$NON-NLS-1$
        myDao.refresh(this);
    }

}
