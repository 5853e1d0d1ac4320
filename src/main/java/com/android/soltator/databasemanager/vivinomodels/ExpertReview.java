/*
 * Holds one expert's review of a vintage: the row id, the vintage and expert it belongs to, an
 * optional points score and a note. The object becomes live only after __setDaoSession gives it a
 * session. The session supplies its own DAO for delete, update and refresh, and the reviewer DAO
 * for loading the linked ExpertReviewer. That reviewer is loaded lazily and cached together with
 * the expertId it was loaded for, so changing expertId makes the next getExpertReviewer call load
 * it again.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "EXPERT_REVIEW". */
public class ExpertReview implements java.io.Serializable {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    public Long id;
    public long vintageId;
    public long expertId;
    /**
     * Boxed so a missing score stays null and is stored as SQL NULL rather than 0.
     */
    public Integer points;
    public String note;
    public ExpertReviewer expertReviewer;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ExpertReviewDao myDao;
    /**
     * The expertId that the cached expertReviewer was loaded for; null means nothing has been
     * loaded yet.
     */
    public transient Long expertReviewer__resolvedKey;

    public ExpertReview() {
    }

    public ExpertReview(Long id) {
        this.id = id;
    }

    public ExpertReview(Long id, long vintageId, long expertId, Integer points, String note) {
        this.id = id;
        this.vintageId = vintageId;
        this.expertId = expertId;
        this.points = points;
        this.note = note;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getExpertReviewDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public long getExpertId() {
        return expertId;
    }

    public void setExpertId(long expertId) {
        this.expertId = expertId;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** To-one relationship, resolved on first access. */
    public ExpertReviewer getExpertReviewer() {
        // Because the key of the last load is compared, a change of expertId, for example from 7
        // to 9, forces a fresh load of reviewer 9 instead of returning the cached reviewer 7.
        Long __key = this.expertId;
        if (expertReviewer__resolvedKey == null || !expertReviewer__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the update of the cached object and its key is
            // synchronized, so under this lock the two change together.
            ExpertReviewer expertReviewerNew = daoSession.getExpertReviewerDao().load(__key);
            synchronized (this) {
                expertReviewer = expertReviewerNew;
                expertReviewer__resolvedKey = __key;
            }
        }
        return expertReviewer;
    }

    public void setExpertReviewer(ExpertReviewer expertReviewer) {
        synchronized (this) {
            this.expertReviewer = expertReviewer;
            if (expertReviewer == null) {
                throw new DaoException("To-one property 'expertId' has not-null constraint; cannot set to-one to null");
            }
            // Copies the reviewer's id into the foreign key and marks it resolved, so a following
            // getExpertReviewer returns this object without a database load.
            expertId = expertReviewer.getId();
            expertReviewer__resolvedKey = expertId;
        }
    }

    /**
     * All three active operations need an attached session; on a detached entity each throws
     * DaoException before the database is touched.
     */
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
