/*
 * Holds statistics for one row of WINERY_STATISTICS: a count of wines, a count of ratings, an
 * optional ratings average and a StatisticsStatus. The two counts are primitive ints and default
 * to 0, while the average and the status can be null. delete, update and refresh work only after
 * __setDaoSession has supplied a session, and they use the WineryStatisticsDao obtained from it.
 * The session references are transient and are lost when the object is serialized.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "WINERY_STATISTICS". */
public class WineryStatistics implements java.io.Serializable {

    public Long id;
    public int wines_count;
    public int ratings_count;
    /**
     * A Float rather than a float, so "no average" is kept as null instead of being taken as 0.
     */
    public Float ratings_average;
    /**
     * Left null by the no-argument and id-only constructors.
     */
    public StatisticsStatus status;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineryStatisticsDao myDao;

    public WineryStatistics() {
    }

    public WineryStatistics(Long id) {
        this.id = id;
    }

    /**
     * Sets every column value at once, with the average and the status passed as they are, nulls
     * included.
     */
    public WineryStatistics(Long id, int wines_count, int ratings_count, Float ratings_average, StatisticsStatus status) {
        this.id = id;
        this.wines_count = wines_count;
        this.ratings_count = ratings_count;
        this.ratings_average = ratings_average;
        this.status = status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null here detaches the entity, and its delete, update and refresh then throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getWineryStatisticsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWines_count() {
        return wines_count;
    }

    public void setWines_count(int wines_count) {
        this.wines_count = wines_count;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public StatisticsStatus getStatus() {
        return status;
    }

    public void setStatus(StatisticsStatus status) {
        this.status = status;
    }

    public void delete() {
        // An instance that no DAO has attached, or one that was deserialized, has no myDao, and
        // this exception stops the database call.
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
