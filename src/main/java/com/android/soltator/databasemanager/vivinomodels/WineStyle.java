/*
 * Holds one wine style row and lazily resolves its related records through an attached DaoSession.
 * __setDaoSession wires in the session and this entity's own DAO. Until that happens, delete,
 * refresh, update and every relation getter throw DaoException. To-one relations (region,
 * background image) are cached together with the key they were loaded for, and are reloaded when
 * the key column no longer matches. To-many lists are queried once by id and kept until the
 * matching reset method clears them.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Serializable, but the session, DAO and resolved-key fields are transient, so a deserialized copy
 * is detached and must get __setDaoSession again before any relation can load.
 */
public class WineStyle implements Serializable {

    public Long id;
    public String seo_name;
    public String regional_name;
    public String varietal_name;
    public String name;

    public String blurb;
    public String description;

    public Integer body;
    public String body_description;
    public Integer acidity;
    public String acidity_description;

    public String country;

    /**
     * The cached relation object; background_image_id below is the key it is loaded by.
     */
    public WineImage backgroundImage;
    public String background_image_id;

    /**
     * Held directly as an object; no getter resolves it through a DAO, unlike local_region.
     */
    public com.android.soltator.databasemanager.othermodels.WineType wine_type_id;

    public Region local_region;

    public Long region_id;

    /**
     * Each to-many list starts null and is filled on the first get, from a query keyed by id.
     */
    public List<Food> foodList;

    public List<GrapeToWineStyle> grapeToWineStyleList;

    public List<WineStyle> wineStyleList;

    public List<WineStyleFacts> wineStyleFactsList;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineStyleDao myDao;

    /**
     * Key that local_region was last loaded or set for; null means unresolved, so getLocal_region
     * goes to RegionDao.
     */
    public transient Long local_region__resolvedKey;

    /**
     * Same role for backgroundImage, holding the background_image_id it was resolved for.
     */
    public transient String backgroundImage__resolvedKey;

    public WineStyle() {
    }

    /**
     * Only the primary key is set; every other column and relation stays null.
     */
    public WineStyle(Long id) {
        this.id = id;
    }

    /**
     * Sets columns and foreign keys only; relation objects and lists stay null and load on demand
     * once a session is attached.
     */
    public WineStyle(Long id, String seo_name, String regional_name,
                     String varietal_name, String name, String blurb, String description,
                     Integer body, String body_description, Integer acidity,
                     String acidity_description, String country, String background_image_id,
                     com.android.soltator.databasemanager.othermodels.WineType wine_type_id,
                     Long region_id) {
        this.id = id;
        this.seo_name = seo_name;
        this.regional_name = regional_name;
        this.varietal_name = varietal_name;
        this.name = name;
        this.blurb = blurb;
        this.description = description;
        this.body = body;
        this.body_description = body_description;
        this.acidity = acidity;
        this.acidity_description = acidity_description;
        this.country = country;
        this.background_image_id = background_image_id;
        this.wine_type_id = wine_type_id;
        this.region_id = region_id;
    }

