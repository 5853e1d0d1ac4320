/*
 * Holds one notification record plus lazy to-one links to a user, its parameters and its status.
 * Once __setDaoSession has given it a session, each link getter loads its target through the
 * matching DAO on first use, or again whenever the key it was loaded for no longer matches the
 * current key, and caches the result. Each setter stores a target and copies that target's id into
 * the key field. The parameters and status links are keyed by this entity's own id. delete, update
 * and refresh forward to this entity's DAO and need the session too.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import com.android.soltator.databasemanager.othermodels.NotificationCategory;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class UserNotification {

    public Long id;
    public Uri largeIcon;
    public String message;
    public String formattedMessage;
    public Date created_at;
    public Date device_sent_at;
    public NotificationCategory category;
    /**
     * Key of the related user; getRelatedUser loads by it and setRelatedUser overwrites it.
     */
    public Long relatedUserId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserNotificationDao myDao;

    public User relatedUser;
    /**
     * Holds the key the cached relatedUser was loaded for, and null means nothing has been loaded
     * yet. Like the other resolved-key fields it is transient, so Java serialization skips it.
     */
    public transient Long relatedUser__resolvedKey;

    /**
     * The parameters and status links both use this entity's id as their key, so their caches are
     * checked against id.
     */
    public NotificationParameters notificationParameters;
    public transient Long notificationParameters__resolvedKey;

    public NotificationStatus notificationStatus;
    public transient Long notificationStatus__resolvedKey;

    public UserNotification() {
    }

    /**
     * Sets only the stored fields; the relations stay unresolved until a getter loads them.
     */
    public UserNotification(Long id, NotificationCategory category, Long relatedUserId, String message, String formattedMessage, Uri largeIcon, Date created_at, Date device_sent_at) {
        this.id = id;
        this.category = category;
        this.relatedUserId = relatedUserId;
        this.message = message;
        this.formattedMessage = formattedMessage;
        this.largeIcon = largeIcon;
        this.created_at = created_at;
        this.device_sent_at = device_sent_at;
    }

    /**
     * Also takes this entity's DAO from the session. A null session clears both, after which
     * delete, update and refresh throw DaoException, and so does any relation getter that needs a
     * load.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserNotificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Uri getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Uri largeIcon) {
        this.largeIcon = largeIcon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFormattedMessage() {
        return formattedMessage;
    }

    public void setFormattedMessage(String formattedMessage) {
        this.formattedMessage = formattedMessage;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getDevice_sent_at() {
        return device_sent_at;
    }

    public void setDevice_sent_at(Date device_sent_at) {
        this.device_sent_at = device_sent_at;
    }

    public NotificationCategory getCategory() {
        return category;
    }

    public void setCategory(NotificationCategory category) {
        this.category = category;
    }

    public Long getRelatedUserId() {
        return relatedUserId;
    }

    public void setRelatedUserId(Long relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    /** To-one relationship, resolved on first access. */
    public User getRelatedUser() {
        Long 
        __key = this.relatedUserId;
        // Reloads when nothing is cached or relatedUserId has changed since the last load. For
        // example, after relatedUserId goes from 5 to 7, the next call loads user 7.
        if (relatedUser__resolvedKey == null || !relatedUser__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // The load runs outside the lock, so two threads may both load; only the paired
            // assignment of value and key is synchronized.
            User relatedUserNew = targetDao.load(__key);
            synchronized (this) {
                relatedUser = relatedUserNew;
            	relatedUser__resolvedKey = __key;
            }
        }
        return relatedUser;
    }

    public void setRelatedUser(User relatedUser) {
        synchronized (this) {
            this.relatedUser = relatedUser;
            
            
            
            // Keeps the foreign key and the cache key in step with the new target, so the next
            // getRelatedUser returns it without a load; a null user clears both keys.
            relatedUserId = relatedUser == null ? null :relatedUser.getId();
            relatedUser__resolvedKey = relatedUserId;
            
            
            
        }
    }

    /** To-one relationship, resolved on first access. */
    public NotificationParameters getNotificationParameters() {
        Long 
        __key = this.id;
        // Keyed by this entity's own id, so any change to id forces a reload on the next call.
        if (notificationParameters__resolvedKey == null || !notificationParameters__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationParametersDao targetDao = daoSession.getNotificationParametersDao();
            NotificationParameters notificationParametersNew = targetDao.load(__key);
            synchronized (this) {
                notificationParameters = notificationParametersNew;
            	notificationParameters__resolvedKey = __key;
            }
        }
        return notificationParameters;
    }

    public void setNotificationParameters(NotificationParameters notificationParameters) {
        synchronized (this) {
            this.notificationParameters = notificationParameters;
            
            
            
            // Setting the parameters also replaces this entity's own id with theirs, or with null
            // when given null. That changes the key getNotificationStatus will load by.
            id = notificationParameters == null ? null :notificationParameters.getId();
            notificationParameters__resolvedKey = id;
            
            
            
        }
    }

    /** To-one relationship, resolved on first access. */
    public NotificationStatus getNotificationStatus() {
        Long 
        __key = this.id;
        if (notificationStatus__resolvedKey == null || !notificationStatus__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationStatusDao targetDao = daoSession.getNotificationStatusDao();
            NotificationStatus notificationStatusNew = targetDao.load(__key);
            synchronized (this) {
                notificationStatus = notificationStatusNew;
            	notificationStatus__resolvedKey = __key;
            }
        }
        return notificationStatus;
    }

    public void setNotificationStatus(NotificationStatus notificationStatus) {
        synchronized (this) {
            this.notificationStatus = notificationStatus;
            
            // As in setNotificationParameters, id takes the status's id. If it differs from the
            // parameters' id, the parameters cache no longer matches and is reloaded on the next
            // get.
            id = notificationStatus == null ? null :notificationStatus.getId();
            notificationStatus__resolvedKey = id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session.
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
