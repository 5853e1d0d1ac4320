/*
 * Holds one row that links an activity id to a ViewType, with an optional unique string and a
 * creation date, and is stored through ViewToActivityDao. After the DAO attaches a session,
 * delete, refresh and update pass this object to that DAO; before that, each of them throws
 * DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * Links an activity to the view type it was listed under.
 */
public class ViewToActivity {
    /**
     * Gson reads and writes each constant as the string in its SerializedName, so a JSON value of
     * "3" becomes RATED; number holds the same value as an int.
     */
    public static enum ViewType {
        @SerializedName("1") FEED(1),
        @SerializedName("2") LATEST(2),
        @SerializedName("3") RATED(3),
        @SerializedName("4") USER(4);

        public final int number;

        ViewType(int number) {
            this.number = number;
        }

        public int number() { return this.number; }
    }

    public Long id;
    public long activityId;
    public ViewType view;
    public String unique;
    /**
     * Must be set before the entity is written, because the DAO calls getTime on it without a null
     * check.
     */
    public Date created;

    /** Session this entity is attached to. */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ViewToActivityDao myDao;

    public ViewToActivity() {
    }

    public ViewToActivity(Long id, long activityId, ViewType view, String unique, Date created) {
        this.id = id;
        this.activityId = activityId;
        this.view = view;
        this.unique = unique;
        this.created = created;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which returns the entity to the detached state that
        // the active methods reject.
        myDao = daoSession != null ? daoSession.getViewToActivityDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public long getActivityId() {
        return this.activityId;
    }

    public Date getCreated() {
        return this.created;
    }

    public Long getId() {
        return this.id;
    }

    public String getUnique() {
        return this.unique;
    }

    public ViewType getView() {
        return this.view;
    }

    /**
     * Overwrites the fields with the stored row found by this entity's id.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public void setView(ViewType view) {
        this.view = view;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
