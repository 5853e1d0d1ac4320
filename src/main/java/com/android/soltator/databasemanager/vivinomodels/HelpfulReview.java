/*
 * Holds one HELPFUL_REVIEW row: its local_id key, the ids of the wine and review it links, and
 * lazily loaded Wine and Review objects. Each to-one getter compares the current foreign id with
 * the key it last resolved, and reloads through the DaoSession only when they differ. Each setter
 * stores the object and its id together, so the cache stays consistent. delete, update and refresh
 * forward to the HelpfulReviewDao set by __setDaoSession, and they throw DaoException while the
 * entity is detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "HELPFUL_REVIEW".
 */
public class HelpfulReview {

    /**
     * Null until the row is inserted; HelpfulReviewDao then writes the new row id here.
     */
    public Long local_id;
    public long wineId;
    public long reviewId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient HelpfulReviewDao myDao;

    public Wine wine;
    /**
     * Key that the wine field was resolved for; null means never resolved, so the first getWine
     * always loads.
     */
    public transient Long wine__resolvedKey;

    public Review review;
    public transient Long review__resolvedKey;

    public HelpfulReview() {
    }

    public HelpfulReview(Long local_id) {
        this.local_id = local_id;
    }

    public HelpfulReview(Long local_id, long wineId, long reviewId) {
        this.local_id = local_id;
        this.wineId = wineId;
        this.reviewId = reviewId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the active methods.
        myDao = daoSession != null ? daoSession.getHelpfulReviewDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public long getWineId() {
        return wineId;
    }

    public void setWineId(long wineId) {
        this.wineId = wineId;
    }

    public long getReviewId() {
        return reviewId;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    /** To-one relationship, resolved on first access. */
    public Wine getWine() {
        long __key = this.wineId;
        // Reloads when the wine was never resolved or when wineId changed since; for example,
        // after a load for 3 and then setWineId(5), the next call loads wine 5.
        if (wine__resolvedKey == null || !wine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load can return null when no WINE row matches, and that null is cached for this key
            // as well.
            Wine wineNew = daoSession.getWineDao().load(__key);
            // The object and its key are assigned together under the entity's lock, the same lock
            // the setter uses.
            synchronized (this) {
                wine = wineNew;
            	wine__resolvedKey = __key;
            }
        }
        return wine;
    }

    public void setWine(Wine wine) {
        if (wine == null) {
            // Null is refused because wineId is a primitive long backed by a NOT NULL column.
            throw new DaoException("To-one property 'wineId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.wine = wine;
            // Taking the id from the object keeps wineId equal to the cached key, so the next
            // getWine returns this object without a query.
            wineId = wine.getId();
            wine__resolvedKey = wineId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Review getReview() {
        long __key = this.reviewId;
        // Same check as getWine, keyed on reviewId.
        if (review__resolvedKey == null || !review__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Review reviewNew = daoSession.getReviewDao().load(__key);
            synchronized (this) {
                review = reviewNew;
            	review__resolvedKey = __key;
            }
        }
        return review;
    }

    public void setReview(Review review) {
        if (review == null) {
            throw new DaoException("To-one property 'reviewId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.review = review;
            // The review's local_id becomes reviewId, which is the column the deep join matches
            // against REVIEW.LOCAL_ID.
            reviewId = review.getLocal_id();
            review__resolvedKey = reviewId;
        }
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
