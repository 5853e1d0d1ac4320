/*
 * Holds one PRICE_AVAILABILITY row keyed by vintageId, with two lazily loaded to-one links: a
 * MarketPrice through market_price_id and a Median through median_id. The DAO attaches the session
 * via __setDaoSession. Each link getter then loads its target by foreign key on first access and
 * caches it with the key it was loaded for. Each setter updates the object, the foreign key and
 * the cached key together. delete, update and refresh forward to PriceAvailabilityDao and need
 * that attachment.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Currency;
import java.util.Date;
import org.greenrobot.greendao.DaoException;

/** Entity mapped to table "PRICE_AVAILABILITY". */
public class PriceAvailability implements java.io.Serializable {

    public Long vintageId;
    public String year;
    public Currency currency;
    public Long market_price_id;
    public Long median_id;
    public Date validUntil;
    /**
     * Cached relation targets. Each is valid only while its matching __resolvedKey equals the
     * current foreign key.
     */
    public MarketPrice marketPrice;
    public Median median;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient PriceAvailabilityDao myDao;
    /**
     * Key the cached marketPrice was loaded for; getMarketPrice compares it with market_price_id
     * to decide whether the cache is stale. Transient, so a deserialized copy starts with no
     * cache.
     */
    public transient Long marketPrice__resolvedKey;
    public transient Long median__resolvedKey;

    public PriceAvailability() {
    }

    public PriceAvailability(Long vintageId) {
        this.vintageId = vintageId;
    }

    public PriceAvailability(Long vintageId, String year, Currency currency, Long market_price_id, Long median_id, Date validUntil) {
        this.vintageId = vintageId;
        this.year = year;
        this.currency = currency;
        this.market_price_id = market_price_id;
        this.median_id = median_id;
        this.validUntil = validUntil;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPriceAvailabilityDao() : null;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Long getMarket_price_id() {
        return market_price_id;
    }

    public void setMarket_price_id(Long market_price_id) {
        this.market_price_id = market_price_id;
    }

    public Long getMedian_id() {
        return median_id;
    }

    public void setMedian_id(Long median_id) {
        this.median_id = median_id;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    /** To-one relationship, resolved on first access. */
    public MarketPrice getMarketPrice() {
        Long __key = this.market_price_id;
        // Reloads when nothing is cached or the foreign key has changed since the last load. For
        // example, setMarket_price_id(7) after loading id 5 makes the next call load 7. When the
        // key is null, the resolved key stays null, so every call goes back to the DAO.
        if (marketPrice__resolvedKey == null || !marketPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the cached object and its key are written under
            // it. Readers therefore never see one updated without the other.
            MarketPrice marketPriceNew = daoSession.getMarketPriceDao().load(__key);
            synchronized (this) {
                marketPrice = marketPriceNew;
                marketPrice__resolvedKey = __key;
            }
        }
        return marketPrice;
    }

    public void setMarketPrice(MarketPrice marketPrice) {
        synchronized (this) {
            this.marketPrice = marketPrice;
            // Keeps the foreign key in step with the object and sets the resolved key to match, so
            // the next getMarketPrice returns this object without a database load. Passing null
            // clears both.
            market_price_id = marketPrice == null ? null : marketPrice.getId();
            marketPrice__resolvedKey = market_price_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Median getMedian() {
        Long __key = this.median_id;
        // Same staleness test as getMarketPrice, applied to median_id.
        if (median__resolvedKey == null || !median__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Median medianNew = daoSession.getMedianDao().load(__key);
            synchronized (this) {
                median = medianNew;
                median__resolvedKey = __key;
            }
        }
        return median;
    }

    public void setMedian(Median median) {
        synchronized (this) {
            this.median = median;
            // As in setMarketPrice, a null median clears median_id and the resolved key.
            median_id = median == null ? null : median.getId();
            median__resolvedKey = median_id;
        }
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