    /**
     * Deletes this entity through its DAO.
     * The entity must be attached to a DAO context.
     */
    public void delete() {
        // myDao is only assigned in __setDaoSession, so an entity built with new has none.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which the DAO-backed methods throw again.
        myDao = daoSession != null ? daoSession.getWineStyleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getRegional_name() {
        return regional_name;
    }

    public void setRegional_name(String regional_name) {
        this.regional_name = regional_name;
    }

    public String getVarietal_name() {
        return varietal_name;
    }

    public void setVarietal_name(String varietal_name) {
        this.varietal_name = varietal_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getBody() {
        return body;
    }

    public void setBody(Integer body) {
        this.body = body;
    }

    public String getBody_description() {
        return body_description;
    }

    public void setBody_description(String body_description) {
        this.body_description = body_description;
    }

    public Integer getAcidity() {
        return acidity;
    }

    public void setAcidity(Integer acidity) {
        this.acidity = acidity;
    }

    public String getAcidity_description() {
        return acidity_description;
    }

    public void setAcidity_description(String acidity_description) {
        this.acidity_description = acidity_description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // A reload happens when nothing is cached yet or when the cached key is not the same
        // object as background_image_id. A null background_image_id leaves the cached key null, so
        // every call loads again.
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage backgroundImageNew = targetDao.load(__key);
            // The load runs outside the lock; only the image and its key are assigned together
            // under it.
            synchronized (this) {
                backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    /** @see #getBackgroundImage */
    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // The key is taken from the image's getLocation, so the key column follows the image.
            // Marking it resolved lets the next get return this object without a load.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public com.android.soltator.databasemanager.othermodels.WineType getWine_type_id() {
        return wine_type_id;
    }

    public void setWine_type_id(com.android.soltator.databasemanager.othermodels.WineType wine_type_id) {
        this.wine_type_id = wine_type_id;
    }

    /** To-one relationship, resolved on first access and whenever region_id changes. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // Compared with equals, so a region_id of 7 cached as 7 returns local_region straight away
        // even if the Long objects differ. A null region_id also caches null, so each call queries
        // again.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region local_regionNew = targetDao.load(__key);
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    /** Sets the region relation together with its region_id key. */
    public void setLocal_region(Region local_region) {
        synchronized (this) {
            this.local_region = local_region;
            // Copies the region's id into region_id and marks it resolved, so getLocal_region
            // returns this object without querying. A null region clears both.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        // Changing only the key leaves local_region stale until the next getLocal_region, which
        // sees the mismatch and reloads.
        this.region_id = region_id;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFoodList() {
        // Synchronized like the getter's store, so a reset cannot interleave with a list being
        // published.
        foodList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetWineStyleList() {
        wineStyleList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetWineStyleFactsList() {
        wineStyleFactsList = null;
    }

    /** Reloads this entity's fields from the database through its DAO. */
    public void refresh() {
        // Overwrites this object's columns with the stored row; requires an attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Writes this entity's fields to the database through its DAO. */
    public void update() {
        // Persists this object's current columns; requires an attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public List<Food> getFoodList() {
        if (foodList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The second null
            // check keeps whichever list was stored first and drops the other.
            List<Food> foodListNew = daoSession.getFoodDao()._queryWineStyle_FoodList(id);
            synchronized (this) {
                if (foodList == null) {
                    foodList = foodListNew;
                }
            }
        }
        return foodList;
    }

    public List<WineStyle> getWineStyleList() {
        if (wineStyleList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Related WineStyle rows of the same entity type, looked up by this row's id through
            // the WineStyleDao.
            List<WineStyle> wineStyleListNew = daoSession.getWineStyleDao()._queryWineStyle_WineStyleList(id);
            synchronized (this) {
                if (wineStyleList == null) {
                    wineStyleList = wineStyleListNew;
                }
            }
        }
        return wineStyleList;
    }

    public List<WineStyleFacts> getWineStyleFactsList() {
        if (wineStyleFactsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern: once stored, the list is returned until resetWineStyleFactsList
            // clears it.
            List<WineStyleFacts> wineStyleFactsListNew = daoSession.getWineStyleFactsDao()._queryWineStyle_WineStyleFactsList(id);
            synchronized (this) {
                if (wineStyleFactsList == null) {
                    wineStyleFactsList = wineStyleFactsListNew;
                }
            }
        }
        return wineStyleFactsList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetGrapeToWineStyleList() {
        // Clearing here makes getGrapeToWineStyleList run its query again on the next call.
        grapeToWineStyleList = null;
    }

    public List<GrapeToWineStyle> getGrapeToWineStyleList() {
        if (grapeToWineStyleList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queried by this row's id; as with the other lists, a concurrent duplicate query is
            // discarded by the locked check below.
            List<GrapeToWineStyle> grapeToWineStyleListNew = daoSession.getGrapeToWineStyleDao()._queryWineStyle_GrapeToWineStyleList(id);
            synchronized (this) {
                if (grapeToWineStyleList == null) {
                    grapeToWineStyleList = grapeToWineStyleListNew;
                }
            }
        }
        return grapeToWineStyleList;
    }
}
