/*
 * Holds one top list record as public fields with getter and setter pairs, plus two lazily loaded
 * to-one links: image_id to a WineImage and author_id to a User. Each link caches the loaded
 * object together with the key it was loaded for, and reloads through the DaoSession when the
 * foreign key no longer matches. The relation setters change the object, the foreign key and the
 * cached key together under the entity's lock, so the next get returns that object without a
 * query. Relation loading and the delete, refresh and update shortcuts need a session from
 * __setDaoSession first, or they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class TopList {

    public Long id;
    public String name;
    public String seo_name;
    public String country;
    public String state;
    public Integer level;
    public String intro_header;
    public String description;
    public String short_description;
    public Date updated_at;
    public String image_id;
    public Long author_id;
    public WineImage wineImage;
    /**
     * Holds the image_id that wineImage was loaded for; null means no load has been recorded. As a
     * transient field it is left out of Java serialization.
     */
    public transient String wineImage__resolvedKey;

    public User localAuthor;
    /**
     * Holds the author_id that localAuthor was loaded for; null means no load has been recorded.
     */
    public transient Long localAuthor__resolvedKey;

    /** Used for active entity operations. */
    public transient DaoSession daoSession;
    /**
     * Set only through __setDaoSession; it is null whenever the session is null.
     */
    public transient TopListDao myDao;

    public TopList() {
    }

    public TopList(Long id) {
        this.id = id;
    }

    /**
     * Sets only the stored columns; wineImage and localAuthor stay unloaded until their getters
     * run.
     */
    public TopList(Long id, String name, String seo_name, String country, String state, Integer level,
            String intro_header, String description, String short_description, Date updated_at, String image_id, Long author_id) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.country = country;
        this.state = state;
        this.level = level;
        this.intro_header = intro_header;
        this.description = description;
        this.short_description = short_description;
        this.updated_at = updated_at;
        this.image_id = image_id;
        this.author_id = author_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so the relation getters and the delete, refresh and
        // update shortcuts throw from then on.
        myDao = daoSession != null ? daoSession.getTopListDao() : null;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getIntro_header() {
        return intro_header;
    }

    public void setIntro_header(String intro_header) {
        this.intro_header = intro_header;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(Long author_id) {
        this.author_id = author_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads when nothing has been resolved yet or when image_id no longer matches the
        // resolved key.
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The query runs outside the lock; only storing the object and its key is
            // synchronized, so those two always change together.
            WineImage wineImageNew = targetDao.load(__key);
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
            // Setting an image also rewrites image_id from its location, and passing null clears
            // image_id. Recording the resolved key means getWineImage returns this object without
            // querying.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getLocalAuthor() {
        Long __key = this.author_id;
        // Compares the Long keys by value, so an equal author_id held in a different Long object
        // does not trigger a reload.
        if (localAuthor__resolvedKey == null || !localAuthor__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User localAuthorNew = targetDao.load(__key);
            synchronized (this) {
                localAuthor = localAuthorNew;
            	localAuthor__resolvedKey = __key;
            }
        }
        return localAuthor;
    }

    public void setLocalAuthor(User localAuthor) {
        synchronized (this) {
            this.localAuthor = localAuthor;
            // Works like setWineImage, except that the user's id becomes author_id.
            author_id = localAuthor == null ? null : localAuthor.getId();
            localAuthor__resolvedKey = author_id;
        }
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // Each shortcut checks myDao so that a detached entity fails with DaoException rather than
        // NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

}
