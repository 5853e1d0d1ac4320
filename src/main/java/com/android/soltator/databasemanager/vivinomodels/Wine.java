/*
 * Holds one wine row for a greenDAO-backed store and loads its related rows lazily through an
 * attached DaoSession. Plain fields mirror the stored columns. Each to-one getter compares its
 * current key field with a cached resolved key and queries the matching DAO only when they differ,
 * while each to-many getter queries once by this wine's id and keeps the list until its reset
 * method clears it. __setDaoSession must run before any lazy getter or delete, update or refresh,
 * otherwise they throw DaoException. The to-one setters write the related object's key into the
 * key field and the resolved key together under the object's lock, so the next get returns that
 * object without a query.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.android.soltator.databasemanager.othermodels.WineType;

import org.greenrobot.greendao.DaoException;

/**
 * Serialization skips the session, the DAO and every resolved key, so a deserialized copy is
 * detached. Its lazy getters throw until __setDaoSession runs again, and after that each to-one
 * getter loads once because its resolved key is null.
 */
public class Wine implements Serializable {

    /**
     * Primary key, and also the lookup key of getLightWinery, getLocal_statistics and
     * getWineRanking and the parent key of every to-many query. Changing it makes those to-one
     * getters reload on the next call, but to-many lists already loaded stay until their reset
     * method runs.
     */
    public long id;
    public String name;
    public String description;
    /**
     * Holds a WineType value directly rather than a numeric key; no getter here resolves it.
     */
    public WineType type_id;
    /**
     * The foreign keys below may be null. Each to-one getter reads its key at call time, so
     * changing a key through its plain setter makes the next get of that relation query again.
     */
    public Long style_id;
    /**
     * Key of the WineImage; setWineImage fills it from WineImage.getLocation(), so it is a
     * location string, not a numeric id.
     */
    public String image_id;
    public Long region_id;
    public Long winery_id;
    public Long price_average_id;
    public Boolean non_vintage;
    public ArrayList<String> vintage_mask;

    /** Used to resolve relations */
    public transient DaoSession daoSession;
    
    /** Used for active entity operations. */
    public transient WineDao myDao;

    public Region local_region;
    /**
     * Each __resolvedKey field records the key value its cached object was loaded or set for; null
     * means nothing has been resolved yet.
     */
    public transient Long local_region__resolvedKey;

    public LightWinery lightWinery;
    public transient Long lightWinery__resolvedKey;

    public Winery local_winery;
    public transient Long local_winery__resolvedKey;

    public WineStatistics local_statistics;
    public transient Long local_statistics__resolvedKey;

    /**
     * Paired with price_average_id, which is the key getPrice loads by.
     */
    public transient Long price__resolvedKey;

    public Price price;

    public WineStyle wineStyle;

    public transient Long wineStyle__resolvedKey;

    public transient String wineImage__resolvedKey;

    public WineImage wineImage;

    /**
     * To-many caches: null means not loaded. A getter fills its list once, and only the matching
     * reset method clears it.
     */
    public List<Vintage> vintageList;
    public List<Review> followingReviews;

    public WineRanking wineRanking;
    public transient Long wineRanking__resolvedKey;

    public List<Grape> grapeList;

