/*
 * Holds one row of the PLACE table: a nullable local key, a separate nullable id, text and
 * coordinate fields, an Address value, a verified flag and a count. PlaceDao reads and writes all
 * of these. On load the DAO fills every stored field through the eleven-argument constructor, and
 * on refresh it uses the setters. It attaches the object with __setDaoSession so that delete,
 * update and refresh can forward to myDao. Those calls throw DaoException while the entity is
 * detached, including after deserialization clears the transient fields.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.Address;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "PLACE". */
public class Place implements java.io.Serializable {

    /**
     * Key of the local table; null before insert, after which PlaceDao writes the SQLite row id
     * here.
     */
    public Long local_id;
    /**
     * An ordinary nullable column, not the key; the table puts no uniqueness constraint on it.
     */
    public Long id;
    public String name;
    public String category;
    /**
     * Saved as one text column produced by the DAO's AddressConverter, not as separate columns.
     */
    public Address address;
    /**
     * Both coordinates are boxed, so a missing value stays null instead of reading as 0.0.
     */
    public Double lat;
    public Double lng;
    public String website;
    public String foursquare;
    /**
     * This flag and bought_vintages_count are primitives in NOT NULL columns, defaulting to false
     * and 0.
     */
    public boolean has_verified_wine_list;
    public long bought_vintages_count;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient PlaceDao myDao;

    public Place() {
    }

    public Place(Long local_id) {
        this.local_id = local_id;
    }

    public Place(Long local_id, Long id, String name, String category, Address address, Double lat, Double lng, String website, String foursquare, boolean has_verified_wine_list, long bought_vintages_count) {
        this.local_id = local_id;
        this.id = id;
        this.name = name;
        this.category = category;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.website = website;
        this.foursquare = foursquare;
        this.has_verified_wine_list = has_verified_wine_list;
        this.bought_vintages_count = bought_vintages_count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, returning the entity to the detached state in which delete,
        // update and refresh throw.
        myDao = daoSession != null ? daoSession.getPlaceDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFoursquare() {
        return foursquare;
    }

    public void setFoursquare(String foursquare) {
        this.foursquare = foursquare;
    }

    public boolean getHas_verified_wine_list() {
        return has_verified_wine_list;
    }

    public void setHas_verified_wine_list(boolean has_verified_wine_list) {
        this.has_verified_wine_list = has_verified_wine_list;
    }

    /** The wines users have from this place, as the server sends it; not stored. */
    public long user_vintages_count;

    /**
     * There is no setter, and loading or refreshing from the table never touches this field, so a
     * freshly read Place has 0 and a refreshed one keeps its earlier value.
     */
    public long getUser_vintages_count() {
        return user_vintages_count;
    }

    public long getBought_vintages_count() {
        return bought_vintages_count;
    }

    public void setBought_vintages_count(long bought_vintages_count) {
        this.bought_vintages_count = bought_vintages_count;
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
