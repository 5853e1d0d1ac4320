/*
 * Holds one row of the NOTIFICATION table: a nullable Long id, two int ids and two tri-state
 * delivery flags. NotificationDao attaches the session through __setDaoSession, which delete,
 * update and refresh need. On an instance that was never attached, those methods throw
 * DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "NOTIFICATION". */
public class Notification implements java.io.Serializable {

    public Long id;
    /**
     * Primitive, so it is always stored; a new instance saves 0 unless it is set.
     */
    public int groupId;
    public int typeId;
    /**
     * Boolean rather than boolean, so null can mean unset; the DAO stores null as NULL, true as 1
     * and false as 0.
     */
    public Boolean deliverDevice;
    public Boolean deliverEmail;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient NotificationDao myDao;

    public Notification() {
    }

    /**
     * Leaves groupId and typeId at 0 and both delivery flags null.
     */
    public Notification(Long id) {
        this.id = id;
    }

    public Notification(Long id, int groupId, int typeId, Boolean deliverDevice, Boolean deliverEmail) {
        this.id = id;
        this.groupId = groupId;
        this.typeId = typeId;
        this.deliverDevice = deliverDevice;
        this.deliverEmail = deliverEmail;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getNotificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Boolean getDeliverDevice() {
        return deliverDevice;
    }

    public void setDeliverDevice(Boolean deliverDevice) {
        this.deliverDevice = deliverDevice;
    }

    public Boolean getDeliverEmail() {
        return deliverEmail;
    }

    public void setDeliverEmail(Boolean deliverEmail) {
        this.deliverEmail = deliverEmail;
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
