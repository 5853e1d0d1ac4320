/*
 * Holds one row of a link table that pairs a food id with a wine id. The DAO builds instances from
 * cursor rows and attaches them to a session. Until an instance is attached, delete, update and
 * refresh throw DaoException; after that they forward to the session's DAO.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "FOOD_TO_WINE". */
public class FoodToWine implements java.io.Serializable {

    /**
     * Null until the row is inserted, when the DAO writes the generated row id back here; a null
     * id is what makes the DAO's hasKey report the entity as unsaved.
     */
    public Long id;
    public long foodId;
    public long wineId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient FoodToWineDao myDao;

    public FoodToWine() {
    }

    public FoodToWine(Long id) {
        this.id = id;
    }

    public FoodToWine(Long id, long foodId, long wineId) {
        this.id = id;
        this.foodId = foodId;
        this.wineId = wineId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields are transient, so a deserialized copy arrives with myDao null and throws on
        // delete, update or refresh until it is attached again.
        myDao = daoSession != null ? daoSession.getFoodToWineDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFoodId() {
        return foodId;
    }

    public void setFoodId(long foodId) {
        this.foodId = foodId;
    }

    public long getWineId() {
        return wineId;
    }

    public void setWineId(long wineId) {
        this.wineId = wineId;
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
