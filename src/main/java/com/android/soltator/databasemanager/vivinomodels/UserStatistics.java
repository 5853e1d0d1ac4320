/*
 * Holds one row of USER_STATISTICS: follower and following counts, optional rating, review,
 * wishlist and vintage counts, a required price-range id and a story count. Counts kept in NOT
 * NULL columns use primitives, while the nullable ones use Integer, matching what the DAO binds
 * and reads. Once UserStatisticsDao attaches the entity, the entity holds a session.
 * getUserPriceRange uses that session to load the linked UserPriceRange lazily, and delete, update
 * and refresh use it through myDao. A detached instance throws DaoException from any of these four
 * methods.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_STATISTICS".
 */
public class UserStatistics implements Serializable {

    public Long id;
    public int followers_count;
    public int followings_count;
    public Integer ratings_count;
    public Integer reviews_count;
    public Integer wishlist_count;
    public Integer user_vintages_count;
    public long user_price_range_id;
    public int activity_stories_count;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserStatisticsDao myDao;

    /**
     * Cached target of the to-one relation. It is valid only while userPriceRange__resolvedKey
     * equals user_price_range_id.
     */
    public UserPriceRange userPriceRange;
    /**
     * Transient, so a deserialized copy starts with null here and reloads the relation on first
     * access, which needs the entity to be attached again.
     */
    public transient Long userPriceRange__resolvedKey;

    public UserStatistics() {
    }

    public UserStatistics(Long id, int followers_count, int followings_count, Integer ratings_count, Integer reviews_count, Integer wishlist_count, Integer user_vintages_count, long user_price_range_id, int activity_stories_count) {
        this.id = id;
        this.followers_count = followers_count;
        this.followings_count = followings_count;
        this.ratings_count = ratings_count;
        this.reviews_count = reviews_count;
        this.wishlist_count = wishlist_count;
        this.user_vintages_count = user_vintages_count;
        this.user_price_range_id = user_price_range_id;
        this.activity_stories_count = activity_stories_count;
    }

    /** Called by the DAO when it attaches this entity. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw.
        myDao = daoSession != null ? daoSession.getUserStatisticsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(int followings_count) {
        this.followings_count = followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    public void setWishlist_count(Integer wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    public Integer getUser_vintages_count() {
        return user_vintages_count;
    }

    public void setUser_vintages_count(Integer user_vintages_count) {
        this.user_vintages_count = user_vintages_count;
    }

    public long getUser_price_range_id() {
        return user_price_range_id;
    }

    public void setUser_price_range_id(long user_price_range_id) {
        this.user_price_range_id = user_price_range_id;
    }

    public int getActivity_stories_count() {
        return activity_stories_count;
    }

    public void setActivity_stories_count(int activity_stories_count) {
        this.activity_stories_count = activity_stories_count;
    }

    /** To-one relationship, resolved on first access. */
    public UserPriceRange getUserPriceRange() {
        long __key = this.user_price_range_id;
        // Reloads whenever the cached key differs from the current foreign key. For example, if
        // the relation was resolved for 5 and setUser_price_range_id(7) is then called, the next
        // call loads row 7.
        if (userPriceRange__resolvedKey == null || !userPriceRange__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserPriceRangeDao targetDao = daoSession.getUserPriceRangeDao();
            // The load runs outside the lock, and only the assignment of object and key is
            // synchronized, so the two are always seen together. If no row matches, the null
            // result is cached along with the key, so the database is not queried again until the
            // key changes.
            UserPriceRange userPriceRangeNew = targetDao.load(__key);
            synchronized (this) {
                userPriceRange = userPriceRangeNew;
            	userPriceRange__resolvedKey = __key;
            }
        }
        return userPriceRange;
    }

    /** Sets the to-one relationship together with its key. */
    public void setUserPriceRange(UserPriceRange userPriceRange) {
        // The user_price_range_id column is NOT NULL, so this setter offers no way to clear the
        // relation.
        if (userPriceRange == null) {
            throw new DaoException("To-one property 'user_price_range_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.userPriceRange = userPriceRange;
            // Copies the target's id into the foreign key and records it as resolved, so the next
            // getUserPriceRange returns this object without a query.
            user_price_range_id = userPriceRange.getId();
            userPriceRange__resolvedKey = user_price_range_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        // myDao is set only by __setDaoSession, so an entity that has not been attached throws
        // here.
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

    /**
     * Fixed value, so serialized instances stay readable as long as the class's serialized fields
     * stay the same.
     */
    public static final long serialVersionUID = -8043115415910190135L;

}
