/*
 * Holds a comment string together with a nullable Long localUserVintageId. Once attached to a
 * DaoSession, it forwards delete, update and refresh to its CorrectionCommentDao.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CorrectionComment {

    public Long localUserVintageId;
    public String comment;
    /** Used for active entity operations. */
    public transient CorrectionCommentDao myDao;

    public CorrectionComment() {
    }

    /**
     * Leaves comment null until it is set.
     */
    public CorrectionComment(Long localUserVintageId) {
        this.localUserVintageId = localUserVintageId;
    }

    public CorrectionComment(Long localUserVintageId, String comment) {
        this.localUserVintageId = localUserVintageId;
        this.comment = comment;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the forwarding methods below then throw.
        myDao = daoSession != null ? daoSession.getCorrectionCommentDao() : null;
    }

    public transient DaoSession daoSession;

    public Long getLocalUserVintageId() {
        return localUserVintageId;
    }
    
    public void setLocalUserVintageId(Long localUserVintageId) {
        this.localUserVintageId = localUserVintageId;
    }

    public String getComment() {
        return comment;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }

    /** Convenient call for {@link a#delete(Object)} */
    public void delete() {
        // Each forwarding method checks myDao first, so a detached entity gets a DaoException
        // before any database work.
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
