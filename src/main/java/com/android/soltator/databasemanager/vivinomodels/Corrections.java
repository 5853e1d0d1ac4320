/*
 * Holds a set of vintage details (year, wine, winery, region, country and a wine type), keyed by
 * the id of the UserVintage it belongs to, and that same id serves as the to-one link.
 * CorrectionsDao attaches it to a DaoSession. Once attached, the entity lazily loads its
 * UserVintage and a list of Grape rows, caching each until the key changes or the list is reset.
 * It can also delete, update or refresh itself through its own DAO. Every call that needs the
 * session throws DaoException while the entity is detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Corrections implements Serializable {

    /**
     * Fixed so serialized instances keep the same stream identity.
     */
    public static final long serialVersionUID = 3526472456722776147L;
    public Long userVintageId;
    public String vintage_year;
    public String wine_name;
    public String winery_name;
    public String region_name;
    public String country;
    /**
     * Kept as an object here; CorrectionsDao stores it as an integer column through
     * WineTypeConverter.
     */
    public com.android.soltator.databasemanager.othermodels.WineType wine_type_id;
    public UserVintage userVintage;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient CorrectionsDao myDao;

    /**
     * Key the cached userVintage was loaded for; null means nothing is cached. Being transient it
     * is not serialized, so a deserialized copy reloads on its next access.
     */
    public transient Long userVintage__resolvedKey;

    /**
     * Cached Grape rows; null means not loaded yet or reset.
     */
    public List<Grape> grapeList;
    
    public Corrections() {
    }

    /**
     * Key-only constructor; every other field starts null.
     */
    public Corrections(Long userVintageId) {
        this.userVintageId = userVintageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw.
        myDao = daoSession != null ? daoSession.getCorrectionsDao() : null;
    }

    public Long getUserVintageId() {
        return userVintageId;
    }

    public void setUserVintageId(Long userVintageId) {
        this.userVintageId = userVintageId;
    }

    public String getVintage_year() {
        return vintage_year;
    }

    public void setVintage_year(String vintage_year) {
        this.vintage_year = vintage_year;
    }

    public String getWine_name() {
        return wine_name;
    }

    public void setWine_name(String wine_name) {
        this.wine_name = wine_name;
    }

    public String getWinery_name() {
        return winery_name;
    }

    public void setWinery_name(String winery_name) {
        this.winery_name = winery_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public com.android.soltator.databasemanager.othermodels.WineType getWine_type_id() {
        return wine_type_id;
    }

    public void setWine_type_id(com.android.soltator.databasemanager.othermodels.WineType wine_type_id) {
        this.wine_type_id = wine_type_id;
    }

    public Corrections(Long userVintageId, String vintage_year, String wine_name, String winery_name, String region_name, String country, com.android.soltator.databasemanager.othermodels.WineType wine_type_id) {
        this.userVintageId = userVintageId;
        this.vintage_year = vintage_year;
        this.wine_name = wine_name;
        this.winery_name = winery_name;
        this.region_name = region_name;
        this.country = country;
        this.wine_type_id = wine_type_id;
    }

    /** To-one relationship, resolved on first access. */
    public UserVintage getUserVintage() {
        // The entity is reloaded whenever the id differs from the cached key. If the cache holds 5
        // and setUserVintageId(6) is called, the next call loads row 6. With a null id the
        // resolved key stays null, so the check repeats on every call.
        Long __key = this.userVintageId;
        if (userVintage__resolvedKey == null || !userVintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            // Loading happens outside the lock; only the stores below are synchronized.
            UserVintage userVintageNew = targetDao.load(__key);
            // The entity and its key are set together, so other threads never see one without the
            // other.
            synchronized (this) {
                userVintage = userVintageNew;
            	userVintage__resolvedKey = __key;
            }
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage entity) {
        synchronized (this) {
            this.userVintage = entity;
            // Keeps the foreign id and the cache in step. The next getUserVintage returns this
            // same entity without a query, and passing null clears both.
            userVintageId = entity == null ? null : entity.getLocal_id();
            userVintage__resolvedKey = userVintageId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // Queries the Grape rows linked to this userVintageId.
            List<Grape> grapeListNew = targetDao._queryCorrections_GrapeList(userVintageId);
            synchronized (this) {
                // Checked again under the lock: if two threads queried at once, the first list
                // stored wins, and both callers return it.
                if(grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        // Only drops the cache; the next getGrapeList queries again.
        grapeList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each active-entity call needs a session set through __setDaoSession, or it throws
        // DaoException.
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
