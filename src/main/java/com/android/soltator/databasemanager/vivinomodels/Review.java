/*
 * Holds one review row: two separate Long identifiers, local_id and id, a primitive float rating,
 * note and colorMetadata text, a created_at date, and keys for a user, vintage, wine, user-vintage
 * and activity. Three of those keys, userId, vintageId and activityId, back lazily loaded User,
 * Vintage and Activity objects. Each getter caches the loaded object together with the key it was
 * loaded for, and each setter writes object, key and cache key together under the entity's lock.
 * wineId, user_vintage_id and localUserVintageId are plain values that nothing here loads. delete,
 * update and refresh forward to the ReviewDao that __setDaoSession attaches.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "REVIEW". */
public class Review implements java.io.Serializable {

    /**
     * Only the one-argument constructor sets this alone; nothing in this class ties it to id.
     */
    public Long local_id;
    public Long id;
    /**
     * Primitive, so an unset rating reads as 0.0 rather than null.
     */
    public float rating;
    public String note;
    public String colorMetadata;
    public Date created_at;
    public Long userId;
    public Long vintageId;
    public Long wineId;
    public Long user_vintage_id;
    public Long localUserVintageId;
    public Long activityId;
    public User review_user;
    public Vintage review_vintage;
    public Activity review_activity;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ReviewDao myDao;
    /**
     * The key each cached object was loaded for; all three are transient, so after deserialization
     * they are null and each getter reloads on first use.
     */
    public transient Long review_user__resolvedKey;
    public transient Long review_vintage__resolvedKey;
    public transient Long review_activity__resolvedKey;

    public Review() {
    }

    public Review(Long local_id) {
        this.local_id = local_id;
    }

    public Review(Long local_id, Long id, float rating, String note, String colorMetadata, Date created_at, Long userId, Long vintageId, Long wineId, Long user_vintage_id, Long localUserVintageId, Long activityId) {
        this.local_id = local_id;
        this.id = id;
        this.rating = rating;
        this.note = note;
        this.colorMetadata = colorMetadata;
        this.created_at = created_at;
        this.userId = userId;
        this.vintageId = vintageId;
        this.wineId = wineId;
        this.user_vintage_id = user_vintage_id;
        this.localUserVintageId = localUserVintageId;
        this.activityId = activityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getReviewDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getColorMetadata() {
        return colorMetadata;
    }

    public void setColorMetadata(String colorMetadata) {
        this.colorMetadata = colorMetadata;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getLocalUserVintageId() {
        return localUserVintageId;
    }

    public void setLocalUserVintageId(Long localUserVintageId) {
        this.localUserVintageId = localUserVintageId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    /** To-one relationship, resolved on first access. */
    public User getReview_user() {
        Long __key = this.userId;
        // Example: after a load with userId 5, the cache key is 5 and later calls return the
        // cached User; after setUserId(7) the keys differ, so the next call loads user 7. A null
        // userId keeps the cache key null, so every call goes back to the DAO.
        if (review_user__resolvedKey == null || !review_user__resolvedKey.equals(__key)) {
            // Only reached when a load is needed; a detached Review whose cached user still
            // matches userId returns it without error.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the object and its key are written under it,
            // the same lock setReview_user takes.
            User review_userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                review_user = review_userNew;
                review_user__resolvedKey = __key;
            }
        }
        return review_user;
    }

    public void setReview_user(User review_user) {
        synchronized (this) {
            this.review_user = review_user;
            // Keeps userId equal to the User's getId() and marks that key resolved, so the getter
            // returns this object without loading; null clears userId.
            userId = review_user == null ? null : review_user.getId();
            review_user__resolvedKey = userId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getReview_vintage() {
        Long __key = this.vintageId;
        // Same reload rule as getReview_user, keyed on vintageId.
        if (review_vintage__resolvedKey == null || !review_vintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Vintage review_vintageNew = daoSession.getVintageDao().load(__key);
            synchronized (this) {
                review_vintage = review_vintageNew;
                review_vintage__resolvedKey = __key;
            }
        }
        return review_vintage;
    }

    public void setReview_vintage(Vintage review_vintage) {
        synchronized (this) {
            this.review_vintage = review_vintage;
            // As in setReview_user: vintageId comes from the Vintage's getId(), or becomes null.
            vintageId = review_vintage == null ? null : review_vintage.getId();
            review_vintage__resolvedKey = vintageId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Activity getReview_activity() {
        Long __key = this.activityId;
        // Same reload rule, keyed on activityId; a detached Review fails here only if the cached
        // activity no longer matches.
        if (review_activity__resolvedKey == null || !review_activity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Activity review_activityNew = daoSession.getActivityDao().load(__key);
            synchronized (this) {
                review_activity = review_activityNew;
                review_activity__resolvedKey = __key;
            }
        }
        return review_activity;
    }

    public void setReview_activity(Activity review_activity) {
        synchronized (this) {
            this.review_activity = review_activity;
            // As in setReview_user: activityId comes from the Activity's getId(), or becomes null.
            activityId = review_activity == null ? null : review_activity.getId();
            review_activity__resolvedKey = activityId;
        }
    }

    public void delete() {
        // delete, update and refresh all need a prior __setDaoSession with a non-null session;
        // otherwise they throw DaoException.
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
