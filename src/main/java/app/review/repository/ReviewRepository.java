/*
 * Stores reviews received from the backend in the local greenDAO database and reads them back
 * through joins. Every write path goes through saveReview. It first makes sure the review's
 * vintage, wine, winery, region and image rows exist locally. It then links the user, activity and
 * flavor spans, and inserts or replaces the review row. The add and replace methods then write
 * link rows (community, following, latest, helpful) that pair the review's local id with a wine
 * id, so saveReview must finish before each link is built. A shared in-memory cache keeps one
 * review per vintage id and is filled over the network by the two fetch methods.
 */
package app.review.repository;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.CommunityReview;
import com.android.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.android.soltator.databasemanager.vivinomodels.FollowingReview;
import com.android.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.android.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.android.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.android.soltator.databasemanager.vivinomodels.ItemCount;
import com.android.soltator.databasemanager.vivinomodels.LatestReview;
import com.android.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.databasemanager.vivinomodels.WineryReview;
import com.android.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.vivinomodels.ImageVariations;
import com.android.soltator.restmanager.vivinomodels.RegionBackend;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.account.helpers.ActivityStore;
import app.account.helpers.ColorMetadataParser;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;

import base.util.DaoHelper;

import model.convert.ModelConverter;

import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;

import org.greenrobot.essentials.ObjectCache;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReviewRepository {
    /**
     * Shared by all callers. It holds at most 2000 entries with strong references and keeps each
     * for one day. Keys are vintage ids, and each value is only the first review the server
     * returned for that vintage.
     */
    public static ObjectCache<Long, ReviewBackend> reviewCache = new ObjectCache<>(ObjectCache.ReferenceType.STRONG, 2000, TimeUnit.DAYS.toMillis(1L));

    /**
     * Saves the review, then adds a community link for the pair of its local id and the wine id
     * unless that pair is already stored. Calling it twice with the same review therefore adds no
     * duplicate link.
     */
    public static void addCommunityReview(long wineId, ReviewBackend reviewBackend, Long userId) {
        saveReview(reviewBackend, userId, Long.valueOf(wineId), false);
        AbstractDao communityReviewDao = WineDatabaseHelper.getCommunityReviewDao();
        QueryBuilder queryBuilder = communityReviewDao.queryBuilder();
        // Reads the local id only after saveReview has run, because that call is where the local
        // id is looked up or assigned by the insert.
        WhereCondition reviewCondition = CommunityReviewDao.Properties.ReviewId.eq(reviewBackend.getLocal_id());
        WhereCondition[] whereConditionArr = {CommunityReviewDao.Properties.WineId.eq(Long.valueOf(wineId))};
        queryBuilder.where(reviewCondition, whereConditionArr);
        if (queryBuilder.unique() == null) {
            communityReviewDao.insert(new CommunityReview(null, reviewBackend.getLocal_id().longValue(), wineId));
        }
    }

    /**
     * Returns reviews that match a winery-review link row for this vintage. This join compares the
     * review's server id, while the following and helpful link tables are joined on the local id.
     */
    public static List<Review> getWineryReviewsForVintage(long vintageId) {
        QueryBuilder<Review> queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        Join join = queryBuilder.join(ReviewDao.Properties.Id, WineryReview.class, WineryReviewDao.Properties.ReviewId);
        WhereCondition whereCondition = WineryReviewDao.Properties.VintageId.eq(Long.valueOf(vintageId));
        join.where(whereCondition, new WhereCondition[0]);
        return queryBuilder.list();
    }

    /**
     * Same flow as addCommunityReview, but writes to the following-review link table. A pair of
     * review and wine that is already stored is not inserted again.
     */
    public static void addFollowingReview(long wineId, ReviewBackend reviewBackend, Long userId) {
        saveReview(reviewBackend, userId, Long.valueOf(wineId), false);
        AbstractDao followingReviewDao = WineDatabaseHelper.daoSession.getFollowingReviewDao();
        QueryBuilder queryBuilder = followingReviewDao.queryBuilder();
        WhereCondition reviewCondition = FollowingReviewDao.Properties.ReviewId.eq(reviewBackend.getLocal_id());
        WhereCondition[] whereConditionArr = {FollowingReviewDao.Properties.WineId.eq(Long.valueOf(wineId))};
        queryBuilder.where(reviewCondition, whereConditionArr);
        if (queryBuilder.unique() == null) {
            followingReviewDao.insert(new FollowingReview(null, reviewBackend.getLocal_id().longValue(), wineId));
        }
    }

    /**
     * Saves all reviews in one transaction. markTransactionSuccessful is reached only if no
     * saveReview call throws, for example on a private review with a null userId. In that case
     * none of the batch is committed, and endTransaction in finally always closes the transaction.
     */
    public static void saveReviews(List<ReviewBackend> list, Long userId, Long wineId) {
        WineDatabaseHelper.beginTransaction();
        try {
            for (ReviewBackend reviewBackend : list) {
                saveReview(reviewBackend, userId, wineId, false);
            }
            WineDatabaseHelper.markTransactionSuccessful();
        } finally {
            WineDatabaseHelper.endTransaction();
        }
    }

    /**
     * Replaces a wine's stored latest-review list. It records the list size under a count key,
     * deletes the old link rows, then saves each review and links it to the wine. Nothing happens
     * when wineId or userId is null.
     */
    public static void replaceLatestReviews(Long wineId, List<ReviewBackend> list, Long userId) {
        if (wineId != null && userId != null) {
            WineDatabaseHelper.beginTransaction();
            // The count key joins wine id, the word latest and user id: wine 12 and user 7 give
            // "12latest7". A different user therefore gets a separate count for the same wine.
            String str = wineId + "latest" + userId;
            int size = list.size();
            WineDatabaseHelper.daoSession.getItemCountDao().insertOrReplace(new ItemCount(str, size));
            QueryBuilder queryBuilder = WineDatabaseHelper.getLatestReviewDao().queryBuilder();
            WhereCondition whereCondition = LatestReviewDao.Properties.WineId.eq(wineId);
            queryBuilder.where(whereCondition, new WhereCondition[0]);
            // Drop the previously stored latest reviews of this wine
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            // The delete ran in SQL without touching cached entities, so the identity scope is
            // cleared here. Otherwise stale LatestReview objects could still be returned from the
            // session.
            WineDatabaseHelper.getLatestReviewDao().detachAll();
            try {
                for (ReviewBackend reviewBackend : list) {
                    long longValue = wineId;
                    saveReview(reviewBackend, userId, Long.valueOf(longValue), false);
                    LatestReview latestReview = new LatestReview();
                    // The link is built from the review object itself, which already carries the
                    // local id set during saveReview.
                    latestReview.setReview(reviewBackend);
                    latestReview.setWineId(longValue);
                    WineDatabaseHelper.getLatestReviewDao().insert(latestReview);
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Persists one backend review together with the rows it depends on. With skipLocalLookup true,
     * the vintage graph is left alone and the lookup of an existing review by server id is
     * skipped. The review is then written through insertOrReplace as given, unless userId belongs
     * to another user, which triggers the second lookup below.
     */
    public static void saveReview(ReviewBackend reviewBackend, Long userId, Long wineId, boolean skipLocalLookup) {
        if (!skipLocalLookup && reviewBackend.vintage != null) {
            VintageDao vintageDao = WineDatabaseHelper.getVintageDao();
            Vintage vintage = DaoHelper.load(reviewBackend.vintage, vintageDao);
            // The vintage is not stored yet. Its wine is persisted if missing, along with that
            // wine's winery and region, then its image, then the vintage itself.
            if (vintage == null) {
                if (reviewBackend.vintage.wine != null) {
                    Wine wine = WineDatabaseHelper.getWineDao().load(reviewBackend.vintage.wine.getId());
                    if (wine == null) {
                        if (reviewBackend.vintage.wine.winery != null) {
                            Winery winery = WineDatabaseHelper.getWineryDao().load(reviewBackend.vintage.wine.winery.getId());
                            // The winery is inserted only when missing. Otherwise the stored
                            // winery is attached to the wine.
                            if (winery == null) {
                                WineDatabaseHelper.getWineryDao().insertOrReplace(reviewBackend.vintage.wine.winery);
                                winery = reviewBackend.vintage.wine.winery;
                            }
                            reviewBackend.vintage.wine.setLocal_winery(winery);
                        }
                        RegionBackend region = reviewBackend.vintage.wine.region;
                        if (region != null) {
                            Region localRegion = util.converter.ModelConverter.convertRegion(region);
                            reviewBackend.vintage.wine.setLocal_region(localRegion);
                        }
                        // The wine is persisted only after its winery and region are set, so the
                        // stored wine row can refer to them.
                        ModelConverter.persistWine(reviewBackend.vintage.wine);
                        wine = reviewBackend.vintage.wine;
                    }
                    reviewBackend.vintage.setLocal_wine(wine);
                }
                WineImageBackend image = reviewBackend.vintage.image;
                if (image != null) {
                    ImageVariations variations = image.variations;
                    // The image is stored only when it has variations. Each variation is copied
                    // into its own flat field before the insert.
                    if (variations != null) {
                        image.setVariation_large(variations.large);
                        image.setVariation_medium(image.variations.medium);
                        image.setVariation_medium_square(image.variations.medium_square);
                        image.setVariation_small_square(image.variations.small_square);
                        WineDatabaseHelper.getWineImageDao().insertOrReplace(image);
                        reviewBackend.vintage.setWineImage(image);
                    }
                }
                // After saving, the stored vintage is loaded and detached from the session. The
                // backend object itself then becomes the review's vintage, so later changes to it
                // do not touch a cached session entity.
                VintageUtils.saveVintageBackend(reviewBackend.vintage);
                VintageDao savedVintageDao = WineDatabaseHelper.getVintageDao();
                Vintage savedVintage = DaoHelper.load(reviewBackend.vintage, savedVintageDao);
                WineDatabaseHelper.getVintageDao().detach(savedVintage);
                VintageBackend vintageBackend = reviewBackend.vintage;
                vintage = vintageBackend;
                // When the payload has no wine object, the caller's wine id fills in the vintage's
                // wine reference. Wine-based joins such as getUserReviewsForWine can then find it.
                if (vintageBackend.wine == null && wineId != null) {
                    vintage.setWine_id(wineId);
                    vintage.update();
                }
            } else if (wineId != null && reviewBackend.vintage.wine == null) {
                vintage.setWine_id(wineId);
                vintage.update();
            }
            reviewBackend.setReview_vintage(vintage);
        }
        // A review with a user persists that user and takes its id. A review without a user but
        // with a user vintage id needs userId and throws IllegalArgumentException when it is null.
        // With neither, the review's user id is left unchanged.
        UserBackend user = reviewBackend.user;
        if (user != null) {
            reviewBackend.setUserId(ModelConverter.persistUser(user).getId());
        } else if (reviewBackend.getUser_vintage_id() != null) {
            if (userId == null) {
                throw new IllegalArgumentException("private review without current user");
            }
            reviewBackend.setUserId(userId);
        }
        ActivityItem activity = reviewBackend.activity;
        Review review = null;
        // The activity is saved first and then loaded back from its DAO, so the review links to
        // the stored row rather than the raw JSON object.
        if (activity != null) {
            ActivityStore.saveActivityItem(activity, null);
            reviewBackend.setReview_activity(WineDatabaseHelper.getActivityDao().load(reviewBackend.activity.id));
        }
        // The note is scanned for flavor matches, and the list of matches is stored on the review
        // as a JSON string through gson.
        if (reviewBackend.getNote() != null) {
            List<ColorMetadataParser.FlavorMatch> spans = ColorMetadataParser.getInstance().detectFlavors(reviewBackend.getNote());
            reviewBackend.setColorMetadata(ApiClient.gson.toJson(spans));
        }
        // Looks up a stored review by server id. When one is found, its local id is copied over,
        // so the insertOrReplace below overwrites that row instead of adding a second one.
        if (!skipLocalLookup) {
            QueryBuilder queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
            WhereCondition whereCondition = ReviewDao.Properties.Id.eq(reviewBackend.getId());
            queryBuilder.where(whereCondition, new WhereCondition[0]);
            review = (Review) queryBuilder.unique();
            if (review != null) {
                reviewBackend.setLocal_id(review.getLocal_id());
                User reviewUser = reviewBackend.user;
                // Keep the locally known user vintage link for the user's own reviews
                if (reviewUser != null && reviewUser.getId().equals(userId) && review.getUser_vintage_id() != null
                        && reviewBackend.getUser_vintage_id() == null) {
                    reviewBackend.setUser_vintage_id(review.getUser_vintage_id());
                }
            }
        }
        // The row is written when no stored review was found, or when the review carries an
        // activity id. A found review without an activity id is not rewritten.
        if (review == null || reviewBackend.getActivityId() != null) {
            // When userId is not the current user, the server id lookup runs again to reuse a
            // stored local id. With skipLocalLookup set, this is the only lookup.
            if (userId != null && userId.longValue() != CoreApplication.getCurrentUserId()) {
                QueryBuilder queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
                WhereCondition whereCondition = ReviewDao.Properties.Id.eq(reviewBackend.getId());
                queryBuilder.where(whereCondition, new WhereCondition[0]);
                Review existingReview = (Review) queryBuilder.unique();
                if (existingReview != null) {
                    reviewBackend.setLocal_id(existingReview.getLocal_id());
                }
            }
            WineDatabaseHelper.getReviewDao().insertOrReplace(reviewBackend);
            WineDatabaseHelper.getReviewDao().detach(reviewBackend);
        }
        WineDatabaseHelper.getReviewDao().detach(reviewBackend);
        // A review tied to a user vintage writes its local id back into that user vintage row, if
        // the row exists, so both sides point to each other.
        if (reviewBackend.getUser_vintage_id() != null) {
            QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
            WhereCondition whereCondition = UserVintageDao.Properties.Id.eq(reviewBackend.getUser_vintage_id());
            queryBuilder.where(whereCondition, new WhereCondition[0]);
            UserVintage userVintage = (UserVintage) queryBuilder.unique();
            if (userVintage != null) {
                userVintage.setReview_id(reviewBackend.getLocal_id());
                userVintage.update();
            }
        }
    }

    /**
     * Lists users who wrote reviews linked as following for this wine. Users are joined to reviews
     * by user id, and reviews to following links by local id. A null limit means no limit.
     */
    public static List<User> getFollowingUsers(long wineId, Integer limit) {
        QueryBuilder queryBuilder = WineDatabaseHelper.getUserDao().queryBuilder();
        Join join = queryBuilder.join(queryBuilder.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId),
                ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId);
        WhereCondition whereCondition = FollowingReviewDao.Properties.WineId.eq(Long.valueOf(wineId));
        join.where(whereCondition, new WhereCondition[0]);
        if (limit != null) {
            queryBuilder.limit(limit.intValue());
        }
        // Distinct keeps a user who has several following reviews of the same wine from appearing
        // more than once.
        queryBuilder.distinct();
        return queryBuilder.list();
    }

    /**
     * Same steps as replaceLatestReviews, but for the helpful list. Its count key is, for example,
     * "12helpful7" for wine 12 and user 7.
     */
    public static void replaceHelpfulReviews(Long wineId, List<ReviewBackend> list, Long userId) {
        if (wineId != null && userId != null) {
            WineDatabaseHelper.beginTransaction();
            String str = wineId + "helpful" + userId;
            int size = list.size();
            WineDatabaseHelper.daoSession.getItemCountDao().insertOrReplace(new ItemCount(str, size));
            QueryBuilder queryBuilder = WineDatabaseHelper.getHelpfulReviewDao().queryBuilder();
            WhereCondition whereCondition = HelpfulReviewDao.Properties.WineId.eq(wineId);
            queryBuilder.where(whereCondition, new WhereCondition[0]);
            // Drop the previously stored helpful reviews of this wine
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            // Clears cached HelpfulReview entities after the SQL delete so removed links cannot be
            // read back from the session.
            WineDatabaseHelper.getHelpfulReviewDao().detachAll();
            try {
                for (ReviewBackend reviewBackend : list) {
                    long longValue = wineId;
                    saveReview(reviewBackend, userId, Long.valueOf(longValue), false);
                    HelpfulReview helpfulReview = new HelpfulReview();
                    // The link stores the local id that saveReview left on the review object.
                    helpfulReview.setReviewId(reviewBackend.getLocal_id());
                    helpfulReview.setWineId(longValue);
                    WineDatabaseHelper.getHelpfulReviewDao().insert(helpfulReview);
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Reads up to limit helpful link rows for the wine and resolves each to its review. Links
     * whose review does not load are dropped, so the result can be shorter than limit. No ordering
     * is applied.
     */
    public static List<Review> getHelpfulReviews(long wineId, int limit) {
        List<Review> arrayList = new ArrayList<>();
        QueryBuilder queryBuilder = WineDatabaseHelper.getHelpfulReviewDao().queryBuilder();
        WhereCondition whereCondition = HelpfulReviewDao.Properties.WineId.eq(Long.valueOf(wineId));
        queryBuilder.where(whereCondition, new WhereCondition[0]);
        queryBuilder.limit(limit);
        for (HelpfulReview helpfulReview : (List<HelpfulReview>) queryBuilder.list()) {
            Review review = helpfulReview.getReview();
            if (review != null) {
                arrayList.add(review);
            }
        }
        return arrayList;
    }

    /**
     * Returns reviews joined by local id to following links for this wine. A null limit returns
     * all of them.
     */
    public static List<Review> getFollowingReviews(long wineId, Integer limit) {
        QueryBuilder<Review> queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        Join join = queryBuilder.join(ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId);
        WhereCondition whereCondition = FollowingReviewDao.Properties.WineId.eq(Long.valueOf(wineId));
        join.where(whereCondition, new WhereCondition[0]);
        if (limit != null) {
            queryBuilder.limit(limit.intValue());
        }
        return queryBuilder.list();
    }

    /**
     * Returns one user's reviews of a wine, newest first. The wine is reached through the review's
     * vintage, so reviews whose vintage has no wine id set are not included.
     */
    public static List<Review> getUserReviewsForWine(long wineId, long userId) {
        QueryBuilder queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        WhereCondition whereCondition = ReviewDao.Properties.UserId.eq(Long.valueOf(userId));
        queryBuilder.where(whereCondition, new WhereCondition[0]);
        Join join = queryBuilder.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id);
        WhereCondition wineCondition = VintageDao.Properties.Wine_id.eq(Long.valueOf(wineId));
        join.where(wineCondition, new WhereCondition[0]);
        queryBuilder.orderDesc(ReviewDao.Properties.Created_at);
        return queryBuilder.list();
    }

    /**
     * Creates and stores a review written locally, with the current time, the given user, note and
     * rating. The vintage id is set only when a vintage is given. The same object is returned
     * after insertOrReplace.
     */
    public static Review createReview(long userId, String note, UserVintage userVintage, Vintage vintage, float rating) {
        Review review = new Review();
        review.setCreated_at(new Date());
        review.setUserId(userId);
        review.setNote(note);
        if (vintage != null) {
            review.setVintageId(vintage.getId());
        }
        review.setRating(rating);
        // The user vintage is linked only when it has a server id. Both its server id and its
        // local id are then stored on the review.
        if (userVintage != null && userVintage.getId() != null) {
            review.setUser_vintage_id(userVintage.getId());
            review.setLocalUserVintageId(userVintage.getLocal_id());
        }
        WineDatabaseHelper.getReviewDao().insertOrReplace(review);
        return review;
    }

    /**
     * Averages the ratings of reviews that carry a user vintage id and whose vintage's wine has
     * this style. For example, ratings 3.0, 4.0 and 4.5 give 11.5 / 3 ≈ 3.83. When no review
     * matches, it returns 0 and skips the division.
     */
    public static float getAverageRatingForStyle(long styleId) {
        QueryBuilder queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
        WhereCondition whereCondition = ReviewDao.Properties.User_vintage_id.isNotNull();
        queryBuilder.where(whereCondition, new WhereCondition[0]);
        Join join = queryBuilder.join(queryBuilder.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id),
                VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id);
        WhereCondition styleCondition = WineDao.Properties.Style_id.eq(Long.valueOf(styleId));
        join.where(styleCondition, new WhereCondition[0]);
        List e = queryBuilder.list();
        float f = 0.0f;
        int size = e.size();
        if (size > 0) {
            for (Review review : (List<Review>) e) {
                f += review.getRating();
            }
            f /= (float) size;
        }
        return f;
    }

    /**
     * Asynchronously fetches reviews for every vintage not yet cached, in a single request. If the
     * list is empty or every vintage is already cached, no request is made.
     */
    public static void fetchReviewsForVintages(final RecyclerView.Adapter adapter, List<Vintage> list) {
        StringBuilder sb = new StringBuilder();
        if (!list.isEmpty()) {
            for (Vintage vintage : list) {
                if (!reviewCache.containsKey(Long.valueOf(vintage.getId()))) {
                    sb.append(vintage.getId());
                    sb.append(",");
                }
            }
        }
        if (sb.length() > 0) {
            // Comma separated ids without the trailing comma
            String vintageIds = sb.substring(0, sb.length() - 1);
            ApiClient.getInstance().getGoRestInterface().getReviewsForVintages(vintageIds).enqueue(new Callback<Map<Long, List<ReviewBackend>>>() {
                @Override
                public void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
                    if (response.isSuccessful()) {
                        Map<Long, List<ReviewBackend>> body = response.body();
                        if (body != null) {
                            for (Long id : body.keySet()) {
                                long vintageId = id;
                                List<ReviewBackend> reviews = body.get(vintageId);
                                // A vintage that comes back with an empty list is not cached, so
                                // it is requested again on the next call.
                                if (reviews != null && !reviews.isEmpty()) {
                                    reviewCache.put(Long.valueOf(vintageId), reviews.get(0));
                                }
                            }
                            // The adapter is refreshed only for a successful response with a body.
                            // A failed call caches nothing, and the same ids are requested next
                            // time.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable th) {
                }
            });
        }
    }

    /**
     * Blocking variant of fetchReviewsForVintages. It runs only when the remote config value
     * equals 1, sends the same request with execute and fills the cache the same way, but
     * refreshes no UI. Network errors reach the caller as IOException.
     */
    public static void fetchReviewsForVintagesSync(List<Vintage> list) throws IOException {
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_show_friends_reviews) == 1L) {
            StringBuilder sb = new StringBuilder();
            for (Vintage vintage : list) {
                if (!reviewCache.containsKey(Long.valueOf(vintage.getId()))) {
                    sb.append(vintage.getId());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                // Same trimming as the async variant: ids 5 and 9 build "5,9," and send "5,9".
                String vintageIds = sb.substring(0, sb.length() - 1);
                Response<Map<Long, List<ReviewBackend>>> response = ApiClient.getInstance().getGoRestInterface().getReviewsForVintages(vintageIds).execute();
                if (response.isSuccessful()) {
                    Map<Long, List<ReviewBackend>> body = response.body();
                    if (body != null) {
                        for (Long id : body.keySet()) {
                            long vintageId = id;
                            List<ReviewBackend> reviews = body.get(vintageId);
                            if (reviews != null && !reviews.isEmpty()) {
                                reviewCache.put(Long.valueOf(vintageId), reviews.get(0));
                            }
                        }
                    }
                }
            }
        }
    }
}
