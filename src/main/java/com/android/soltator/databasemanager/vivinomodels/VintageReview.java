/*
 * Holds one VINTAGE_REVIEW row that pairs a reviewId with a vintageId under a nullable Long id, so
 * the DAO can let SQLite assign the key on insert. When VintageReviewDao attaches the entity it
 * calls __setDaoSession, which looks up and caches the session's VintageReviewDao in myDao.
 * delete, update and refresh forward to that DAO and throw DaoException while the entity is
 * detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class VintageReview {

    /**
     * Null until the row is inserted; VintageReviewDao.hasKey tests this field to decide whether
     * the entity already has a stored key.
     */
    public Long id;
    /**
     * Primitive, so a value that was never set is 0 and is written as 0, not NULL.
     */
    public long reviewId;
    public long vintageId;

    public transient DaoSession daoSession;

    public transient VintageReviewDao myDao;



    public VintageReview() {
    }

    public VintageReview(Long id) {
        this.id = id;
    }

    public VintageReview(Long id, long reviewId, long vintageId) {
        this.id = id;
        this.reviewId = reviewId;
        this.vintageId = vintageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity back into the detached state in
        // which the three helpers below throw.
        myDao = daoSession != null ? daoSession.getVintageReviewDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getReviewId() {
        return reviewId;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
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
