/*
 * Holds one row of WINE_STYLE_LEVEL_UP, which links a style id to a level id with an animated
 * flag. All fields are primitives, so a fresh instance has id, style_id and level_id 0 and
 * animated false, never null, which matches the NOT NULL columns that WineStyleLevelUpDao creates.
 * Once the DAO attaches an instance through __setDaoSession, delete, update and refresh forward to
 * that DAO. Otherwise they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINE_STYLE_LEVEL_UP".
 */
public class WineStyleLevelUp {

    public long id;
    public long style_id;
    public long level_id;
    /**
     * Stored as INTEGER 1 or 0; any nonzero stored value reads back as true.
     */
    public boolean animated;
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineStyleLevelUpDao myDao;


    public WineStyleLevelUp() {
    }

    public WineStyleLevelUp(long id) {
        this.id = id;
    }

    public WineStyleLevelUp(long id, long style_id, long level_id, boolean animated) {
        this.id = id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.animated = animated;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so the three active methods throw again.
        myDao = daoSession != null ? daoSession.getWineStyleLevelUpDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(long style_id) {
        this.style_id = style_id;
    }

    public long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(long level_id) {
        this.level_id = level_id;
    }

    public boolean getAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** Convenient call for {@link a#delete(Object)} on the entity's DAO. */
    public void delete() {
        // The local copy keeps the check and the call on one DAO reference.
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
