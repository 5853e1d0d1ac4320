package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "NOTIFICATION_PARAMETERS". */
public class NotificationParameters implements java.io.Serializable {

    public Long id;
    public Long activity_id;
    public Long vintage_id;
    public Long user_vintage_id;
    public Long cart_id;
    public Activity activity;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient NotificationParametersDao myDao;
    public transient Long activity__resolvedKey;

    public NotificationParameters() {
    }

    public NotificationParameters(Long id) {
        this.id = id;
    }

    public NotificationParameters(Long id, Long activity_id, Long vintage_id, Long user_vintage_id, Long cart_id) {
        this.id = id;
        this.activity_id = activity_id;
        this.vintage_id = vintage_id;
        this.user_vintage_id = user_vintage_id;
        this.cart_id = cart_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNotificationParametersDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Long activity_id) {
        this.activity_id = activity_id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getCart_id() {
        return cart_id;
    }

    public void setCart_id(Long cart_id) {
        this.cart_id = cart_id;
    }

    /** To-one relationship, resolved on first access. */
    public Activity getActivity() {
        Long __key = this.activity_id;
        if (activity__resolvedKey == null || !activity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Activity activityNew = daoSession.getActivityDao().load(__key);
            synchronized (this) {
                activity = activityNew;
                activity__resolvedKey = __key;
            }
        }
        return activity;
    }

    public void setActivity(Activity activity) {
        synchronized (this) {
            this.activity = activity;
            activity_id = activity == null ? null : activity.getId();
            activity__resolvedKey = activity_id;
        }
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
