package com.android.soltator.databasemanager.vivinomodels;

import com.android.soltator.databasemanager.othermodels.RatingsDistribution;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for one vintage with lazily resolved relations. The session, DAO and resolved keys are
 * transient, so a deserialized instance starts detached and must get a session before any uncached
 * relation can load.
 */
public class Vintage implements Serializable {

    public static final long serialVersionUID = 1113472456722776147L;

    public long id;
    public String seo_name;
    public String year;
    public String name;
    public String description;
    public String image_id;
    public long wine_id;
    public Long drinking_window_id;
    public Long verified_price_id;
    public RatingsDistribution ratings_distribution;
    public String winemaker;

    /** Used to resolve relations */
    @SuppressWarnings({ "MismatchedQueryAndUpdateOfCollection", "unused" })
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient VintageDao myDao;

    public CellarHistory cellarHistory;
    public transient Long cellarHistory__resolvedKey;

    public PriceAvailability priceAvailability;
    public transient Long priceAvailability__resolvedKey;

    public VintageStatistics local_statistics;
    public transient Long local_statistics__resolvedKey;

    public Wine local_wine;
    public transient Long local_wine__resolvedKey;

    public WineImage wineImage;
    public transient String wineImage__resolvedKey;

    public DrinkingWindow drinkingWindow;
    public transient Long drinkingWindow__resolvedKey;

    public VintageRanking vintageRanking;
    public transient Long vintageRanking__resolvedKey;

    public WineFacts wineFacts;
    public transient Long wineFacts__resolvedKey;

    public Price local_verified_price;
    public transient Long local_verified_price__resolvedKey;

    public List<GrapeToVintage> grapeCompositionList;
    public List<Review> wineryReviews;
    public List<ExpertReview> expertReviewList;
    public List<Award> awardList;
    public List<UserVintage> userVintageList;
    public List<Review> reviewList;
    public List<WineCriticReview> wineCriticReviewList;
    public List<VintageTopListRanking> vintageTopListRankingList;
    public List<Grape> grapeList;

    public Vintage() {
    }

