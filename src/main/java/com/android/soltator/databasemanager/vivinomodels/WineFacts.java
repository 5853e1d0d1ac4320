/*
 * Holds one record of optional wine facts as boxed public fields, so any value may be null, with
 * plain getters and setters and a constructor taking every field in order. When attached through
 * __setDaoSession, it keeps the session and the WineFactsDao obtained from it. delete, refresh and
 * update forward to that DAO, and throw DaoException instead while the object is detached.
 */
package com.android.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Fields are public as well as having accessors, so code can change them directly; no change is
 * persisted until update() or another DAO call runs.
 */
public class WineFacts {

    /**
     * Every field uses a wrapper type, so null can mark a value that was never set, as distinct
     * from false or 0.
     */
    public Long vintage_id;
    public Boolean vegan_friendly;
    public String sweetness;
    public Float residual_sugar_grams_per_liter;
    public Integer production_size_bottles;
    public Float ph;
    public Boolean non_alcoholic;
    public Boolean mevushal;
    public Boolean kosher;
    public String ean;
    public Integer drink_from;
    public Integer drink_until;
    public Boolean contains_milk_allergens;
    public Boolean contains_egg_allergens;
    public Boolean contains_added_sulfites;
    public String closure;
    public Boolean certified_organic;
    public Boolean certified_biodynamic;
    public Float alcohol;
    public Integer oak_aged;
    public Float acidity_grams_per_liter;

    /**
     * transient keeps the session and DAO out of Java serialization, so a deserialized instance
     * stays detached until __setDaoSession is called again.
     */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient WineFactsDao myDao;


    /**
     * Leaves every field null, including both session references, so the object starts detached.
     */
    public WineFacts() {
    }

    /**
     * Parameters follow the field order above. Several are Booleans, Floats or Integers next to
     * each other, so swapped positional arguments of the same type compile without error and store
     * values in the wrong fields.
     */
    public WineFacts(Long vintage_id, Boolean vegan_friendly, String sweetness, Float residual_sugar_grams_per_liter, Integer production_size_bottles, Float ph, Boolean non_alcoholic, Boolean mevushal, Boolean kosher, String ean, Integer drink_from, Integer drink_until, Boolean contains_milk_allergens, Boolean contains_egg_allergens, Boolean contains_added_sulfites, String closure, Boolean certified_organic, Boolean certified_biodynamic, Float alcohol, Integer oak_aged, Float acidity_grams_per_liter) {
        this.vintage_id = vintage_id;
        this.vegan_friendly = vegan_friendly;
        this.sweetness = sweetness;
        this.residual_sugar_grams_per_liter = residual_sugar_grams_per_liter;
        this.production_size_bottles = production_size_bottles;
        this.ph = ph;
        this.non_alcoholic = non_alcoholic;
        this.mevushal = mevushal;
        this.kosher = kosher;
        this.ean = ean;
        this.drink_from = drink_from;
        this.drink_until = drink_until;
        this.contains_milk_allergens = contains_milk_allergens;
        this.contains_egg_allergens = contains_egg_allergens;
        this.contains_added_sulfites = contains_added_sulfites;
        this.closure = closure;
        this.certified_organic = certified_organic;
        this.certified_biodynamic = certified_biodynamic;
        this.alcohol = alcohol;
        this.oak_aged = oak_aged;
        this.acidity_grams_per_liter = acidity_grams_per_liter;
    }

    /** Attaches the session and its DAO, or detaches both when null. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up each time a session is set, so a later call with a different
        // session also switches myDao.
        myDao = daoSession != null ? daoSession.getWineFactsDao() : null;
    }

    public Long getVintage_id() {
        // Getters return the stored reference as it is, including null, with no default value.
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        // Setters assign without validation or persistence; the new value reaches the database
        // only through update().
        this.vintage_id = vintage_id;
    }

    public Boolean getVegan_friendly() {
        return vegan_friendly;
    }

    public void setVegan_friendly(Boolean vegan_friendly) {
        this.vegan_friendly = vegan_friendly;
    }

    public String getSweetness() {
        return sweetness;
    }

    public void setSweetness(String sweetness) {
        this.sweetness = sweetness;
    }

    public Float getResidual_sugar_grams_per_liter() {
        return residual_sugar_grams_per_liter;
    }

    public void setResidual_sugar_grams_per_liter(Float residual_sugar_grams_per_liter) {
        this.residual_sugar_grams_per_liter = residual_sugar_grams_per_liter;
    }

    public Integer getProduction_size_bottles() {
        return production_size_bottles;
    }

    public void setProduction_size_bottles(Integer production_size_bottles) {
        this.production_size_bottles = production_size_bottles;
    }

    public Float getPh() {
        return ph;
    }

    public void setPh(Float ph) {
        this.ph = ph;
    }

    public Boolean getNon_alcoholic() {
        return non_alcoholic;
    }

    public void setNon_alcoholic(Boolean non_alcoholic) {
        this.non_alcoholic = non_alcoholic;
    }

    public Boolean getMevushal() {
        return mevushal;
    }

    public void setMevushal(Boolean mevushal) {
        this.mevushal = mevushal;
    }

    public Boolean getKosher() {
        return kosher;
    }

    public void setKosher(Boolean kosher) {
        this.kosher = kosher;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public Integer getDrink_from() {
        return drink_from;
    }

    public void setDrink_from(Integer drink_from) {
        this.drink_from = drink_from;
    }

    public Integer getDrink_until() {
        return drink_until;
    }

    public void setDrink_until(Integer drink_until) {
        this.drink_until = drink_until;
    }

    public Boolean getContains_milk_allergens() {
        return contains_milk_allergens;
    }

    public void setContains_milk_allergens(Boolean contains_milk_allergens) {
        this.contains_milk_allergens = contains_milk_allergens;
    }

    public Boolean getContains_egg_allergens() {
        return contains_egg_allergens;
    }

    public void setContains_egg_allergens(Boolean contains_egg_allergens) {
        this.contains_egg_allergens = contains_egg_allergens;
    }

    public Boolean getContains_added_sulfites() {
        return contains_added_sulfites;
    }

    public void setContains_added_sulfites(Boolean contains_added_sulfites) {
        this.contains_added_sulfites = contains_added_sulfites;
    }

    public String getClosure() {
        return closure;
    }

    public void setClosure(String closure) {
        this.closure = closure;
    }

    public Boolean getCertified_organic() {
        return certified_organic;
    }

    public void setCertified_organic(Boolean certified_organic) {
        this.certified_organic = certified_organic;
    }

    public Boolean getCertified_biodynamic() {
        return certified_biodynamic;
    }

    public void setCertified_biodynamic(Boolean certified_biodynamic) {
        this.certified_biodynamic = certified_biodynamic;
    }

    public Float getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(Float alcohol) {
        this.alcohol = alcohol;
    }

    public Integer getOak_aged() {
        return oak_aged;
    }

    public void setOak_aged(Integer oak_aged) {
        this.oak_aged = oak_aged;
    }

    public Float getAcidity_grams_per_liter() {
        return acidity_grams_per_liter;
    }

    public void setAcidity_grams_per_liter(Float acidity_grams_per_liter) {
        this.acidity_grams_per_liter = acidity_grams_per_liter;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // All three active operations check myDao first. An instance built with a constructor and
        // never attached fails here with DaoException rather than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Uses the DAO that __setDaoSession looked up from the session, so the delete runs against
        // that session's database.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the stored row's values, which discards changes
        // made through setters or the public fields that were not yet saved.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Setter changes and direct field assignments share the same storage, so both are written
        // by this update.
        myDao.update(this);
    }

}
