/*
 * Holds one row of the MERCHANT table plus a lazy to-one link to a WineImage whose key is the
 * image_id string. getWineImage loads the image through the session's WineImageDao on first
 * access. It loads again whenever image_id no longer matches the key it last resolved.
 * setWineImage sets the object and image_id together. delete, update and refresh need the DAO set
 * by __setDaoSession and throw DaoException without it.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "MERCHANT". */
public class Merchant implements java.io.Serializable {

    public Long id;
    public String name;
    public String description;
    public String country;
    public String state;
    public Integer status;
    /**
     * Stored by MerchantDao as milliseconds since the epoch in an INTEGER column.
     */
    public Date created;
    public String image_id;
    /**
     * Cached result of getWineImage, valid only while wineImage__resolvedKey equals image_id.
     */
    public WineImage wineImage;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient MerchantDao myDao;
    /**
     * The image_id value wineImage was loaded or set for; null means nothing is cached yet.
     */
    public transient String wineImage__resolvedKey;

    public Merchant() {
    }

    public Merchant(Long id) {
        this.id = id;
    }

    public Merchant(Long id, String name, String description, String country, String state, Integer status, Date created, String image_id) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.country = country;
        this.state = state;
        this.status = status;
        this.created = created;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMerchantDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getImage_id() {
        return image_id;
    }

    /**
     * Changing the id does not clear wineImage. The next getWineImage call sees that the id
     * differs from wineImage__resolvedKey and reloads.
     */
    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // For example, image_id "a" with a cached key "b" reloads. While the resolved key is null,
        // every call goes to the database.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImage wineImageNew = daoSession.getWineImageDao().load(__key);
            // The load runs outside the lock, and only the pair of fields is written together.
            // Another thread therefore never sees an image next to a key it was not loaded for.
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The key is copied from the image's location, so image_id follows getLocation.
            // Passing null clears the link and image_id. Because the resolved key also becomes
            // null, the next getWineImage call queries again.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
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
