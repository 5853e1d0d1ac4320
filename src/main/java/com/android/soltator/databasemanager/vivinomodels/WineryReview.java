/*
 * Holds one WINERY_REVIEW row: a nullable id plus two required long values, reviewId and
 * vintageId. Those two are primitives, so a new instance starts with 0 in both rather than null.
 * delete, update and refresh go through the WineryReviewDao taken from the attached session.
 * Because the session fields are transient, a serialized copy loses them and those three methods
 * throw until the copy is attached again.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "WINERY_REVIEW". */
public class WineryReview implements java.io.Serializable {

    public Long id;
    /**
     * A primitive long, so it can never be null and is always written by the DAO, matching the NOT
     * NULL column.
     */
    public long reviewId;
    public long vintageId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineryReviewDao myDao;

    public WineryReview() {
    }

    public WineryReview(Long id) {
        this.id = id;
    }

    public WineryReview(Long id, long reviewId, long vintageId) {
        this.id = id;
        this.reviewId = reviewId;
        this.vintageId = vintageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which makes every active operation below fail.
        myDao = daoSession != null ? daoSession.getWineryReviewDao() : null;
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

    public void delete() {
        // Thrown for any instance that no DAO has attached yet.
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
