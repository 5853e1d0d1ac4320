/*
 * Holds one row describing a wine type: its name, the id of a background image, and a lazily
 * loaded WineImage for that id. getBackgroundImage loads the image through the session's
 * WineImageDao and caches it with the key it was loaded for. setBackgroundImage sets the object,
 * the id and the cached key together. The session and DAO come from __setDaoSession; without them
 * the image lookup, delete, update and refresh throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class WineType {

    public Long id;
    public String name;
    public String background_image_id;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineTypeDao myDao;

    public WineImage backgroundImage;
    /**
     * The key that backgroundImage was last loaded or set for; it starts null, so the first
     * getBackgroundImage call needs the session.
     */
    public transient String backgroundImage__resolvedKey;


    public WineType(Long id, String name, String background_image_id) {
        this.id = id;
        this.name = name;
        this.background_image_id = background_image_id;
    }
    public WineType(){
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineTypeDao() : null;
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

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // Loads again when nothing has been resolved yet or background_image_id no longer holds
        // the resolved key. The load runs outside the lock, and only the two assignments are
        // synchronized so that both fields change together.
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // If no image has that key, load returns null and null is cached.
            WineImage backgroundImageNew = targetDao.load(__key);
            synchronized (this) {
                backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // The image's location serves as the foreign key, so the stored id follows the object;
            // setting null clears both.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** Convenient call for {@link a#delete(Object)} on the entity's DAO. */
    public void delete() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)} on the entity's DAO. */
    public void update() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)} on the entity's DAO. */
    public void refresh() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
