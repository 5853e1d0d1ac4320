/*
 * Holds one GRAPE row with a code, name, seo_name, a wine count and an optional country id. The
 * DAO fills these from cursor rows and attaches a session. Once attached, delete, update and
 * refresh forward to the session's GrapeDao; before that they throw DaoException. Grapes linked to
 * wines, vintages, corrections or countries are fetched through GrapeDao's join queries rather
 * than held here.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "GRAPE". */
public class Grape implements java.io.Serializable {

    /**
     * Maps to the ID column. Inserting with a non-null id stores that value. A null id leaves the
     * key to SQLite, and the assigned row id is then written back.
     */
    public Long id;
    /**
     * The three strings may be null; the DAO stores null as SQL NULL and reads NULL back as null,
     * not as an empty string.
     */
    public String code;
    public String name;
    public String seo_name;
    /**
     * A primitive matching a NOT NULL column, so it is always written and a new Grape holds 0
     * until set.
     */
    public long wines_count;
    /**
     * Nullable, unlike the long ids in the link entities; GrapeDao's country query goes through
     * GrapeToCountry rows, not through this column.
     */
    public Long countryId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GrapeDao myDao;

    public Grape() {
    }

    public Grape(Long id) {
        this.id = id;
    }

    public Grape(Long id, String code, String name, String seo_name, long wines_count, Long countryId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.seo_name = seo_name;
        this.wines_count = wines_count;
        this.countryId = countryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Called from GrapeDao.attachEntity; a null session clears myDao, so the active methods
        // below throw until another session is attached.
        myDao = daoSession != null ? daoSession.getGrapeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public long getWines_count() {
        return wines_count;
    }

    public void setWines_count(long wines_count) {
        this.wines_count = wines_count;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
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
        myDao.refresh(this);
    }

}
