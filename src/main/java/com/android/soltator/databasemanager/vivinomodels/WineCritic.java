/*
 * Holds one wine critic row and loads its image lazily through an attached greenDAO DaoSession.
 * __setDaoSession must be called before getCriticImage, delete, update or refresh, which throw
 * DaoException while detached. getCriticImage caches the WineImage together with the image_id it
 * was loaded for, and loads again when the cached key is null or differs from image_id.
 * setCriticImage stores the image and copies its location into both image_id and the cached key.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;

public class WineCritic {

    /**
     * Primitive key, so it is never null; getId boxes it into a Long.
     */
    public long id;
    public String name;
    public String initials;
    public int score_type;
    public int score_max;
    public int display_level;
    public ArrayList<String> display_countries;
    public int rank;
    public String image_id;

    /** Used to resolve relations */
    public transient DaoSession daoSession;
    
    /** Used for active entity operations. */
    public transient WineCriticDao myDao;

    /**
     * Key string the cached criticImage was loaded or set for; null until the first get or set.
     */
    public transient String criticImage__resolvedKey;
    public WineImage criticImage;

    public WineCritic() {
    }

    public WineCritic(long id, String name, String initials, int score_type, int score_max, int display_level, ArrayList<String> display_countries, int rank, String image_id) {
        this.id = id;
        this.name = name;
        this.initials = initials;
        this.score_type = score_type;
        this.score_max = score_max;
        this.display_level = display_level;
        this.display_countries = display_countries;
        this.rank = rank;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Derives myDao from the session; null detaches the entity.
        myDao = daoSession != null ? daoSession.getWineCriticDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public int getScore_type() {
        return score_type;
    }

    public void setScore_type(int score_type) {
        this.score_type = score_type;
    }

    public int getScore_max() {
        return score_max;
    }

    public void setScore_max(int score_max) {
        this.score_max = score_max;
    }

    public int getDisplay_level() {
        return display_level;
    }

    public void setDisplay_level(int display_level) {
        this.display_level = display_level;
    }

    public ArrayList<String> getDisplay_countries() {
        return display_countries;
    }

    public void setDisplay_countries(ArrayList<String> display_countries) {
        this.display_countries = display_countries;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getCriticImage()  {
        String __key = this.image_id;
        if (criticImage__resolvedKey == null || criticImage__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads through the WineImageDao, the same DAO that Wine.getWineImage uses.
            WineImage criticImageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
                criticImage = criticImageNew;
            	criticImage__resolvedKey = __key;
            }
        }
        return criticImage;
    }

    public void setCriticImage(WineImage criticImage)  {
        synchronized (this) {
            this.criticImage = criticImage;
            // The image's location string becomes image_id; a null image clears it.
            image_id = criticImage == null ? null : criticImage.getLocation();
            criticImage__resolvedKey = image_id;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Reads myDao once into a local, so the null check and the call use the same DAO.
        WineCriticDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        WineCriticDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Refreshes this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        WineCriticDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads the fields from the store; if image_id changes, the next getCriticImage loads
        // again.
        myDao.refresh(this);
    }

}
