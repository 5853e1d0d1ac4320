package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_CONTEXT".
 */
public class UserContext implements Serializable {

    /**
     * A primitive id means the entity always has a key, 0 by default, never null.
     */
    public long id;
    public Long like_id;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserContextDao myDao;

    public UserContext() {
    }

    public UserContext(Long id) {
        // Unboxing a null id here throws a NullPointerException.
        this.id = id;
    }

    public UserContext(long id, Long like_id) {
        this.id = id;
        this.like_id = like_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity; delete, refresh and update then throw instead of
        // using a stale DAO.
        myDao = daoSession != null ? daoSession.getUserContextDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Passing null also throws on unboxing, because the field is primitive.
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getLike_id() {
        return like_id;
    }

    public void setLike_id(Long like_id) {
        this.like_id = like_id;
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    public static final long serialVersionUID = 1115472456722776147L;

}
