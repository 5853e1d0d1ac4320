/*
 * Holds one badge row: a local key, a user id, a name, a type, a level and an image Uri, all of
 * them nullable. BadgesDao reads and writes these fields by column position and hands the entity
 * its session through __setDaoSession when it attaches it. Once attached, delete, update and
 * refresh forward to that DAO; an instance built with new stays detached, and those calls throw
 * DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.net.Uri;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "BADGES". */
public class Badges implements java.io.Serializable {

    /**
     * Primary key, stored in column _id; it is null until the row is inserted, and then BadgesDao
     * writes the new row id back here.
     */
    public Long local_id;
    public Long userId;
    public String name;
    public String type;
    public Integer level;
    /**
     * Persisted as text through the DAO's Uri converter, not as a Uri object.
     */
    public Uri image;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient BadgesDao myDao;

    public Badges() {
    }

    public Badges(Long local_id) {
        this.local_id = local_id;
    }

    public Badges(Long local_id, Long userId, String name, String type, Integer level, Uri image) {
        this.local_id = local_id;
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.level = level;
        this.image = image;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, so the entity goes back to being detached and the
        // active methods below throw.
        myDao = daoSession != null ? daoSession.getBadgesDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Uri getImage() {
        return image;
    }

    public void setImage(Uri image) {
        this.image = image;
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
