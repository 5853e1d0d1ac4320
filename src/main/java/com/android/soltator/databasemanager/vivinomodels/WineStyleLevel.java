/*
 * Holds one row of the WINE_STYLE_LEVEL table: an id, a name and a ratings-count threshold, all
 * boxed so that a SQL NULL column reads as null. WineStyleLevelDao builds instances from cursor
 * rows and, when it attaches one, calls __setDaoSession so that delete, update and refresh can
 * forward to that DAO. An instance made with new and never attached throws DaoException from those
 * three methods.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class WineStyleLevel {

    public Long id;
    public String name;
    public Integer thresholds_ratings_count;

    /**
     * Transient and not mapped to a column; __setDaoSession fills it together with myDao.
     */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineStyleLevelDao myDao;


    public WineStyleLevel() {
    }

    public WineStyleLevel(Long id) {
        this.id = id;
    }

    public WineStyleLevel(Long id, String name, Integer thresholds_ratings_count) {
        this.id = id;
        this.name = name;
        this.thresholds_ratings_count = thresholds_ratings_count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getWineStyleLevelDao() : null;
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

    public Integer getThresholds_ratings_count() {
        return thresholds_ratings_count;
    }

    public void setThresholds_ratings_count(Integer thresholds_ratings_count) {
        this.thresholds_ratings_count = thresholds_ratings_count;
    }

    /** Convenient call for {@link a#delete(Object)} on the entity's DAO. */
    public void delete() {
        // Copying the field into a local means the null check and the call use the same DAO, even
        // if __setDaoSession runs between them.
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)} on the entity's DAO. */
    public void update() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)} on the entity's DAO. */
    public void refresh() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
