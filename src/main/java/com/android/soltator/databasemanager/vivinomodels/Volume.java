/*
 * Holds one row of the VOLUME table: a nullable Long key, a name and a volume_ml Integer. Like the
 * other entities, its delete, update and refresh forward to the VolumeDao set by __setDaoSession.
 * They throw DaoException when none is set, including after Java deserialization, since the
 * session fields are transient.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "VOLUME". */
public class Volume implements java.io.Serializable {

    public Long id;
    public String name;
    /**
     * Boxed, so an unset amount stays null instead of 0, and VolumeDao stores it as a NULL column.
     */
    public Integer volume_ml;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient VolumeDao myDao;

    public Volume() {
    }

    public Volume(Long id) {
        this.id = id;
    }

    public Volume(Long id, String name, Integer volume_ml) {
        this.id = id;
        this.name = name;
        this.volume_ml = volume_ml;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so the active operations below throw until a session
        // is set again.
        myDao = daoSession != null ? daoSession.getVolumeDao() : null;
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

    public Integer getVolume_ml() {
        return volume_ml;
    }

    public void setVolume_ml(Integer volume_ml) {
        this.volume_ml = volume_ml;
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
