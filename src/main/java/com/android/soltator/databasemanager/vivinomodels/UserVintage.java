/*
 * Holds one persisted record that links a user (user_id) to a vintage (vintage_id), with its
 * scalar columns, seven lazily loaded to-one relations, and shortcuts to delete, update and
 * refresh itself through its DAO. A DaoSession attached via __setDaoSession supplies both the
 * per-relation DAOs and this entity's own DAO; while none is attached, a relation getter that
 * needs a load and all three shortcuts throw DaoException. Each relation keeps the loaded object
 * plus the key it was loaded for, and a getter reloads only when the current foreign-key field no
 * longer equals that key. Relation setters write the object, the foreign key and the cached key
 * together under the instance lock.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Serializable, but the session, DAO and resolved-key fields are transient, so a deserialized copy
 * comes back detached, with every resolved key null; its next relation getter call then tries to
 * reload and throws because there is no session.
 */
public class UserVintage implements Serializable {

    /**
     * Also serves as the key for the corrections relation, so setLocal_corrections overwrites it.
     */
    public Long local_id;
    public Long id;
    public Long vintage_id;
    public Long price_id;
    public Long scan_location_id;
    public Date created_at;
    /**
     * Primitive, so an unset count is 0 rather than null.
     */
    public int cellar_count;
    public String personal_note;
    public java.util.Date wishlisted_at;
    public Long review_id;
    public Long drinking_window_id;
    /**
     * Primitive foreign key to the label scan: it defaults to 0 and can never be null, which is
     * why setLabelScan rejects null.
     */
    public long local_label_id;
    public java.util.Date cellared_at;
    public long user_id;
    public java.util.Date scanned_at;
    public java.util.Date updated_at;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserVintageDao myDao;

    public Corrections local_corrections;
    /**
     * Key that local_corrections was last loaded or set for; it is compared against local_id on
     * each getter call.
     */
    public transient Long local_corrections__resolvedKey;

    public Price local_price;
    public transient Long local_price__resolvedKey;

    public Review local_review;
    public transient Long local_review__resolvedKey;

    public Vintage local_vintage;
    public transient Long local_vintage__resolvedKey;

    public Place place;
    public transient Long place__resolvedKey;

    public DrinkingWindow drinkingWindow;
    public transient Long drinkingWindow__resolvedKey;

    public LabelScan labelScan;
    public transient Long labelScan__resolvedKey;

    /**
     * Fixed so that serialized forms stay compatible as long as the field layout is unchanged.
     */
    public static final long serialVersionUID = 1113472456722776147L;


    /**
     * Leaves every relation unresolved and the entity detached until a session is attached.
     */
    public UserVintage() {
    }

