/*
 * Holds one row of the USER_RELATIONSHIP table: a nullable Long key and three boolean flags, plus
 * the session and DAO that __setDaoSession attaches. The flags are primitives, so an instance from
 * the no-argument or id-only constructor starts with all three false rather than unset. delete,
 * update and refresh forward to the attached UserRelationshipDao and throw DaoException while it
 * is absent. That includes any copy restored by Java deserialization, because both session fields
 * are transient.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "USER_RELATIONSHIP". */
public class UserRelationship implements java.io.Serializable {

    /**
     * Row key; null until the row has been stored or given one.
     */
    public Long id;
    public boolean is_followed_by_me;
    public boolean is_following_me;
    public boolean follow_requested;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserRelationshipDao myDao;

    public UserRelationship() {
    }

    public UserRelationship(Long id) {
        this.id = id;
    }

    public UserRelationship(Long id, boolean is_followed_by_me, boolean is_following_me, boolean follow_requested) {
        this.id = id;
        this.is_followed_by_me = is_followed_by_me;
        this.is_following_me = is_following_me;
        this.follow_requested = follow_requested;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the three active operations
        // throw until a session is set again.
        myDao = daoSession != null ? daoSession.getUserRelationshipDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

    public boolean getIs_following_me() {
        return is_following_me;
    }

    public void setIs_following_me(boolean is_following_me) {
        this.is_following_me = is_following_me;
    }

    public boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public void delete() {
        // The same guard opens all three operations, so the entity must have been loaded or
        // inserted through a DAO of an open session first.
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
