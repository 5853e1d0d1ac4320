/*
 * Holds one competition row: a primitive long id, a nullable name, a rank and a display level.
 * Once attached, it forwards delete, update and refresh to the CompetitionDao taken from its
 * DaoSession.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Competition {

    /**
     * Primitive, so an entity always carries a key; 0 is a real id here, not a missing one.
     */
    public long id;
    public String name;
    public int rank;
    public int display_level;
    /** Used for active entity operations. */
    public transient CompetitionDao myDao;

    public Competition() {
    }

    public Competition(long id, String name, int rank, int display_level) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.display_level = display_level;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session myDao becomes null, and the three forwarding methods below throw a
        // DaoException.
        myDao = daoSession != null ? daoSession.getCompetitionDao() : null;
    }

    public transient DaoSession daoSession;

    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }
    
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDisplay_level() {
        return display_level;
    }
    
    public void setDisplay_level(int display_level) {
        this.display_level = display_level;
    }

    /** Convenient call for {@link a#delete(Object)} */
    public void delete() {
        // These methods work only after a DAO has attached the entity, either by loading it or by
        // inserting it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)} */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)} */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
