/*
 * Holds one ranking of a vintage in a top list: rank, previous rank, description and the foreign
 * keys topListId and vintageId, under a nullable Long id. getTopList loads the referenced TopList
 * lazily through the DaoSession's TopListDao and caches it together with the key it was loaded
 * for, reloading when topListId has changed since. setTopList updates the object, the key and the
 * cache record together. delete, update and refresh go through myDao, which __setDaoSession sets
 * when the entity is attached, and they throw DaoException while it is detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class VintageTopListRanking implements Serializable {

    public static final long serialVersionUID = 1112472456722776147L;
    public Long id;
    public Integer rank;
    public Integer previous_rank;
    public String description;
    public Long topListId;
    public Long vintageId;

    public transient DaoSession daoSession;

    /**
     * Not transient, so a cached TopList is serialized with the entity while the resolved key and
     * the session are not. After deserialization the next getTopList therefore sees an unresolved
     * cache and needs a session again.
     */
    public TopList topList;
    /**
     * Records which topListId the cached topList was loaded for; null means nothing is resolved
     * yet.
     */
    public transient Long topList__resolvedKey;
    public transient VintageTopListRankingDao myDao;



    public VintageTopListRanking() {
    }

    public VintageTopListRanking(Long id) {
        this.id = id;
    }

    public VintageTopListRanking(Long id, Integer rank, Integer previous_rank, String description, Long topListId, Long vintageId) {
        this.id = id;
        this.rank = rank;
        this.previous_rank = previous_rank;
        this.description = description;
        this.topListId = topListId;
        this.vintageId = vintageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageTopListRankingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getPrevious_rank() {
        return previous_rank;
    }

    public void setPrevious_rank(Integer previous_rank) {
        this.previous_rank = previous_rank;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getTopListId() {
        return topListId;
    }

    public void setTopListId(Long topListId) {
        this.topListId = topListId;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    /** To-one relationship, resolved on first access. */
    public TopList getTopList() {
        Long __key = this.topListId;
        // Reloads when nothing has been resolved yet or when topListId has changed since; for
        // example, a TopList resolved for key 7 is reloaded after topListId is set to 8. A null
        // topListId leaves the resolved key null as well, so every call takes this branch and
        // needs a session.
        if (topList__resolvedKey == null || !topList__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TopListDao targetDao = daoSession.getTopListDao();
            // The load runs outside the lock; the lock only makes sure the cached object and its
            // key are replaced together.
            TopList topListNew = targetDao.load(__key);
            synchronized (this) {
                topList = topListNew;
            	topList__resolvedKey = __key;
            }
        }
        return topList;
    }

    public void setTopList(TopList topList) {
        synchronized (this) {
            this.topList = topList;
            // Copies the TopList's id at the time of the call, and a null TopList clears the key;
            // recording the same value as resolved means the next getTopList returns this object
            // without loading.
            topListId = topList == null ? null : topList.getId();
            topList__resolvedKey = topListId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)} on the entity's primary key. */ 
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)} on the entity's primary key. */ 
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)} on the entity's primary key. */ 
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