    /**
     * Fills the columns only; relation objects and the session are not set here, so each getter
     * loads from its foreign key on first use.
     */
    public UserVintage(Long local_id, Long id, Long vintage_id, Long price_id, Long scan_location_id, Date created_at, int cellar_count, String personal_note, java.util.Date wishlisted_at, Long review_id, Long drinking_window_id, long local_label_id, java.util.Date cellared_at, long user_id, java.util.Date scanned_at, java.util.Date updated_at) {
        this.local_id = local_id;
        this.id = id;
        this.vintage_id = vintage_id;
        this.price_id = price_id;
        this.scan_location_id = scan_location_id;
        this.created_at = created_at;
        this.cellar_count = cellar_count;
        this.personal_note = personal_note;
        this.wishlisted_at = wishlisted_at;
        this.review_id = review_id;
        this.drinking_window_id = drinking_window_id;
        this.local_label_id = local_label_id;
        this.cellared_at = cellared_at;
        this.user_id = user_id;
        this.scanned_at = scanned_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for delete, update and
        // refresh.
        myDao = daoSession != null ? daoSession.getUserVintageDao() : null;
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

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getPrice_id() {
        return price_id;
    }

    /**
     * Changing a foreign key directly does not clear the cached object; the matching getter
     * notices the mismatch with its resolved key and reloads.
     */
    public void setPrice_id(Long price_id) {
        this.price_id = price_id;
    }

    public Long getScan_location_id() {
        return scan_location_id;
    }

    public void setScan_location_id(Long scan_location_id) {
        this.scan_location_id = scan_location_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public int getCellar_count() {
        return cellar_count;
    }

    public void setCellar_count(int cellar_count) {
        this.cellar_count = cellar_count;
    }

    public String getPersonal_note() {
        return personal_note;
    }

    public void setPersonal_note(String personal_note) {
        this.personal_note = personal_note;
    }

    public java.util.Date getWishlisted_at() {
        return wishlisted_at;
    }

    public void setWishlisted_at(java.util.Date wishlisted_at) {
        this.wishlisted_at = wishlisted_at;
    }

    public Long getReview_id() {
        return review_id;
    }

    public void setReview_id(Long review_id) {
        this.review_id = review_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public long getLocal_label_id() {
        return local_label_id;
    }

    public void setLocal_label_id(long local_label_id) {
        this.local_label_id = local_label_id;
    }

    public java.util.Date getCellared_at() {
        return cellared_at;
    }

    public void setCellared_at(java.util.Date cellared_at) {
        this.cellared_at = cellared_at;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public java.util.Date getScanned_at() {
        return scanned_at;
    }

    public void setScanned_at(java.util.Date scanned_at) {
        this.scanned_at = scanned_at;
    }

    public java.util.Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(java.util.Date updated_at) {
        this.updated_at = updated_at;
    }

    /** To-one relationship, resolved on first access. */
    public Corrections getLocal_corrections() {
        // The corrections row is looked up by this entity's own local_id rather than by a separate
        // foreign-key column.
        Long __key = this.local_id;
        // Reload when nothing is cached or the key moved. For example, price_id 7 is loaded once
        // and cached with key 7; after setPrice_id(9) the getter sees 7 != 9 and loads 9. If the
        // key is null, the resolved key also stays null, so every call goes back to the DAO.
        if (local_corrections__resolvedKey == null || !local_corrections__resolvedKey.equals(__key)) {
            // The session is only needed when a load is due; a cached relation is still returned
            // while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CorrectionsDao targetDao = daoSession.getCorrectionsDao();
            // The load runs outside the lock. Only the paired assignment below is synchronized, so
            // another thread never sees the object from one key together with a different key.
            Corrections local_correctionsNew = targetDao.load(__key);
            synchronized (this) {
                local_corrections = local_correctionsNew;
            	local_corrections__resolvedKey = __key;
            }
        }
        return local_corrections;
    }

    public void setLocal_corrections(Corrections local_corrections) {
        synchronized (this) {
            this.local_corrections = local_corrections;
            // Copies the key from the corrections object into local_id, so this entity's own id
            // changes to match; a null argument sets local_id to null.
            local_id = local_corrections == null ? null : local_corrections.getUserVintageId();
            local_corrections__resolvedKey = local_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getLocal_price() {
        Long __key = this.price_id;
        if (local_price__resolvedKey == null || !local_price__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_price = local_priceNew;
            	local_price__resolvedKey = __key;
            }
        }
        return local_price;
    }

    public void setLocal_price(Price local_price) {
        synchronized (this) {
            this.local_price = local_price;
            // Setting null clears price_id and the cached key, so a later getter call goes back to
            // the DAO instead of using the cache.
            price_id = local_price == null ? null : local_price.getId();
            local_price__resolvedKey = price_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Review getLocal_review() {
        Long __key = this.review_id;
        if (local_review__resolvedKey == null || !local_review__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            Review local_reviewNew = targetDao.load(__key);
            synchronized (this) {
                local_review = local_reviewNew;
            	local_review__resolvedKey = __key;
            }
        }
        return local_review;
    }

    public void setLocal_review(Review local_review) {
        synchronized (this) {
            this.local_review = local_review;
            // The review is linked by its local_id, not by its id.
            review_id = local_review == null ? null : local_review.getLocal_id();
            local_review__resolvedKey = review_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getLocal_vintage() {
        Long __key = this.vintage_id;
        if (local_vintage__resolvedKey == null || !local_vintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage local_vintageNew = targetDao.load(__key);
            synchronized (this) {
                local_vintage = local_vintageNew;
            	local_vintage__resolvedKey = __key;
            }
        }
        return local_vintage;
    }

    public void setLocal_vintage(Vintage local_vintage) {
        synchronized (this) {
            this.local_vintage = local_vintage;
            // The vintage id is boxed into a Long so that it can be stored in the nullable
            // vintage_id.
            vintage_id = local_vintage == null ? null : Long.valueOf(local_vintage.getId());
            local_vintage__resolvedKey = vintage_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Place getPlace() {
        Long __key = this.scan_location_id;
        if (place__resolvedKey == null || !place__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place placeNew = targetDao.load(__key);
            synchronized (this) {
                place = placeNew;
            	place__resolvedKey = __key;
            }
        }
        return place;
    }

    public void setPlace(Place place) {
        synchronized (this) {
            this.place = place;
            // scan_location_id holds the place's local_id, and the getter loads the place by that
            // same value.
            scan_location_id = place == null ? null : place.getLocal_id();
            place__resolvedKey = scan_location_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        Long __key = this.drinking_window_id;
        if (drinkingWindow__resolvedKey == null || !drinkingWindow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DrinkingWindowDao targetDao = daoSession.getDrinkingWindowDao();
            DrinkingWindow drinkingWindowNew = targetDao.load(__key);
            synchronized (this) {
                drinkingWindow = drinkingWindowNew;
            	drinkingWindow__resolvedKey = __key;
            }
        }
        return drinkingWindow;
    }

    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        synchronized (this) {
            this.drinkingWindow = drinkingWindow;
            // The drinking window is linked by its id, unlike review and place, which use
            // local_id.
            drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LabelScan getLabelScan() {
        // Autoboxed from a primitive, so the key is never null; once loaded, the result stays
        // cached until local_label_id changes.
        Long __key = this.local_label_id;
        if (labelScan__resolvedKey == null || !labelScan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LabelScanDao targetDao = daoSession.getLabelScanDao();
            LabelScan labelScanNew = targetDao.load(__key);
            synchronized (this) {
                labelScan = labelScanNew;
            	labelScan__resolvedKey = __key;
            }
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        // Checked before taking the lock, so a rejected call leaves the object, the key and the
        // cache unchanged.
        if (labelScan == null) {
            throw new DaoException("To-one property 'local_label_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.labelScan = labelScan;
            // The label scan's local_id becomes local_label_id and also the resolved key, so the
            // next getLabelScan call returns this object without a load.
            local_label_id = labelScan.getLocal_id();
            labelScan__resolvedKey = local_label_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so the entity must have been attached to a session
        // first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Writes every current column value back for this entity's key; relation objects are
        // persisted only through the foreign-key fields their setters updated.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // Reloads the columns from the database over the in-memory values; this overwrites unsaved
        // changes.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
