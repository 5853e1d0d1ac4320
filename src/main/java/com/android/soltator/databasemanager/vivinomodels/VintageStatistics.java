/*
 * Holds one VINTAGE_STATISTICS row: a primitive long id that the caller must set, plus a rating
 * average, a rating count, a review count and a StatisticsStatus, each of which may be null.
 * Because the class is Serializable, its data fields travel with a serialized copy while the
 * transient daoSession and myDao do not. A deserialized copy is therefore detached, and its
 * delete, update and refresh throw DaoException until the DAO attaches it again through
 * __setDaoSession.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class VintageStatistics implements Serializable {

    /**
     * Fixed so that serialized instances stay readable as long as the field layout remains
     * compatible.
     */
    public static final long serialVersionUID = 1112472456722776147L;
    /**
     * Primitive, so an unset id is 0, and VintageStatisticsDao binds it as-is into the NOT NULL ID
     * column.
     */
    public long id;
    /**
     * Wrapper types let an unknown value be stored as SQL NULL instead of being confused with 0.
     */
    public Float ratings_average;
    public Integer ratings_count;
    public Integer reviews_count;
    public StatisticsStatus status;

    public transient DaoSession daoSession;

    public transient VintageStatisticsDao myDao;



    public VintageStatistics() {
    }

    public VintageStatistics(long id) {
        this.id = id;
    }

    public VintageStatistics(long id, Float ratings_average, Integer ratings_count, Integer reviews_count, StatisticsStatus status) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
        this.reviews_count = reviews_count;
        this.status = status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getVintageStatisticsDao() : null;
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

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public StatisticsStatus getStatus() {
        return status;
    }

    public void setStatus(StatisticsStatus status) {
        this.status = status;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)} on the entity's primary key. */ 
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)} on the entity's primary key. */ 
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)} on the entity's primary key. */ 
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
