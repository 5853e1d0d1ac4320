/*
 * Holds one activity row for greenDAO: the plain columns as public fields with getters and
 * setters, plus three to-one relations loaded lazily through an attached DaoSession. ActivityDao
 * attaches loaded or inserted instances through __setDaoSession, which also picks this type's DAO
 * for delete, update and refresh. A detached instance throws DaoException from those methods and
 * from any relation getter whose value is not cached. User is found by subject_id, while
 * ActivityStatistics and UserContext are both found by this activity's own id, so the two share
 * one key.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.vivino.databasemanager.othermodels.Context;
import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "ACTIVITY". */
public class Activity implements java.io.Serializable {

    /**
     * Primary key; null until inserted, when ActivityDao.updateKeyAfterInsert writes the new row
     * id here. setActivityStatistics and setUserContext also overwrite it.
     */
    public Long id;
    public Date created_at;
    public ActivityObjectType object_type;
    public ActivityVerb verb;
    /**
     * Primitive, so an unset value is 0 and is still written to the NOT NULL column.
     */
    public long object_id;
    public long subject_id;
    public Context context;
    public String object_json;
    public User user;
    public ActivityStatistics activityStatistics;
    public UserContext userContext;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ActivityDao myDao;
    /**
     * The key each cached relation was loaded for; null means not loaded yet, and a mismatch with
     * the current key forces a reload.
     */
    public transient Long user__resolvedKey;
    public transient Long activityStatistics__resolvedKey;
    public transient Long userContext__resolvedKey;

    public Activity() {
    }

    public Activity(Long id) {
        this.id = id;
    }

    public Activity(Long id, Date created_at, ActivityObjectType object_type, ActivityVerb verb, long object_id, long subject_id, Context context, String object_json) {
        this.id = id;
        this.created_at = created_at;
        this.object_type = object_type;
        this.verb = verb;
        this.object_id = object_id;
        this.subject_id = subject_id;
        this.context = context;
        this.object_json = object_json;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActivityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public ActivityObjectType getObject_type() {
        return object_type;
    }

    public void setObject_type(ActivityObjectType object_type) {
        this.object_type = object_type;
    }

    public ActivityVerb getVerb() {
        return verb;
    }

    public void setVerb(ActivityVerb verb) {
        this.verb = verb;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getObject_json() {
        return object_json;
    }

    public void setObject_json(String object_json) {
        this.object_json = object_json;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // Boxing subject_id lets it be compared with the cached key. After setSubject_id(7) on an
        // instance cached for 5, the keys differ and the user is fetched again; a key of 0 from an
        // unset subject_id is looked up like any other.
        Long __key = this.subject_id;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded outside the lock, so two threads may both query; only the assignment of
            // result and key is guarded, which keeps the pair consistent. The result is null when
            // no user row has this key.
            User userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            // Passing null throws DaoException before subject_id or the cached key change, because
            // subject_id cannot hold null.
            if (user == null) {
                throw new DaoException("To-one property 'subject_id' has not-null constraint; cannot set to-one to null");
            }
            subject_id = user.getId();
            // Caching the new key means the next getUser returns this object without a query.
            user__resolvedKey = subject_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ActivityStatistics getActivityStatistics() {
        Long __key = this.id;
        if (activityStatistics__resolvedKey == null || !activityStatistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityStatistics activityStatisticsNew = daoSession.getActivityStatisticsDao().load(__key);
            synchronized (this) {
                activityStatistics = activityStatisticsNew;
                activityStatistics__resolvedKey = __key;
            }
        }
        return activityStatistics;
    }

    public void setActivityStatistics(ActivityStatistics activityStatistics) {
        synchronized (this) {
            this.activityStatistics = activityStatistics;
            // A null argument clears id itself. getUserContext resolves by the same id, so its
            // cached key no longer matches unless it already held this id, and it is reloaded on
            // next access.
            id = activityStatistics == null ? null : activityStatistics.getId();
            activityStatistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public UserContext getUserContext() {
        Long __key = this.id;
        if (userContext__resolvedKey == null || !userContext__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserContext userContextNew = daoSession.getUserContextDao().load(__key);
            synchronized (this) {
                userContext = userContextNew;
                userContext__resolvedKey = __key;
            }
        }
        return userContext;
    }

    public void setUserContext(UserContext userContext) {
        synchronized (this) {
            this.userContext = userContext;
            id = userContext == null ? null : userContext.getId();
            userContext__resolvedKey = id;
        }
    }

    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with new and never loaded
        // or inserted through a DAO throws here.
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
