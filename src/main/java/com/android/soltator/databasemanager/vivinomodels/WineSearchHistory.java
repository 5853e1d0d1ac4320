/*
 * Holds one row of WINE_SEARCH_HISTORY: a nullable id plus the text and type strings, all public
 * and also reachable through getters and setters. Once the DAO calls __setDaoSession, delete,
 * update and refresh forward to that session's WineSearchHistoryDao.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "WINE_SEARCH_HISTORY". */
public class WineSearchHistory implements java.io.Serializable {

    public Long id;
    public String text;
    public String type;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineSearchHistoryDao myDao;

    public WineSearchHistory() {
    }

    public WineSearchHistory(Long id) {
        this.id = id;
    }

    /**
     * Full constructor, taking arguments in the column order id, text, type.
     */
    public WineSearchHistory(Long id, String text, String type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the entity becomes detached and the three active
        // methods below throw instead of writing.
        myDao = daoSession != null ? daoSession.getWineSearchHistoryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void delete() {
        // delete, update and refresh share this guard, so they only work on an entity a session
        // has attached, such as one loaded or inserted through the DAO.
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
