/*
 * Holds one row linking a review to a wine by id. Once attached to a DaoSession, it lazily loads
 * the linked Review and forwards delete, update and refresh to its DAO. The review field caches
 * the loaded object, and review__resolvedKey records which reviewId that cache belongs to.
 * Changing reviewId therefore makes the next getReview load again.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CommunityReview {

    public Long id;
    public long reviewId;
    public long wineId;
    /** Used for active entity operations. */
    public transient CommunityReviewDao myDao;
    public Review review;
    /**
     * Null until the review is first resolved; compared with reviewId to tell whether the cached
     * review is stale.
     */
    public transient Long review__resolvedKey;

    public CommunityReview() {
    }

    public CommunityReview(Long id) {
        this.id = id;
    }

    public CommunityReview(Long id, long reviewId, long wineId) {
        this.id = id;
        this.reviewId = reviewId;
        this.wineId = wineId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw a
        // DaoException.
        myDao = daoSession != null ? daoSession.getCommunityReviewDao() : null;
    }

    public transient DaoSession daoSession;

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

    public long getWineId() {
        return wineId;
    }
    
    public void setWineId(long wineId) {
        this.wineId = wineId;
    }

    /** To-one relationship, resolved on first access. */
    public Review getReview() {
        long __key = this.reviewId;
        // Loads when nothing was resolved yet or reviewId changed since, e.g. resolved for 5 and
        // then setReviewId(7) forces a load of review 7.
        if (review__resolvedKey == null || !review__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            Review reviewNew = targetDao.load(__key);
            // Both fields are written together under the lock so the cached review and the key it
            // belongs to stay paired.
            synchronized (this) {
                review = reviewNew;
            	review__resolvedKey = __key;
            }
        }
        return review;
    }

    public void setReview(Review review) {
        // reviewId is a primitive long, so a null review has no value to store and is rejected.
        if (review == null) {
            throw new DaoException("To-one property 'reviewId' has not-null constraint; cannot set to-one to null");
        }        
        synchronized (this) {
            this.review = review;
            reviewId = review.getLocal_id();
            // Marking the key as resolved lets getReview return this object without a query.
            review__resolvedKey = reviewId;
        }
    }

    /** Convenient call for {@link a#delete(Object)} */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)} */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)} */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
