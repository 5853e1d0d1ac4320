/*
 * Holds one user's statistics for one wine style as a greenDAO entity: plain foreign-key ids and
 * counters, plus lazily loaded to-one objects for the user, style, level and two rankings.
 * __setDaoSession must run before delete, update, refresh or any relation load, otherwise those
 * throw DaoException. Each relation getter compares the current id with the key cached in its
 * __resolvedKey field and loads through the matching DAO only when they differ. Changing an id
 * through a plain setter therefore makes the next getter reload. Relation setters update the
 * object, the id and the cached key together so all three stay consistent.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class UserWineStyle {

    /**
     * Boxed Long, so unlike style_id and user_id it can hold null.
     */
    public Long local_id;
    /**
     * style_id and user_id are primitive longs, so they always hold a value (0 if never set), and
     * their relation setters refuse null. level_id and the two ranking ids are boxed and may be
     * null.
     */
    public long style_id;
    public Long level_id;
    public long user_id;
    public int ratings_count;
    public float ratings_average;
    public Long ranking_country_id;
    public Long ranking_friends_id;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserWineStyleDao myDao;

    public User user;
    /**
     * Each __resolvedKey field records the key of the object currently cached in its partner
     * field, and null means nothing is resolved yet. They are transient, so Java serialisation
     * skips them.
     */
    public transient Long user__resolvedKey;

    public WineStyle wineStyle;
    public transient Long wineStyle__resolvedKey;

    public WineStyleLevel wineStyleLevel;
    public transient Long wineStyleLevel__resolvedKey;

    public Ranking countryRanking;
    public transient Long countryRanking__resolvedKey;

    public Ranking friendsRanking;
    public transient Long friendsRanking__resolvedKey;

    public UserWineStyle() {
    }

    public UserWineStyle(Long local_id, long style_id, Long level_id, long user_id, int ratings_count, float ratings_average, Long ranking_country_id, Long ranking_friends_id) {
        this.local_id = local_id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.user_id = user_id;
        this.ratings_count = ratings_count;
        this.ratings_average = ratings_average;
        this.ranking_country_id = ranking_country_id;
        this.ranking_friends_id = ranking_friends_id;
    }

    /**
     * A null session also clears myDao, after which relation loading, delete, update and refresh
     * all throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserWineStyleDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(long style_id) {
        this.style_id = style_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Long getRanking_country_id() {
        return ranking_country_id;
    }

    public void setRanking_country_id(Long ranking_country_id) {
        this.ranking_country_id = ranking_country_id;
    }

    public Long getRanking_friends_id() {
        return ranking_friends_id;
    }

    public void setRanking_friends_id(Long ranking_friends_id) {
        this.ranking_friends_id = ranking_friends_id;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // Example: with user_id 5 and no cached key, the call loads user 5 and caches key 5. Later
        // calls return the cached object until user_id changes, say to 7, when the key mismatch
        // triggers a fresh load of 7.
        long __key = this.user_id;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            // Reached only when a load is needed, so a detached entity still returns an object it
            // has already cached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            // The load runs outside the lock, which only makes the object and its key change
            // together. Two threads may both load, and the last assignment wins.
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'user_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.user = user;
            // Copies the object's id into user_id and into the cached key, so a following getUser
            // returns this object without a database load.
            user_id = user.getId();
            user__resolvedKey = user_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        long __key = this.style_id;
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            WineStyle wineStyleNew = targetDao.load(__key);
            synchronized (this) {
                wineStyle = wineStyleNew;
            	wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    public void setWineStyle(WineStyle wineStyle) {
        if (wineStyle == null) {
            throw new DaoException("To-one property 'style_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.wineStyle = wineStyle;
            style_id = wineStyle.getId();
            wineStyle__resolvedKey = style_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStyleLevel getWineStyleLevel() {
        // The key is a boxed Long here. When level_id is null the cached key also stays null, so
        // the mismatch test is true on every call, and each call needs an attached session and
        // queries again.
        Long __key = this.level_id;
        if (wineStyleLevel__resolvedKey == null || !wineStyleLevel__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleLevelDao targetDao = daoSession.getWineStyleLevelDao();
            WineStyleLevel wineStyleLevelNew = targetDao.load(__key);
            synchronized (this) {
                wineStyleLevel = wineStyleLevelNew;
            	wineStyleLevel__resolvedKey = __key;
            }
        }
        return wineStyleLevel;
    }

    public void setWineStyleLevel(WineStyleLevel wineStyleLevel) {
        synchronized (this) {
            this.wineStyleLevel = wineStyleLevel;
            // Null is accepted for this optional relation and clears level_id. The cached key then
            // becomes null too, which the getter treats as unresolved.
            level_id = wineStyleLevel == null ? null : wineStyleLevel.getId();
            wineStyleLevel__resolvedKey = level_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getCountryRanking() {
        // Resolved the same way as the level, so a null ranking_country_id never counts as cached.
        Long __key = this.ranking_country_id;
        if (countryRanking__resolvedKey == null || !countryRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking countryRankingNew = targetDao.load(__key);
            synchronized (this) {
                countryRanking = countryRankingNew;
            	countryRanking__resolvedKey = __key;
            }
        }
        return countryRanking;
    }

    public void setCountryRanking(Ranking countryRanking) {
        synchronized (this) {
            this.countryRanking = countryRanking;
            ranking_country_id = countryRanking == null ? null : countryRanking.getId();
            countryRanking__resolvedKey = ranking_country_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getFriendsRanking() {
        Long __key = this.ranking_friends_id;
        if (friendsRanking__resolvedKey == null || !friendsRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Uses the same RankingDao as getCountryRanking but its own cached object and key, so
            // the two rankings resolve independently even when both ids are equal.
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking friendsRankingNew = targetDao.load(__key);
            synchronized (this) {
                friendsRanking = friendsRankingNew;
            	friendsRanking__resolvedKey = __key;
            }
        }
        return friendsRanking;
    }

    public void setFriendsRanking(Ranking friendsRanking) {
        synchronized (this) {
            this.friendsRanking = friendsRanking;
            ranking_friends_id = friendsRanking == null ? null : friendsRanking.getId();
            friendsRanking__resolvedKey = ranking_friends_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast, before any DAO call, when the entity was never attached or was detached by
        // __setDaoSession(null).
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
        // Only the DAO is called, so the cached relation objects and their resolved keys are left
        // unchanged.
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
