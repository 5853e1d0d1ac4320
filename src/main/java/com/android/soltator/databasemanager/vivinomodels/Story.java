/*
 * Holds one story and a lazy to-one link to a WineImage, keyed by the imageId string. The loaded
 * image is cached together with the key it was loaded for, and it is reloaded only when imageId
 * changes. Once attached to a DaoSession, the story gets a StoryDao and can delete, update or
 * refresh its own row.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "STORY". */
public class Story implements java.io.Serializable {

    public Long id;
    /**
     * Primitive long, so an unset user id is 0 rather than null.
     */
    public long userId;
    public String imageId;
    public String text;
    public String languageCode;
    public Date createdAt;
    public Date updatedAt;
    /**
     * Filled by getWineImage or setWineImage; the constructors never set it.
     */
    public WineImage wineImage;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient StoryDao myDao;
    /**
     * The imageId value that the cached wineImage belongs to; null means nothing has been resolved
     * yet. Because it is transient, a deserialized Story reloads its image on first access.
     */
    public transient String wineImage__resolvedKey;

    public Story() {
    }

    public Story(Long id) {
        this.id = id;
    }

    public Story(Long id, long userId, String imageId, String text, String languageCode, Date createdAt, Date updatedAt) {
        this.id = id;
        this.userId = userId;
        this.imageId = imageId;
        this.text = text;
        this.languageCode = languageCode;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getStoryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.imageId;
        // Reloads when nothing has been resolved or imageId has changed. For example, after
        // imageId changes from "a" to "b", the keys differ and the image for "b" is loaded. While
        // imageId is null, the load runs on every call.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only storing the result together with its key is
            // synchronized, so the two fields always change together.
            WineImage wineImageNew = daoSession.getWineImageDao().load(__key);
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
            // Rewrites imageId to the image's location and marks it as resolved, so the next
            // getWineImage returns this object without a load. Passing null clears imageId.
            imageId = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = imageId;
        }
    }

    /**
     * delete, update and refresh throw DaoException when the entity was never attached.
     */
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
