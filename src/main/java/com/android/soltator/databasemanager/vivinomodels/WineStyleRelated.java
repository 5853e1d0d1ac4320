/*
 * Holds one row of WINE_STYLE_RELATED, which pairs a style id with a related id; all three values
 * are nullable Longs. The two-argument constructor leaves id null so that the insert lets SQLite
 * assign it. Once WineStyleRelatedDao attaches an instance through __setDaoSession, delete, update
 * and refresh forward to that DAO. Before that, they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Random;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class WineStyleRelated {

    public Long id;
    public Long style_id;
    public Long related_id;

    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineStyleRelatedDao myDao;
    public static final Random random = new Random();


    public WineStyleRelated() {
    }

    public WineStyleRelated(Long id) {
        this.id = id;
    }

    /**
     * Takes the pair without an id, so hasKey reports false; the DAO writes the row id assigned on
     * insert back into the entity.
     */
    public WineStyleRelated(Long style_id, Long related_id) {
        this.style_id = style_id;
        this.related_id = related_id;
    }

    public WineStyleRelated(Long id, Long style_id, Long related_id) {
        this.id = id;
        this.style_id = style_id;
        this.related_id = related_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, which detaches the entity.
        myDao = daoSession != null ? daoSession.getWineStyleRelatedDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Long getRelated_id() {
        return related_id;
    }

    public void setRelated_id(Long related_id) {
        this.related_id = related_id;
    }

    /** Convenient call for {@link a#delete(Object)} on the entity's DAO. */
    public void delete() {
        // Reading the field once keeps the null check and the delete call on the same DAO.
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