    /**
     * Sets only the column fields; all relations start unresolved and load on first access once a
     * session is set.
     */
    public Vintage(long id, String seo_name, String year, String name, String description, String image_id, long wine_id, Long drinking_window_id, Long verified_price_id, RatingsDistribution ratings_distribution, String winemaker) {
        this.id = id;
        this.seo_name = seo_name;
        this.year = year;
        this.name = name;
        this.description = description;
        this.image_id = image_id;
        this.wine_id = wine_id;
        this.drinking_window_id = drinking_window_id;
        this.verified_price_id = verified_price_id;
        this.ratings_distribution = ratings_distribution;
        this.winemaker = winemaker;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public long getWine_id() {
        return wine_id;
    }

    public void setWine_id(long wine_id) {
        this.wine_id = wine_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public Long getVerified_price_id() {
        return verified_price_id;
    }

    public void setVerified_price_id(Long verified_price_id) {
        this.verified_price_id = verified_price_id;
    }

    public RatingsDistribution getRatings_distribution() {
        return ratings_distribution;
    }

    public void setRatings_distribution(RatingsDistribution ratings_distribution) {
        this.ratings_distribution = ratings_distribution;
    }

    public String getWinemaker() {
        return winemaker;
    }

    public void setWinemaker(String winemaker) {
        this.winemaker = winemaker;
    }

    /** To-one relationship, resolved on first access. */
    public CellarHistory getCellarHistory() {
        long __key = this.id;
        // The cache is reused only while the resolved key still equals the current id; any change
        // to id, including through another to-one setter, forces a reload from the DAO on the next
        // call.
        if (cellarHistory__resolvedKey == null || !cellarHistory__resolvedKey.equals(__key)) {
            // The session is needed only on a cache miss; a detached entity still returns a
            // relation that was resolved earlier for the same key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CellarHistoryDao targetDao = daoSession.getCellarHistoryDao();
            // The load runs outside the lock, so two threads may both load; the last one to enter
            // the block wins, and both results are equal for the same key.
            CellarHistory cellarHistoryNew = targetDao.load(__key);
            // Object and key are written together under the lock so a reader holding the lock
            // never sees one updated without the other.
            synchronized (this) {
                cellarHistory = cellarHistoryNew;
            	cellarHistory__resolvedKey = __key;
            }
        }
        return cellarHistory;
    }

    public void setCellarHistory(CellarHistory cellarHistory) {
        // The key id is a primitive long and cannot hold null, so clearing this relation is
        // rejected instead of leaving a dangling key.
        if (cellarHistory == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.cellarHistory = cellarHistory;
            // Setting cellar history rewrites this vintage's own id from the target's vintage id,
            // so every other to-one keyed on id will reload on its next access and to-many lists
            // already cached keep their old results.
            id = cellarHistory.getVintage_id();
            cellarHistory__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PriceAvailability getPriceAvailability() {
        long __key = this.id;
        if (priceAvailability__resolvedKey == null || !priceAvailability__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceAvailabilityDao targetDao = daoSession.getPriceAvailabilityDao();
            PriceAvailability priceAvailabilityNew = targetDao.load(__key);
            synchronized (this) {
                priceAvailability = priceAvailabilityNew;
            	priceAvailability__resolvedKey = __key;
            }
        }
        return priceAvailability;
    }

    public void setPriceAvailability(PriceAvailability priceAvailability) {
        if (priceAvailability == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.priceAvailability = priceAvailability;
            // Like the cellar history setter, this overwrites the primary key id with the target's
            // vintage id; relations keyed on id then resolve against the new value.
            id = priceAvailability.getVintageId();
            priceAvailability__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public VintageStatistics getLocal_statistics() {
        long __key = this.id;
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageStatisticsDao targetDao = daoSession.getVintageStatisticsDao();
            VintageStatistics local_statisticsNew = targetDao.load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
            	local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    public void setLocal_statistics(VintageStatistics local_statistics) {
        if (local_statistics == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_statistics = local_statistics;
            // Here id is taken from the statistics entity's own id, so after this call id equals
            // that entity's key and any relation resolved on id reloads when its resolved key no
            // longer matches.
            id = local_statistics.getId();
            local_statistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Wine getLocal_wine() {
        // This relation is keyed on wine_id, not id, so it survives changes to id and reloads only
        // when wine_id changes.
        long __key = this.wine_id;
        if (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineDao targetDao = daoSession.getWineDao();
            Wine local_wineNew = targetDao.load(__key);
            synchronized (this) {
                local_wine = local_wineNew;
            	local_wine__resolvedKey = __key;
            }
        }
        return local_wine;
    }

    public void setLocal_wine(Wine local_wine) {
        if (local_wine == null) {
            // wine_id is a primitive long, so a null wine cannot be expressed and is rejected.
            throw new DaoException("To-one property 'wine_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_wine = local_wine;
            wine_id = local_wine.getId();
            local_wine__resolvedKey = wine_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // The cache is checked with != on String, which compares references, so an equal key held
        // in a different String instance triggers a fresh load; a null image_id always reloads
        // because the resolved key is then null too.
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
            	wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        // Unlike the id-keyed setters, null is accepted here: image_id is a nullable String, so
        // clearing the image also clears the key.
        synchronized (this) {
            this.wineImage = wineImage;
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        // drinking_window_id is a nullable Long; when it is null the resolved key is null as well,
        // so the check above always reloads and the DAO is asked to load a null key.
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
            // A null window clears the foreign key as well, keeping drinking_window_id and the
            // cached object in step.
            drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public VintageRanking getVintageRanking() {
        long __key = this.id;
        if (vintageRanking__resolvedKey == null || !vintageRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageRankingDao targetDao = daoSession.getVintageRankingDao();
            VintageRanking vintageRankingNew = targetDao.load(__key);
            synchronized (this) {
                vintageRanking = vintageRankingNew;
            	vintageRanking__resolvedKey = __key;
            }
        }
        return vintageRanking;
    }

    public void setVintageRanking(VintageRanking vintageRanking) {
        if (vintageRanking == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.vintageRanking = vintageRanking;
            // The ranking's id becomes this vintage's id; the previous to-one caches keyed on id
            // stay until their getters notice the mismatch.
            id = vintageRanking.getId();
            vintageRanking__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineFacts getWineFacts() {
        long __key = this.id;
        if (wineFacts__resolvedKey == null || !wineFacts__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineFactsDao targetDao = daoSession.getWineFactsDao();
            WineFacts wineFactsNew = targetDao.load(__key);
            synchronized (this) {
                wineFacts = wineFactsNew;
            	wineFacts__resolvedKey = __key;
            }
        }
        return wineFacts;
    }

    public void setWineFacts(WineFacts wineFacts) {
        if (wineFacts == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineFacts = wineFacts;
            // The facts entity's vintage id replaces this vintage's id, with the same reload
            // effect on other id-keyed relations.
            id = wineFacts.getVintage_id();
            wineFacts__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getLocal_verified_price() {
        // verified_price_id may be null, in which case the cache never counts as resolved and each
        // call goes back to the DAO.
        Long __key = this.verified_price_id;
        if (local_verified_price__resolvedKey == null || !local_verified_price__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_verified_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_verified_price = local_verified_priceNew;
            	local_verified_price__resolvedKey = __key;
            }
        }
        return local_verified_price;
    }

    public void setLocal_verified_price(Price local_verified_price) {
        synchronized (this) {
            this.local_verified_price = local_verified_price;
            // Clearing the price also clears verified_price_id, so the stored key never points at
            // an object that has been removed from this entity.
            verified_price_id = local_verified_price == null ? null : local_verified_price.getId();
            local_verified_price__resolvedKey = verified_price_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GrapeToVintage> getGrapeCompositionList() {
        // A null list means not loaded yet; an empty list returned by the query is cached and not
        // queried again until the reset method is called.
        if (grapeCompositionList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeToVintageDao targetDao = daoSession.getGrapeToVintageDao();
            // The query runs on the current id; if id changes later the cached list still holds
            // rows for the old id until reset.
            List<GrapeToVintage> grapeCompositionListNew = targetDao._queryVintage_GrapeCompositionList(id);
            synchronized (this) {
                // Checked again under the lock so a list set by another thread in the meantime is
                // kept and the one just queried is discarded.
                if(grapeCompositionList == null) {
                    grapeCompositionList = grapeCompositionListNew;
                }
            }
        }
        return grapeCompositionList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeCompositionList() {
        // Only the cache is dropped; no rows are touched, and the next getter call queries again.
        grapeCompositionList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Review> getWineryReviews() {
        if (wineryReviews == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Both this list and the review list come from the review DAO but through different
            // queries, so they are cached and reset independently.
            ReviewDao targetDao = daoSession.getReviewDao();
            List<Review> wineryReviewsNew = targetDao._queryVintage_WineryReviews(id);
            synchronized (this) {
                if(wineryReviews == null) {
                    wineryReviews = wineryReviewsNew;
                }
            }
        }
        return wineryReviews;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineryReviews() {
        wineryReviews = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ExpertReview> getExpertReviewList() {
        if (expertReviewList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExpertReviewDao targetDao = daoSession.getExpertReviewDao();
            List<ExpertReview> expertReviewListNew = targetDao._queryVintage_ExpertReviewList(id);
            synchronized (this) {
                if(expertReviewList == null) {
                    expertReviewList = expertReviewListNew;
                }
            }
        }
        return expertReviewList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExpertReviewList() {
        expertReviewList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Award> getAwardList() {
        if (awardList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwardDao targetDao = daoSession.getAwardDao();
            List<Award> awardListNew = targetDao._queryVintage_AwardList(id);
            synchronized (this) {
                if(awardList == null) {
                    awardList = awardListNew;
                }
            }
        }
        return awardList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAwardList() {
        awardList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserVintage> getUserVintageList() {
        if (userVintageList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            List<UserVintage> userVintageListNew = targetDao._queryVintage_UserVintageList(id);
            synchronized (this) {
                if(userVintageList == null) {
                    userVintageList = userVintageListNew;
                }
            }
        }
        return userVintageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserVintageList() {
        userVintageList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Review> getReviewList() {
        if (reviewList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            List<Review> reviewListNew = targetDao._queryVintage_ReviewList(id);
            synchronized (this) {
                if(reviewList == null) {
                    reviewList = reviewListNew;
                }
            }
        }
        return reviewList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReviewList() {
        reviewList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<WineCriticReview> getWineCriticReviewList() {
        if (wineCriticReviewList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineCriticReviewDao targetDao = daoSession.getWineCriticReviewDao();
            List<WineCriticReview> wineCriticReviewListNew = targetDao._queryVintage_WineCriticReviewList(id);
            synchronized (this) {
                if(wineCriticReviewList == null) {
                    wineCriticReviewList = wineCriticReviewListNew;
                }
            }
        }
        return wineCriticReviewList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineCriticReviewList() {
        wineCriticReviewList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VintageTopListRanking> getVintageTopListRankingList() {
        if (vintageTopListRankingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageTopListRankingDao targetDao = daoSession.getVintageTopListRankingDao();
            List<VintageTopListRanking> vintageTopListRankingListNew = targetDao._queryVintage_VintageTopListRankingList(id);
            synchronized (this) {
                if(vintageTopListRankingList == null) {
                    vintageTopListRankingList = vintageTopListRankingListNew;
                }
            }
        }
        return vintageTopListRankingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVintageTopListRankingList() {
        vintageTopListRankingList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            List<Grape> grapeListNew = targetDao._queryVintage_GrapeList(id);
            synchronized (this) {
                if(grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires a session set through the session setter; an entity built with a constructor
        // alone has no DAO and throws here.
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

}
