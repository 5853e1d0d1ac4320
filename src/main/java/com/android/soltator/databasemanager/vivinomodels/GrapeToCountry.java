/*
 * Holds one link row that pairs a grape id with a country id. GrapeDao reads rows like this to
 * list the grapes of a country. Once the DAO attaches a session, delete, update and refresh
 * forward to GrapeToCountryDao; while detached, they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "GRAPE_TO_COUNTRY". */
public class GrapeToCountry implements java.io.Serializable {

    /**
     * Stays null for an unsaved link; after insert it holds the row id taken from the database.
     */
    public Long id;
    public long grapeId;
    /**
     * A primitive, unlike Grape.countryId, so it is never null; a link built with the no-argument
     * constructor holds 0 until set.
     */
    public long countryId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GrapeToCountryDao myDao;

    public GrapeToCountry() {
    }

    public GrapeToCountry(Long id) {
        this.id = id;
    }

    /**
     * The field order here matches the column order readEntity reads from a cursor.
     */
    public GrapeToCountry(Long id, long grapeId, long countryId) {
        this.id = id;
        this.grapeId = grapeId;
        this.countryId = countryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields are transient, so a deserialized link has myDao null and must be attached
        // again before the active methods work.
        myDao = daoSession != null ? daoSession.getGrapeToCountryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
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
