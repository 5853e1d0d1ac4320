/*
 * Holds one QUICK_COMPARE row with a creation date that links a UserVintage through
 * user_vintage_id and a LabelScan through label_id. Both links load lazily: the getter loads the
 * target by its foreign key on first use, caches it with that key, and reloads only when the key
 * changes. The setter replaces the object, the foreign key and the cached key at once. The session
 * arrives via __setDaoSession from the DAO; without it, the relation getters and delete, update
 * and refresh throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "QUICK_COMPARE". */
public class QuickCompare implements java.io.Serializable {

    public Long id;
    public Long user_vintage_id;
    public Long label_id;
    public Date createdOn;
    public UserVintage userVintage;
    public LabelScan labelScan;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient QuickCompareDao myDao;
    /**
     * Key each cached relation was loaded for. These are transient, so the caches are not
     * serialized and a deserialized copy reloads on first access.
     */
    public transient Long userVintage__resolvedKey;
    public transient Long labelScan__resolvedKey;

    public QuickCompare() {
    }

    public QuickCompare(Long id) {
        this.id = id;
    }

    public QuickCompare(Long id, Long user_vintage_id, Long label_id, Date createdOn) {
        this.id = id;
        this.user_vintage_id = user_vintage_id;
        this.label_id = label_id;
        this.createdOn = createdOn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getQuickCompareDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getLabel_id() {
        return label_id;
    }

    public void setLabel_id(Long label_id) {
        this.label_id = label_id;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /** To-one relationship, resolved on first access. */
    public UserVintage getUserVintage() {
        Long __key = this.user_vintage_id;
        // Loads when nothing has been resolved yet or user_vintage_id has changed, for example
        // setUser_vintage_id(9) after a load of id 4. A null foreign key leaves the resolved key
        // null, so each call queries the DAO again.
        if (userVintage__resolvedKey == null || !userVintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintage userVintageNew = daoSession.getUserVintageDao().load(__key);
            // Only the cached object and its key are updated under the lock, which keeps the pair
            // consistent; the load itself happens before the lock is taken.
            synchronized (this) {
                userVintage = userVintageNew;
                userVintage__resolvedKey = __key;
            }
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage userVintage) {
        synchronized (this) {
            this.userVintage = userVintage;
            // Setting through the object also sets the foreign key and marks it resolved, so
            // getUserVintage returns this object without a load. Passing null clears the link.
            user_vintage_id = userVintage == null ? null : userVintage.getId();
            userVintage__resolvedKey = user_vintage_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LabelScan getLabelScan() {
        Long __key = this.label_id;
        // Same staleness test as getUserVintage, applied to label_id.
        if (labelScan__resolvedKey == null || !labelScan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LabelScan labelScanNew = daoSession.getLabelScanDao().load(__key);
            synchronized (this) {
                labelScan = labelScanNew;
                labelScan__resolvedKey = __key;
            }
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        synchronized (this) {
            this.labelScan = labelScan;
            // As in setUserVintage, a null labelScan clears label_id and the resolved key
            // together.
            label_id = labelScan == null ? null : labelScan.getId();
            labelScan__resolvedKey = label_id;
        }
    }

    public void delete() {
        // Fails for an entity that was never loaded or inserted through a DAO, since only
        // __setDaoSession sets myDao.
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