    public List<Food> foodList;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Derives myDao from the session; passing null detaches the entity, so delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getWineDao() : null;
    }

    public Wine() {
    }

    public Wine(long id) {
        this.id = id;
    }

    /**
     * Fills only the column fields; relation caches and resolved keys stay null, so each relation
     * loads on its first get once a session is attached.
     */
    public Wine(long id, String name, String description, WineType type_id, Long style_id, String image_id, Long region_id, Long winery_id, Long price_average_id, Boolean non_vintage, ArrayList<String> vintage_mask) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type_id = type_id;
        this.style_id = style_id;
        this.image_id = image_id;
        this.region_id = region_id;
        this.winery_id = winery_id;
        this.price_average_id = price_average_id;
        this.non_vintage = non_vintage;
        this.vintage_mask = vintage_mask;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public WineType getType_id() {
        return type_id;
    }

    public void setType_id(WineType type_id) {
        this.type_id = type_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Long getWinery_id() {
        return winery_id;
    }

    public void setWinery_id(Long winery_id) {
        this.winery_id = winery_id;
    }

    public Long getPrice_average_id() {
        return price_average_id;
    }

    public void setPrice_average_id(Long price_average_id) {
        this.price_average_id = price_average_id;
    }

    public Boolean getNon_vintage() {
        return non_vintage;
    }

    public void setNon_vintage(Boolean non_vintage) {
        this.non_vintage = non_vintage;
    }

    public ArrayList<String> getVintage_mask() {
        return vintage_mask;
    }

    public void setVintage_mask(ArrayList<String> vintage_mask) {
        this.vintage_mask = vintage_mask;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region()  {
        // Example: with region_id 7 and resolved key 7, the cached Region is returned. After
        // setRegion_id(9) the keys differ, so Region 9 is loaded and cached with resolved key 9.
        Long __key = this.region_id;
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            // Reads the session field once, so the null check and the load use the same session
            // even if __setDaoSession runs in between.
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock and only the cache write is synchronized, so two
            // threads may both load; the last write is the one kept.
            Region local_regionNew = daoSession.getRegionDao().load(__key);
            synchronized (this) {
                local_region = local_regionNew;
            	local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    public void setLocal_region(Region local_region)  {
        synchronized (this) {
            this.local_region = local_region;
            // A null region clears region_id. The resolved key is set to the new key so the next
            // get returns this object without a query.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LightWinery getLightWinery()  {
        // Loads the LightWinery whose key equals this wine's own id, not a separate foreign key.
        long __key = this.id;
        if (lightWinery__resolvedKey == null || !lightWinery__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LightWinery lightWineryNew = daoSession.getLightWineryDao().load(__key);
            synchronized (this) {
                lightWinery = lightWineryNew;
            	lightWinery__resolvedKey = __key;
            }
        }
        return lightWinery;
    }

    public void setLightWinery(LightWinery lightWinery)  {
        // Null is refused because the key here is the primitive id, which cannot be cleared.
        if (lightWinery == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.lightWinery = lightWinery;
            // Overwrites this wine's own id. For example, a wine with id 5 given a LightWinery
            // with id 12 becomes id 12, which also changes the keys used by getLocal_statistics,
            // getWineRanking and the to-many queries.
            id = lightWinery.getId();
            lightWinery__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Winery getLocal_winery()  {
        Long __key = this.winery_id;
        if (local_winery__resolvedKey == null || !local_winery__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Winery local_wineryNew = daoSession.getWineryDao().load(__key);
            synchronized (this) {
                local_winery = local_wineryNew;
            	local_winery__resolvedKey = __key;
            }
        }
        return local_winery;
    }

    public void setLocal_winery(Winery local_winery)  {
        synchronized (this) {
            this.local_winery = local_winery;
            winery_id = local_winery == null ? null : local_winery.getId();
            local_winery__resolvedKey = winery_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStatistics getLocal_statistics()  {
        // Also keyed by this wine's id, like getLightWinery.
        long __key = this.id;
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStatistics local_statisticsNew = daoSession.getWineStatisticsDao().load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
            	local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    public void setLocal_statistics(WineStatistics local_statistics)  {
        if (local_statistics == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_statistics = local_statistics;
            // Like setLightWinery, this replaces the wine's own id.
            id = local_statistics.getId();
            local_statistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getPrice() {
        Long __key = this.price_average_id;
        if (price__resolvedKey == null || !price__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Price priceNew = daoSession.getPriceDao().load(__key);
            synchronized (this) {
                price = priceNew;
                price__resolvedKey = __key;
            }
        }
        return price;
    }

    public void setPrice(Price price) {
        synchronized (this) {
            this.price = price;
            price_average_id = price == null ? null : price.getId();
            price__resolvedKey = price_average_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        Long __key = this.style_id;
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyle wineStyleNew = daoSession.getWineStyleDao().load(__key);
            synchronized (this) {
                wineStyle = wineStyleNew;
                wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    public void setWineStyle(WineStyle wineStyle) {
        synchronized (this) {
            this.wineStyle = wineStyle;
            style_id = wineStyle == null ? null : wineStyle.getId();
            wineStyle__resolvedKey = style_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage()  {
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImage wineImageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
            	wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage)  {
        synchronized (this) {
            this.wineImage = wineImage;
            // The image's location string becomes image_id, and getWineImage later loads by that
            // same string; a null image clears it.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Vintage> getVintageList()  {
        // Queries Vintage rows whose parent key is this wine's id. Any non-null result, even an
        // empty list, stays cached and is not queried again.
        if (vintageList == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Vintage> vintageListNew = daoSession.getVintageDao()._queryWine_VintageList(id);
            synchronized (this) {
                // Rechecks under the lock, so a list stored by another thread between the first
                // check and the query is kept and this thread's result is dropped.
                if(vintageList == null) {
                    vintageList = vintageListNew;
                }
            }
        }
        return vintageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVintageList()  {
        // Setting the field to null rather than emptying it makes the next getVintageList query
        // again. This is needed after Vintage rows for this wine are added or removed.
        vintageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Review> getFollowingReviews()  {
        if (followingReviews == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getVintageList: one query by id, kept until resetFollowingReviews.
            List<Review> followingReviewsNew = daoSession.getReviewDao()._queryWine_FollowingReviews(id);
            synchronized (this) {
                if(followingReviews == null) {
                    followingReviews = followingReviewsNew;
                }
            }
        }
        return followingReviews;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFollowingReviews()  {
        followingReviews = null;
    }

    /** To-one relationship, resolved on first access. */
    public WineRanking getWineRanking() {
        // Keyed by this wine's id, like getLightWinery and getLocal_statistics.
        long __key = this.id;
        if (wineRanking__resolvedKey == null || !wineRanking__resolvedKey.equals(__key)) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineRanking wineRankingNew = daoSession.getWineRankingDao().load(__key);
            synchronized (this) {
                wineRanking = wineRankingNew;
                wineRanking__resolvedKey = __key;
            }
        }
        return wineRanking;
    }

    public void setWineRanking(WineRanking wineRanking) {
        if (wineRanking == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineRanking = wineRanking;
            // Replaces this wine's own id as well, which also moves the other id-keyed relations.
            id = wineRanking.getId();
            wineRanking__resolvedKey = id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries Grape rows by this wine's id; the result is kept until resetGrapeList.
            List<Grape> grapeListNew = daoSession.getGrapeDao()._queryWine_GrapeList(id);
            synchronized (this) {
                if(grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Food> getFoodList() {
        if (foodList == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries Food rows by this wine's id; the result is kept until resetFoodList.
            List<Food> foodListNew = daoSession.getFoodDao()._queryWine_FoodList(id);
            synchronized (this) {
                if(foodList == null) {
                    foodList = foodListNew;
                }
            }
        }
        return foodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFoodList() {
        foodList = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Reads myDao once into a local, so the null check and the call use the same DAO.
        WineDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        WineDao myDao = this.myDao;
    	if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through the DAO; relation caches are not written by this
        // call.
        myDao.update(this);
    }

    /** Refreshes this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        WineDao myDao = this.myDao;
    	if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields through WineDao.refresh. The to-one getters compare keys on
        // each call, so any key changed by the refresh triggers a reload on the next get.
        myDao.refresh(this);
    }

}
