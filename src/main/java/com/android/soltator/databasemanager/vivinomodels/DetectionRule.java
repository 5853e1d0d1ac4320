/*
 * Pairs a text alias, used as the key, with a FlavorGroup. DetectionRuleDao stores the FlavorGroup
 * as text through a converter and attaches the session. After that, delete, update and refresh
 * forward to that DAO; until then they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.FlavorGroup;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "DETECTION_RULE". */
public class DetectionRule implements java.io.Serializable {

    public String alias;
    /**
     * Stored in the FLAVOR_GROUP text column through FlavorGroupConverter, in both directions.
     */
    public FlavorGroup flavor_group;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient DetectionRuleDao myDao;

    public DetectionRule() {
    }

    /**
     * There is no key-only constructor here; readEntity builds instances through this two-argument
     * form.
     */
    public DetectionRule(String alias, FlavorGroup flavor_group) {
        this.alias = alias;
        this.flavor_group = flavor_group;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity by clearing myDao as well.
        myDao = daoSession != null ? daoSession.getDetectionRuleDao() : null;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public FlavorGroup getFlavor_group() {
        return flavor_group;
    }

    public void setFlavor_group(FlavorGroup flavor_group) {
        this.flavor_group = flavor_group;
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
