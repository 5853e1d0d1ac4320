package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_STATISTICS".
 */
public class WineStatistics implements Serializable {

    /**
     * Primitive key; a zero id is a stored key value, not a missing one.
     */
    public long id;
    /**
     * Boxed so an absent average stays null instead of reading as 0.0.
     */
    public Float ratings_average;
    /**
     * Boxed so an absent count stays null instead of reading as 0.
     */
    public Integer ratings_count;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineStatisticsDao myDao;

    public WineStatistics() {
    }

    /**
     * Leaves both ratings null, so they are stored as SQL NULL.
     */
    public WineStatistics(long id) {
        this.id = id;
    }

    public WineStatistics(long id, Float ratings_average, Integer ratings_count) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity and makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getWineStatisticsDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public static final long serialVersionUID = 1111272456722776147L;

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only entities attached through a session may delete themselves.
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
