/*
 * Holds a single WINERY_GROUP row, an id and a name, as a serializable object. It can delete,
 * update or reload itself through the WineryGroupDao found in its session. The session and DAO
 * references are transient, so a deserialized copy holds neither and must be attached again before
 * those calls work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "WINERY_GROUP". */
public class WineryGroup implements java.io.Serializable {

    public Long id;
    public String name;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineryGroupDao myDao;

    public WineryGroup() {
    }

    public WineryGroup(Long id) {
        this.id = id;
    }

    public WineryGroup(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw until a
        // session is supplied again.
        myDao = daoSession != null ? daoSession.getWineryGroupDao() : null;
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

    public void delete() {
        // An instance that was built with new, or that was deserialized, has no DAO yet and fails
        // here with DaoException.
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
