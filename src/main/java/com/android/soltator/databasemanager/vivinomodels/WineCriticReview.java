/*
 * Holds one critic's review of a vintage: its key, the vintage and critic IDs, the score as text
 * plus a normalized integer, and the review time. Once attached to a DaoSession, it can lazily
 * load its WineCritic through wine_critic_id, caching the result against the key it was loaded
 * for. It can also delete, update or refresh itself through its own DAO.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** 
 * Entity mapped to table "WINE_CRITIC_REVIEW".
 */
public class WineCriticReview {

    public long id;
    public long vintage_id;
    public long wine_critic_id;
    public String score;
    public int score_normalized;
    public java.util.Date reviewed_at;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineCriticReviewDao myDao;

    public WineCritic wineCritic;
    /**
     * Holds the wine_critic_id value that the cached wineCritic was loaded for; null means nothing
     * has been loaded yet.
     */
    public transient Long wineCritic__resolvedKey;

    public WineCriticReview() {
    }

    public WineCriticReview(long id, long vintage_id, long wine_critic_id, String score, int score_normalized, java.util.Date reviewed_at) {
        this.id = id;
        this.vintage_id = vintage_id;
        this.wine_critic_id = wine_critic_id;
        this.score = score;
        this.score_normalized = score_normalized;
        this.reviewed_at = reviewed_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears myDao, after which delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getWineCriticReviewDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public long getWine_critic_id() {
        return wine_critic_id;
    }

    public void setWine_critic_id(long wine_critic_id) {
        this.wine_critic_id = wine_critic_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getScore_normalized() {
        return score_normalized;
    }

    public void setScore_normalized(int score_normalized) {
        this.score_normalized = score_normalized;
    }

    public java.util.Date getReviewed_at() {
        return reviewed_at;
    }

    public void setReviewed_at(java.util.Date reviewed_at) {
        this.reviewed_at = reviewed_at;
    }

    /** To-one relationship, resolved on first access. */
    public WineCritic getWineCritic() {
        long __key = this.wine_critic_id;
        // Reloads only when nothing is cached or the foreign key has changed since the last load.
        // For example, with a critic cached for key 5 and wine_critic_id then set to 7, the next
        // call loads critic 7. The load runs outside the lock, and the two cache fields are
        // updated together inside it.
        if (wineCritic__resolvedKey == null || !wineCritic__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineCriticDao targetDao = daoSession.getWineCriticDao();
            WineCritic wineCriticNew = targetDao.load(__key);
            synchronized (this) {
                wineCritic = wineCriticNew;
            	wineCritic__resolvedKey = __key;
            }
        }
        return wineCritic;
    }

    public void setWineCritic(WineCritic wineCritic) {
        // Null is refused because wine_critic_id is a primitive long backed by a NOT NULL column
        // and cannot represent a missing critic.
        if (wineCritic == null) {
            throw new DaoException("To-one property 'wine_critic_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineCritic = wineCritic;
            // Setting the object also rewrites the foreign key and marks the cache as resolved, so
            // getWineCritic then returns this object without a query.
            wine_critic_id = wineCritic.getId();
            wineCritic__resolvedKey = wine_critic_id;
        }
    }

    /** Convenient call for {@link w.c.c.AbstractDao#delete(Object)}*/
    public void delete() {
        // Requires that a session has been set through __setDaoSession; otherwise a DaoException
        // is thrown, and the same holds for update and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link w.c.c.AbstractDao#update(Object)}*/
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link w.c.c.AbstractDao#refresh(Object)}*/
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
