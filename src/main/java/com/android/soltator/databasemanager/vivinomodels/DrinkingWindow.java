/*
 * Holds a drinking window: an id key plus optional start and end years. DrinkingWindowDao reads
 * and writes these fields and attaches the session. After that, delete, update and refresh forward
 * to that DAO; they throw DaoException while the entity is detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "DRINKING_WINDOW". */
public class DrinkingWindow implements java.io.Serializable {

    /**
     * Key stored in column _id. If it is left null, the database picks one on insert and the DAO
     * writes it back here.
     */
    public Long id;
    /**
     * Both years are Integer, so either one is null when its column is NULL; nothing here checks
     * start_year against end_year.
     */
    public Integer start_year;
    public Integer end_year;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient DrinkingWindowDao myDao;

    public DrinkingWindow() {
    }

    public DrinkingWindow(Long id) {
        this.id = id;
    }

    public DrinkingWindow(Long id, Integer start_year, Integer end_year) {
        this.id = id;
        this.start_year = start_year;
        this.end_year = end_year;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getDrinkingWindowDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStart_year() {
        return start_year;
    }

    public void setStart_year(Integer start_year) {
        this.start_year = start_year;
    }

    public Integer getEnd_year() {
        return end_year;
    }

    public void setEnd_year(Integer end_year) {
        this.end_year = end_year;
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
