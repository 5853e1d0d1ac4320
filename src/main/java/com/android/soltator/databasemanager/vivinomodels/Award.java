/*
 * Holds one award row for greenDAO as public fields with getters and setters. AwardDao fills,
 * stores and attaches instances, after which delete, update and refresh forward to that DAO. The
 * class carries two identifiers: local_id is the table key, and id is an ordinary column.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "AWARD". */
public class Award implements java.io.Serializable {

    /**
     * Table key; null until inserted, then set to the new row id by AwardDao.updateKeyAfterInsert.
     */
    public Long local_id;
    public Long id;
    /**
     * The column AwardDao._queryVintage_AwardList filters on to collect the awards for one
     * vintage; a null value leaves the award out of every such list.
     */
    public Long vintageId;
    public String medal;
    public String name;
    /**
     * Boxed so that a missing year is stored as NULL rather than 0.
     */
    public Integer year;
    public Long competitionId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient AwardDao myDao;

    public Award() {
    }

    public Award(Long local_id) {
        this.local_id = local_id;
    }

    public Award(Long local_id, Long id, Long vintageId, String medal, String name, Integer year, Long competitionId) {
        this.local_id = local_id;
        this.id = id;
        this.vintageId = vintageId;
        this.medal = medal;
        this.name = name;
        this.year = year;
        this.competitionId = competitionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, and delete, update and refresh then throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getAwardDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Long getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(Long competitionId) {
        this.competitionId = competitionId;
    }

    /**
     * Deletes by local_id, the key AwardDao reports.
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
