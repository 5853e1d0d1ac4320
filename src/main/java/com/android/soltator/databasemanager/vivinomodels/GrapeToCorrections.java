/*
 * Holds one link row that ties a grape id to a corrections id. The DAO creates instances from
 * cursor rows and attaches a session to each one it manages. delete, update and refresh then
 * forward to that session's GrapeToCorrectionsDao. On a detached instance these three throw
 * DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "GRAPE_TO_CORRECTIONS". */
public class GrapeToCorrections implements java.io.Serializable {

    /**
     * Null means not yet inserted. The DAO then lets SQLite assign the row id and stores it back
     * here.
     */
    public Long id;
    /**
     * Together with correctionsId, this pair is unique across the table, so setting both to values
     * already used by another row makes insert or update fail.
     */
    public long grapeId;
    public long correctionsId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GrapeToCorrectionsDao myDao;

    public GrapeToCorrections() {
    }

    public GrapeToCorrections(Long id) {
        this.id = id;
    }

    public GrapeToCorrections(Long id, long grapeId, long correctionsId) {
        this.id = id;
        this.grapeId = grapeId;
        this.correctionsId = correctionsId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity.
        myDao = daoSession != null ? daoSession.getGrapeToCorrectionsDao() : null;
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

    public long getCorrectionsId() {
        return correctionsId;
    }

    public void setCorrectionsId(long correctionsId) {
        this.correctionsId = correctionsId;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this row by its id through the attached DAO; the object keeps its field values
        // afterwards.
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
