/*
 * Holds one row of a link table that joins a food id to a wine style id. Instances come from the
 * DAO's cursor reads. When attached, they receive a session whose FoodToWineStyleDao serves
 * delete, update and refresh. A detached instance, including a newly constructed or deserialized
 * one, throws DaoException from those three.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "FOOD_TO_WINE_STYLE". */
public class FoodToWineStyle implements java.io.Serializable {

    /**
     * Stays null for a new entity so insert lets SQLite assign the row id, which the DAO then
     * copies back in.
     */
    public Long id;
    public long foodId;
    public long wineStyleId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient FoodToWineStyleDao myDao;

    public FoodToWineStyle() {
    }

    public FoodToWineStyle(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that readEntity reads from the cursor.
     */
    public FoodToWineStyle(Long id, long foodId, long wineStyleId) {
        this.id = id;
        this.foodId = foodId;
        this.wineStyleId = wineStyleId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, since myDao becomes null and the three active
        // methods then throw.
        myDao = daoSession != null ? daoSession.getFoodToWineStyleDao() : null;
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

    public long getWineStyleId() {
        return wineStyleId;
    }

    public void setWineStyleId(long wineStyleId) {
        this.wineStyleId = wineStyleId;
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
