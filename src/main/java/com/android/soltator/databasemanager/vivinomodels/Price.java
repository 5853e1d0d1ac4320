/*
 * Holds one PRICE row and resolves two to-one links through an attached session: bottle_type_id
 * points to a Volume and locationId to a Place. Each relation getter compares the current foreign
 * key with the key it last resolved, and loads from the target DAO only when they differ, so
 * changing an id field triggers a reload on the next call. The relation setters store the object
 * together with its id, keeping the cached key in step. delete, update and refresh forward to
 * PriceDao and need __setDaoSession to have run with a session.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/** 
 * Entity mapped to table "PRICE".
 */
public class Price implements java.io.Serializable {

    public static final long serialVersionUID = 1126472456722776147L;
    public Long id;
    public double amount;
    public java.util.Currency currency;
    /**
     * Primitive, so the Volume link always has a key; this is why setVolume rejects null.
     */
    public long bottle_type_id;
    public int bottle_quantity;
    public boolean is_verified;
    public java.util.Date expires_at;
    public java.util.Date created_at;
    public Long locationId;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient PriceDao myDao;

    public Volume volume;
    /**
     * Key the cached volume was loaded for; null means nothing has been resolved yet. It is
     * transient, so it is not serialized with the entity.
     */
    public transient Long volume__resolvedKey;

    public Place local_location;
    public transient Long local_location__resolvedKey;

    public Price() {
    }

    public Price(Long id) {
        this.id = id;
    }

    public Price(Long id, double amount, java.util.Currency currency, long bottle_type_id, int bottle_quantity, boolean is_verified, java.util.Date expires_at, java.util.Date created_at, Long locationId) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.bottle_type_id = bottle_type_id;
        this.bottle_quantity = bottle_quantity;
        this.is_verified = is_verified;
        this.expires_at = expires_at;
        this.created_at = created_at;
        this.locationId = locationId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public java.util.Currency getCurrency() {
        return currency;
    }

    public void setCurrency(java.util.Currency currency) {
        this.currency = currency;
    }

    public long getBottle_type_id() {
        return bottle_type_id;
    }

    public void setBottle_type_id(long bottle_type_id) {
        this.bottle_type_id = bottle_type_id;
    }

    public int getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(int bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public boolean getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public java.util.Date getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(java.util.Date expires_at) {
        this.expires_at = expires_at;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPriceDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Volume getVolume() {
        // Example: with bottle_type_id 7 and no resolved key, Volume 7 is loaded; a later call
        // with the key still 7 returns the cached object, but once bottle_type_id becomes 9 the
        // next call loads Volume 9.
        long __key = this.bottle_type_id;
        if (volume__resolvedKey == null || !volume__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VolumeDao targetDao = daoSession.getVolumeDao();
            Volume volumeNew = targetDao.load(__key);
            // The load happens before the lock; the object and the key it belongs to are stored
            // together under it.
            synchronized (this) {
                volume = volumeNew;
            	volume__resolvedKey = __key;
            }
        }
        return volume;
    }

    public void setVolume(Volume volume) {
        if (volume == null) {
            throw new DaoException("To-one property 'bottle_type_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.volume = volume;
            // Both the foreign key and the resolved key come from the given Volume, so the next
            // getVolume returns it without a query.
            bottle_type_id = volume.getId();
            volume__resolvedKey = bottle_type_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Place getLocal_location() {
        // Boxed key, unlike bottle_type_id, because this link may be empty, as setLocal_location
        // accepts null.
        Long __key = this.locationId;
        if (local_location__resolvedKey == null || !local_location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place local_locationNew = targetDao.load(__key);
            synchronized (this) {
                local_location = local_locationNew;
            	local_location__resolvedKey = __key;
            }
        }
        return local_location;
    }

    public void setLocal_location(Place local_location) {
        synchronized (this) {
            this.local_location = local_location;
            // The key comes from the Place's getLocal_id; passing null clears locationId and
            // unlinks the location.
            locationId = local_location == null ? null : local_location.getLocal_id();
            local_location__resolvedKey = locationId;
        }
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession has received a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
