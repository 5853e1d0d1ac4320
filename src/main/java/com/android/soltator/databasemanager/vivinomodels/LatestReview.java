/*
 * Represents a LATEST_REVIEW row that links a wine id to a review id, and resolves that review id
 * into a Review object on demand through the session. The resolved Review is cached together with
 * the key it was loaded for, so getReview reloads only when reviewId has changed. __setDaoSession
 * must have been called before a review is loaded or delete, update or refresh is used.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "LATEST_REVIEW". */
public class LatestReview implements java.io.Serializable {

    public Long id;
    public long reviewId;
    public long wineId;
    public Review review;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient LatestReviewDao myDao;
    /**
     * Key the cached review was loaded or set for; null means nothing has been resolved yet.
     */
    public transient Long review__resolvedKey;

    public LatestReview() {
    }

    public LatestReview(Long id) {
        this.id = id;
    }

    public LatestReview(Long id, long reviewId, long wineId) {
        this.id = id;
        this.reviewId = reviewId;
        this.wineId = wineId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLatestReviewDao() : null;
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

    public long getWineId() {
        return wineId;
    }

    public void setWineId(long wineId) {
        this.wineId = wineId;
    }

    /** To-one relationship, resolved on first access. */
    public Review getReview() {
        Long __key = this.reviewId;
        // Example: once reviewId 7 is resolved, setReviewId(9) makes the keys differ, so the next
        // call loads review 9. A cached review is returned even when the object is detached.
        if (review__resolvedKey == null || !review__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock and may return null if no review row has that key;
            // only the two field writes are synchronized, so review and key change together.
            Review reviewNew = daoSession.getReviewDao().load(__key);
            synchronized (this) {
                review = reviewNew;
                review__resolvedKey = __key;
            }
        }
        return review;
    }

    public void setReview(Review review) {
        synchronized (this) {
            this.review = review;
            if (review == null) {
                throw new DaoException("To-one property 'reviewId' has not-null constraint; cannot set to-one to null");
            }
            // Copying the review's local id into reviewId and the resolved key keeps getReview
            // from reloading the review that was just set.
            reviewId = review.getLocal_id();
            review__resolvedKey = reviewId;
        }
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
