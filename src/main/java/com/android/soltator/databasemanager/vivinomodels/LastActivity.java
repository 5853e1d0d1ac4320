/*
 * Keeps a single timestamp row of LAST_ACTIVITY with its key, and lets an attached object delete,
 * update or refresh its own row. The DAO sets the session through __setDaoSession; without it the
 * row methods throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "LAST_ACTIVITY". */
public class LastActivity implements java.io.Serializable {

    public Long id;
    /**
     * May be null, which the DAO stores as a NULL column; otherwise it is stored as epoch
     * milliseconds.
     */
    public Date occurred_at;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient LastActivityDao myDao;

    public LastActivity() {
    }

    public LastActivity(Long id) {
        this.id = id;
    }

    public LastActivity(Long id, Date occurred_at) {
        this.id = id;
        this.occurred_at = occurred_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and delete, update and refresh
        // throw.
        myDao = daoSession != null ? daoSession.getLastActivityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getOccurred_at() {
        return occurred_at;
    }

    public void setOccurred_at(Date occurred_at) {
        this.occurred_at = occurred_at;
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
