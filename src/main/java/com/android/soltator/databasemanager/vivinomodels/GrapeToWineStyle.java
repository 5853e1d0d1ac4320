/*
 * Holds one GrapeToWineStyle row, made of a grape id, a wine style id and an optional typically
 * value, and lazily loads the linked Grape through the DaoSession. The session and DAO fields are
 * filled by __setDaoSession when the DAO attaches the entity. Until then, delete, update and
 * refresh throw DaoException, and so does any getGrape call that has to load.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class GrapeToWineStyle {

    public Long id;
    public Integer typically;
    public long grapeId;
    public long wineStyleId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GrapeToWineStyleDao myDao;

    public Grape grape;
    /**
     * Holds the grapeId that grape was loaded for; null means nothing has been resolved yet, and a
     * mismatch with grapeId makes getGrape reload.
     */
    public transient Long grape__resolvedKey;


    public GrapeToWineStyle() {
    }

    public GrapeToWineStyle(Long id) {
        this.id = id;
    }

    public GrapeToWineStyle(Long id, Integer typically, long grapeId, long wineStyleId) {
        this.id = id;
        this.typically = typically;
        this.grapeId = grapeId;
        this.wineStyleId = wineStyleId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGrapeToWineStyleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypically() {
        return typically;
    }

    public void setTypically(Integer typically) {
        this.typically = typically;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    public long getWineStyleId() {
        return wineStyleId;
    }

    public void setWineStyleId(long wineStyleId) {
        this.wineStyleId = wineStyleId;
    }

    /** To-one relationship, resolved on first access. */
    public Grape getGrape() {
        long __key = this.grapeId;
        // Reloads only when the cached key differs. For example, with grape resolved for id 5,
        // setGrapeId(9) makes the next call load grape 9, while a second call with 9 returns the
        // cached object.
        if (grape__resolvedKey == null || !grape__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // The load runs outside the lock and only the two assignments are guarded, so grape
            // and its key are updated together.
            Grape gradeNew = targetDao.load(__key);
            synchronized (this) {
                grape = gradeNew;
            	grape__resolvedKey = __key;
            }
        }
        return grape;
    }

    public void setGrape(Grape grape) {
        if (grape == null) {
            throw new DaoException("To-one property 'grapeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.grape = grape;
            // grapeId and the resolved key are both taken from the given Grape, so a later
            // getGrape returns it without a database load.
            grapeId = grape.getId();
            grape__resolvedKey = grapeId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
