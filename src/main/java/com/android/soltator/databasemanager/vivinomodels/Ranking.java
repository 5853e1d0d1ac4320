/*
 * Holds one row of the RANKING table: an id and three nullable integers, current_rank,
 * previous_rank and total. After RankingDao attaches it through __setDaoSession, delete, update
 * and refresh forward to that DAO; before that, or after a null session, they throw DaoException.
 * Both session fields are transient, so a deserialized copy comes back detached and needs
 * attaching again before those calls work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "RANKING". */
public class Ranking implements java.io.Serializable {

    /**
     * Null until RankingDao's updateKeyAfterInsert writes back the row id after an insert.
     */
    public Long id;
    public Integer current_rank;
    public Integer previous_rank;
    public Integer total;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient RankingDao myDao;

    public Ranking() {
    }

    public Ranking(Long id) {
        this.id = id;
    }

    public Ranking(Long id, Integer current_rank, Integer previous_rank, Integer total) {
        this.id = id;
        this.current_rank = current_rank;
        this.previous_rank = previous_rank;
        this.total = total;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getRankingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(Integer current_rank) {
        this.current_rank = current_rank;
    }

    public Integer getPrevious_rank() {
        return previous_rank;
    }

    public void setPrevious_rank(Integer previous_rank) {
        this.previous_rank = previous_rank;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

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
        // Reloads this instance's fields from its stored row, replacing any unsaved changes.
        myDao.refresh(this);
    }

}
