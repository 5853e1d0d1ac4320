/*
 * Holds one grape id and region id pair as a GRAPE_TO_REGION row, and lets an attached object
 * delete, update or refresh its row through the DAO it gets from its session. __setDaoSession must
 * run first, usually from the DAO when it loads or inserts the row. Until then, or after it was
 * given null, the three row methods throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "GRAPE_TO_REGION". */
public class GrapeToRegion implements java.io.Serializable {

    public Long id;
    public long grapeId;
    public long regionId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GrapeToRegionDao myDao;

    public GrapeToRegion() {
    }

    public GrapeToRegion(Long id) {
        this.id = id;
    }

    public GrapeToRegion(Long id, long grapeId, long regionId) {
        this.id = id;
        this.grapeId = grapeId;
        this.regionId = regionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and the row methods throw.
        myDao = daoSession != null ? daoSession.getGrapeToRegionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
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
