/*
 * Holds an expert reviewer's id, name and initials as read from EXPERT_REVIEWER. It has no
 * relations of its own. The session given through __setDaoSession supplies its DAO, which delete,
 * update and refresh use to act on the stored row.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "EXPERT_REVIEWER". */
public class ExpertReviewer implements java.io.Serializable {

    /**
     * The primary key that ExpertReview.expertId refers to and that ExpertReview.setExpertReviewer
     * copies.
     */
    public Long id;
    public String name;
    public String initials;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ExpertReviewerDao myDao;

    public ExpertReviewer() {
    }

    public ExpertReviewer(Long id) {
        this.id = id;
    }

    public ExpertReviewer(Long id, String name, String initials) {
        this.id = id;
        this.name = name;
        this.initials = initials;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getExpertReviewerDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    /**
     * Each active operation throws DaoException on a detached entity, that is, before a session
     * has been set or after it was cleared.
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

    /**
     * Overwrites this object's fields with the values of the stored row that has the same id.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
