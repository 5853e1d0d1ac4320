/*
 * Holds one REGION row: an id, the text fields name, seo_name and country, and
 * background_image_id, a string key into the WineImage DAO. getBackground_image loads the matching
 * WineImage through the attached DaoSession and caches it together with the key it was loaded for.
 * setBackground_image sets the object, the key and the cache key at once. The session and the
 * cache key are transient, so a deserialized Region reloads its image on first access once it is
 * attached again.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "REGION". */
public class Region implements java.io.Serializable {

    public Long id;
    public String name;
    public String seo_name;
    public String country;
    public String background_image_id;
    public WineImage backgroundImage;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient RegionDao myDao;
    /**
     * The key the cached backgroundImage was loaded for; the getter compares it with
     * background_image_id and reloads whenever they differ.
     */
    public transient String backgroundImage__resolvedKey;

    public Region() {
    }

    public Region(Long id) {
        this.id = id;
    }

    public Region(Long id, String name, String seo_name, String country, String background_image_id) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.country = country;
        this.background_image_id = background_image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRegionDao() : null;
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

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackground_image() {
        String __key = this.background_image_id;
        // Reloads when nothing is cached yet or background_image_id has changed since the last
        // load; with a null background_image_id the cache key stays null, so every call goes back
        // to the DAO.
        if (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key)) {
            // Only reached when a load is needed; a detached Region whose cached image still
            // matches its key still returns it.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the image and its key are written under it, the
            // same lock setBackground_image takes.
            WineImage background_imageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
                backgroundImage = background_imageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    public void setBackground_image(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // The key is taken from the image's getLocation(), the same string the getter later
            // passes to the WineImage DAO's load; a null image clears the key.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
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

    /** The region's background image, the image callers show for it. */
    public WineImage getWineImage() {
        // Shares getBackground_image's caching, including the DaoException when detached and a
        // reload is needed.
        return getBackground_image();
    }

}
