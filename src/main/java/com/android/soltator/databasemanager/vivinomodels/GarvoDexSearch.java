/*
 * Holds one saved set of wine search filters as a greenDAO entity: price bounds, rating, lists of
 * style, grape, country, year and food-pairing values, a creation date and five PairF fields. The
 * constructors and setters only store references. The delete, update and refresh methods pass the
 * entity to the GarvoDexSearchDao that __setDaoSession cached. They need that session to be
 * attached first; otherwise they throw DaoException.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.soltator.android.models.PairF;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class GarvoDexSearch implements java.io.Serializable {

    /**
     * Boxed, so it can be null, as can every other boxed or object filter field; nothing here
     * checks or defaults them.
     */
    public Long id;
    /**
     * Getters return these list fields themselves, not copies, so changing a returned list changes
     * this entity; the change reaches the database only through update().
     */
    public ArrayList<com.android.soltator.databasemanager.othermodels.WineType> wine_types;
    public java.util.Currency currency;
    public Float price_range_minimum;
    public Float price_range_maximum;
    public Float average_rating;
    public ArrayList<Long> wine_style_ids;
    public ArrayList<Long> grape_ids;
    public ArrayList<String> country_codes;
    public ArrayList<Integer> wine_years;
    public ArrayList<Long> food_pairing_ids;
    public java.util.Date created_at;
    public PairF acidity;
    public PairF fizziness;
    public PairF intensity;
    public PairF sweetness;
    public PairF tannin;

    /**
     * Transient, so Java serialization skips both DAO references: a deserialized copy has null
     * daoSession and myDao, and delete, update and refresh throw until __setDaoSession runs again.
     */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GarvoDexSearchDao myDao;


    /**
     * Leaves every field null, including myDao, so the new entity is detached until a session is
     * attached.
     */
    public GarvoDexSearch() {
    }

    public GarvoDexSearch(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given, with no validation; for example the minimum and maximum price
     * are never compared with each other.
     */
    public GarvoDexSearch(Long id, ArrayList<com.android.soltator.databasemanager.othermodels.WineType> wine_types, java.util.Currency currency, Float price_range_minimum, Float price_range_maximum, Float average_rating, ArrayList<Long> wine_style_ids, ArrayList<Long> grape_ids, ArrayList<String> country_codes, ArrayList<Integer> wine_years, ArrayList<Long> food_pairing_ids, java.util.Date created_at, PairF acidity, PairF fizziness, PairF intensity, PairF sweetness, PairF tannin) {
        this.id = id;
        this.wine_types = wine_types;
        this.currency = currency;
        this.price_range_minimum = price_range_minimum;
        this.price_range_maximum = price_range_maximum;
        this.average_rating = average_rating;
        this.wine_style_ids = wine_style_ids;
        this.grape_ids = grape_ids;
        this.country_codes = country_codes;
        this.wine_years = wine_years;
        this.food_pairing_ids = food_pairing_ids;
        this.created_at = created_at;
        this.acidity = acidity;
        this.fizziness = fizziness;
        this.intensity = intensity;
        this.sweetness = sweetness;
        this.tannin = tannin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, which detaches the entity so that the active operations
        // below fail fast.
        myDao = daoSession != null ? daoSession.getGarvoDexSearchDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ArrayList<com.android.soltator.databasemanager.othermodels.WineType> getWine_types() {
        return wine_types;
    }

    public void setWine_types(ArrayList<com.android.soltator.databasemanager.othermodels.WineType> wine_types) {
        this.wine_types = wine_types;
    }

    public java.util.Currency getCurrency() {
        return currency;
    }

    public void setCurrency(java.util.Currency currency) {
        this.currency = currency;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public void setPrice_range_minimum(Float price_range_minimum) {
        this.price_range_minimum = price_range_minimum;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public void setPrice_range_maximum(Float price_range_maximum) {
        this.price_range_maximum = price_range_maximum;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(Float average_rating) {
        this.average_rating = average_rating;
    }

    public ArrayList<Long> getWine_style_ids() {
        return wine_style_ids;
    }

    public void setWine_style_ids(ArrayList<Long> wine_style_ids) {
        this.wine_style_ids = wine_style_ids;
    }

    public ArrayList<Long> getGrape_ids() {
        return grape_ids;
    }

    public void setGrape_ids(ArrayList<Long> grape_ids) {
        this.grape_ids = grape_ids;
    }

    public ArrayList<String> getCountry_codes() {
        return country_codes;
    }

    public void setCountry_codes(ArrayList<String> country_codes) {
        this.country_codes = country_codes;
    }

    public ArrayList<Integer> getWine_years() {
        return wine_years;
    }

    public void setWine_years(ArrayList<Integer> wine_years) {
        this.wine_years = wine_years;
    }

    public ArrayList<Long> getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public void setFood_pairing_ids(ArrayList<Long> food_pairing_ids) {
        this.food_pairing_ids = food_pairing_ids;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

    public PairF getAcidity() {
        return acidity;
    }

    public void setAcidity(PairF acidity) {
        this.acidity = acidity;
    }

    public PairF getFizziness() {
        return fizziness;
    }

    public void setFizziness(PairF fizziness) {
        this.fizziness = fizziness;
    }

    public PairF getIntensity() {
        return intensity;
    }

    public void setIntensity(PairF intensity) {
        this.intensity = intensity;
    }

    public PairF getSweetness() {
        return sweetness;
    }

    public void setSweetness(PairF sweetness) {
        this.sweetness = sweetness;
    }

    public PairF getTannin() {
        return tannin;
    }

    public void setTannin(PairF tannin) {
        this.tannin = tannin;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checking first turns a detached entity into a DaoException with a clear message instead
        // of a NullPointerException inside the DAO call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Must stay unchanged for previously serialized instances to keep deserializing into this
     * class.
     */
    public static final long serialVersionUID = 1213472424423776147L;
}
