/*
 * Represents one row of OTHER_FOLLOWERS, which pairs a userId with a followerId and adds a follow
 * flag and a request status. OtherFollowersDao reads and writes these rows. The key is local_id, a
 * nullable Long separate from the two user ids. It stays null until insert, when the DAO writes
 * the generated row id back. Once the entity is attached via __setDaoSession, delete, update and
 * refresh forward to the cached myDao. Otherwise they throw DaoException, including after
 * deserialization clears the transient fields.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "OTHER_FOLLOWERS". */
public class OtherFollowers implements java.io.Serializable {

    public Long local_id;
    /**
     * userId, followerId and is_follow are primitives, so they default to 0 and false and are
     * always stored; their columns are NOT NULL.
     */
    public long userId;
    public long followerId;
    public boolean is_follow;
    /**
     * May be null; the DAO then leaves the column NULL and reads it back as null without calling
     * the converter.
     */
    public RequestStatusType request_status;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient OtherFollowersDao myDao;

    public OtherFollowers() {
    }

    public OtherFollowers(Long local_id) {
        this.local_id = local_id;
    }

    public OtherFollowers(Long local_id, long userId, long followerId, boolean is_follow, RequestStatusType request_status) {
        this.local_id = local_id;
        this.userId = userId;
        this.followerId = followerId;
        this.is_follow = is_follow;
        this.request_status = request_status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOtherFollowersDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFollowerId() {
        return followerId;
    }

    public void setFollowerId(long followerId) {
        this.followerId = followerId;
    }

    public boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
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
