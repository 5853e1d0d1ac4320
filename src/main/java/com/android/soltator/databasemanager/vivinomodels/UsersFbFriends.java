/*
 * Holds one friend record with its counts, status and profile fields, plus two to-one relations: a
 * LastActivity found through lastActivityId and a WineImage found through background_image_url.
 * Once the DAO attaches the entity with __setDaoSession, the relation getters load the related row
 * on first access and cache it with the key it was loaded for. delete, update and refresh then
 * forward to the entity's own DAO, and without a session these calls throw DaoException. The
 * relation setters store the object, its key field and the resolved key together, so a following
 * get returns that object without a query.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/** 
 * Entity managed by UsersFbFriendsDao.
 */
public class UsersFbFriends {

    public Long id;
    public Long user_id;
    public Long friend_soltatorId;
    public Long friend_facebookId;
    public String alias;
    public String icon_url;
    public Boolean is_soltator_member;
    public Boolean is_following;
    public RequestStatusType request_status;
    public Integer no_of_followers;
    public Integer no_of_following;
    public UserVisibility visibility;
    public Integer wine_rating;
    public String request_id;
    public Boolean new_friend;
    public Boolean follower_request_status;
    public Integer screen;
    public String bio;
    public Boolean featured;
    public SubscriptionName premium_name;
    public Date valid_until;
    public String background_image_url;
    public Long lastActivityId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UsersFbFriendsDao myDao;

    /**
     * Cached LastActivity. lastActivity__resolvedKey records which lastActivityId it was loaded
     * for, so a changed id forces a reload.
     */
    public LastActivity lastActivity;
    public transient Long lastActivity__resolvedKey;

    /**
     * Url the cached backgroundImage was loaded for, checked against background_image_url by
     * getBackgroundImage.
     */
    public transient String backgroundImage__resolvedKey;

    public WineImage backgroundImage;

    public UsersFbFriends() {
    }

    public UsersFbFriends(Long id) {
        this.id = id;
    }

    /**
     * Fills every column field in one step. The relation objects, resolved keys and session stay
     * unset until the entity is attached and first accessed.
     */
    public UsersFbFriends(Long id, Long user_id, Long friend_soltatorId, Long friend_facebookId, String alias, String icon_url, Boolean is_soltator_member, Boolean is_following, RequestStatusType request_status, Integer no_of_followers, Integer no_of_following, UserVisibility visibility, Integer wine_rating, String request_id, Boolean new_friend, Boolean follower_request_status, Integer screen, String bio, Boolean featured, SubscriptionName premium_name, Date valid_until, String background_image_url, Long lastActivityId) {
        this.id = id;
        this.user_id = user_id;
        this.friend_soltatorId = friend_soltatorId;
        this.friend_facebookId = friend_facebookId;
        this.alias = alias;
        this.icon_url = icon_url;
        this.is_soltator_member = is_soltator_member;
        this.is_following = is_following;
        this.request_status = request_status;
        this.no_of_followers = no_of_followers;
        this.no_of_following = no_of_following;
        this.visibility = visibility;
        this.wine_rating = wine_rating;
        this.request_id = request_id;
        this.new_friend = new_friend;
        this.follower_request_status = follower_request_status;
        this.screen = screen;
        this.bio = bio;
        this.featured = featured;
        this.premium_name = premium_name;
        this.valid_until = valid_until;
        this.background_image_url = background_image_url;
        this.lastActivityId = lastActivityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, which leaves delete, update and refresh throwing.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUsersFbFriendsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public Long getFriend_facebookId() {
        return friend_facebookId;
    }

    public void setFriend_facebookId(Long friend_facebookId) {
        this.friend_facebookId = friend_facebookId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public Boolean getIs_soltator_member() {
        return is_soltator_member;
    }

    public void setIs_soltator_member(Boolean is_soltator_member) {
        this.is_soltator_member = is_soltator_member;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public Integer getNo_of_followers() {
        return no_of_followers;
    }

    public void setNo_of_followers(Integer no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public Integer getNo_of_following() {
        return no_of_following;
    }

    public void setNo_of_following(Integer no_of_following) {
        this.no_of_following = no_of_following;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public Integer getWine_rating() {
        return wine_rating;
    }

    public void setWine_rating(Integer wine_rating) {
        this.wine_rating = wine_rating;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public Boolean getNew_friend() {
        return new_friend;
    }

    public void setNew_friend(Boolean new_friend) {
        this.new_friend = new_friend;
    }

    public Boolean getFollower_request_status() {
        return follower_request_status;
    }

    public void setFollower_request_status(Boolean follower_request_status) {
        this.follower_request_status = follower_request_status;
    }

    public Integer getScreen() {
        return screen;
    }

    public void setScreen(Integer screen) {
        this.screen = screen;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public SubscriptionName getPremium_name() {
        return premium_name;
    }

    public void setPremium_name(SubscriptionName premium_name) {
        this.premium_name = premium_name;
    }

    public Date getValid_until() {
        return valid_until;
    }

    public void setValid_until(Date valid_until) {
        this.valid_until = valid_until;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public Long getLastActivityId() {
        return lastActivityId;
    }

    public void setLastActivityId(Long lastActivityId) {
        this.lastActivityId = lastActivityId;
    }

    /** To-one relationship, resolved on first access. */
    public LastActivity getLastActivity() {
        // Example: with lastActivityId 5 and nothing resolved, the first call loads id 5 and
        // caches it. Later calls return the cache until the id changes, say to 7, which triggers a
        // new load. A null id never counts as resolved, so every call with a null id queries the
        // DAO again.
        Long __key = this.lastActivityId;
        if (lastActivity__resolvedKey == null || !lastActivity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LastActivityDao targetDao = daoSession.getLastActivityDao();
            // The load runs outside the lock. Only the cache and its key are assigned as a pair
            // under the entity's monitor, which setLastActivity also uses.
            LastActivity lastActivityNew = targetDao.load(__key);
            synchronized (this) {
                lastActivity = lastActivityNew;
            	lastActivity__resolvedKey = __key;
            }
        }
        return lastActivity;
    }

    public void setLastActivity(LastActivity lastActivity) {
        synchronized (this) {
            this.lastActivity = lastActivity;
            // Setting null clears lastActivityId as well. Otherwise the id is copied from the
            // object, which then counts as resolved for that id.
            lastActivityId = lastActivity == null ? null : lastActivity.getId();
            lastActivity__resolvedKey = lastActivityId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        // The key is the image url, so the WineImage is looked up by that string. A null url is
        // never treated as resolved and reaches the DAO on every call.
        String __key = this.background_image_url;
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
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
            // The url field becomes the image's location, and that same String becomes the
            // resolved key, so the next getBackgroundImage returns this image without a load.
            background_image_url = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_url;
        }
    }

    /** Convenient call for {@link a#delete(Object)} */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity that was never attached throws
        // here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)} */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        // Writes this entity's current fields back to its row through the DAO.
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)} */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        // Reloads this entity's fields from its database row, replacing unsaved changes.
        myDao.refresh(this);
    }

}
