/*
 * Removes a user vintage. Every local record tied to it is deleted as soon as the job is built,
 * and the server is synced later. The constructor deletes corrections, reviews, the label scan,
 * the quick compare, the vintage itself and its activity row. If a review went away, it also
 * lowers the user's rating count for the wine's style. onAdded broadcasts the deletion by local
 * id. onRun then deletes the vintage on the server and replaces the stored style with a fresh
 * copy. Last, it posts the user's rated styles, with the most rated first.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageDeletedEvent;
import app.model.holder.WineStyleList;
import app.review.repository.ReviewRepository;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Response;

import java.util.List;

// Delete vintage - sync pending
public class VintageAddedEvent extends AppJob {
    public static final String TAG = VintageAddedEvent.class.getSimpleName();
    /**
     * Local key of the deleted vintage. It stays 0 when the constructor receives null.
     */
    public long localVintageId;
    /**
     * Server id of the user vintage. When it is null, onRun does nothing.
     */
    public Long vintageId;
    /**
     * Set only when a review was removed and the full wine style chain was present. Otherwise it
     * is null, and onRun skips the style refresh.
     */
    public Long styleId;

    @Override
    public void onAdded() {
        // Fires when the job is queued, using the id the constructor saved. With a null vintage
        // the event carries 0.
        EventBus.getDefault().post(new UserVintageDeletedEvent(localVintageId));
    }

    public VintageAddedEvent(UserVintage userVintage) {
        super(Job.QUEUE_2, 2);
        // A null vintage leaves every field at its default, so onRun makes no request.
        if (userVintage == null) {
            return;
        }

        // The ids are read before userVintage.delete() further down removes the row.
        vintageId = userVintage.getId();
        localVintageId = userVintage.getLocal_id();
        // Delete the local corrections as well
        if (userVintage.getLocal_corrections() != null) {
            userVintage.getLocal_corrections().delete();
        }

        boolean hasReview = false;
        // hasReview records whether any review was removed. It decides whether the style rating
        // count changes.
        if (userVintage.getLocal_review() != null) {
            hasReview = true;
            userVintage.getLocal_review().delete();
        }

        if (userVintage.getId() != null) {
            QueryBuilder reviewQuery = WineDatabaseHelper.getReviewDao().queryBuilder();
            // The review stored under the server id is matched by User_vintage_id. unique() throws
            // if more than one matches.
            WhereCondition reviewCondition = ReviewDao.Properties.User_vintage_id.eq(userVintage.getId());
            reviewQuery.where(reviewCondition, new WhereCondition[0]);
            Review deleteReview = (Review) reviewQuery.unique();
            if (deleteReview != null) {
                deleteReview.delete();
                hasReview = true;
            }
        }

        // If a review was deleted, update the user's local rating count and average for the wine's style
        if (hasReview && userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
            // Stored for onRun, so the server style can be fetched again after the delete call.
            styleId = userVintage.getLocal_vintage().getLocal_wine().getStyle_id();
            QueryBuilder styleQuery = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
            WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getStyle_id());
            // Matches only the current user's style row; limit(1) takes at most one.
            WhereCondition[] userConditions = {UserWineStyleDao.Properties.User_id.eq(Long.valueOf(ApiClient.getInstance().getUserId()))};
            styleQuery.where(styleCondition, userConditions);
            styleQuery.limit(1);
            UserWineStyle localStyle = (UserWineStyle) styleQuery.unique();
            if (localStyle != null) {
                // Lowers the count by one but never below zero. A count of 1 becomes 0, and a
                // count of 0 stays 0.
                int ratingCount = Math.max(localStyle.getRatings_count() - 1, 0);
                String message = "ratingCount: " + ratingCount;
                localStyle.setRatings_count(ratingCount);
                // The average is recomputed after the review rows above have been deleted.
                localStyle.setRatings_average(ReviewRepository.getAverageRatingForStyle(userVintage.getLocal_vintage().getLocal_wine().getStyle_id().longValue()));
                localStyle.update();
            }
        } else {
            // Resets styleId so that onRun skips the style refresh.
            styleId = null;
        }

        // If likewise it was scanned
        if (userVintage.getLabelScan() != null) {
            userVintage.getLabelScan().delete();
        }

        QueryBuilder compareQuery = WineDatabaseHelper.getQuickCompareDao().queryBuilder();
        // The quick compare is matched by the local id, while the review was matched by the server
        // id.
        WhereCondition compareCondition = QuickCompareDao.Properties.User_vintage_id.eq(Long.valueOf(localVintageId));
        compareQuery.where(compareCondition, new WhereCondition[0]);
        QuickCompare compare = (QuickCompare) compareQuery.unique();
        if (compare != null) {
            compare.delete();
        }

        // The user vintage row itself goes last, after all records that depend on it.
        userVintage.delete();
        if (vintageId != null) {
            // Deletes the activity row stored under the vintage's server id.
            WineDatabaseHelper.getActivityDao().deleteByKey(vintageId);
        }
    }

    @Override
    public void onRun() throws Throwable {
        if (vintageId != null) {
            // Sends the server delete. The response is not read before the style refresh.
            getGoRestInterface().deleteUserVintage(vintageId).execute();
            if (styleId != null) {
                Response styleResult = getGoRestInterface().getUserStyle(ApiClient.getInstance().getUserId(), styleId).execute();
                // On an unsuccessful response the method returns early, and no WineStyleList is
                // posted.
                if (!styleResult.isSuccessful()) {
                    return;
                }
                UserWineStyleBackend style = (UserWineStyleBackend) styleResult.body();
                if (style != null) {
                    // Replace the stored style with the fetched one
                    AbstractDao userWineStyleDao = WineDatabaseHelper.getUserWineStyleDao();
                    QueryBuilder storedQuery = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                    WhereCondition storedCondition = UserWineStyleDao.Properties.Style_id.eq(Long.valueOf(style.getStyle_id()));
                    WhereCondition[] storedUserConditions = {UserWineStyleDao.Properties.User_id.eq(Long.valueOf(ApiClient.getInstance().getUserId()))};
                    storedQuery.where(storedCondition, storedUserConditions);
                    storedQuery.limit(1);
                    UserWineStyle styleStored = (UserWineStyle) storedQuery.unique();
                    // The old style row and both of its rankings are removed, so the rankings from
                    // the server do not sit beside stale ones.
                    if (styleStored != null) {
                        if (styleStored.getCountryRanking() != null) {
                            styleStored.getCountryRanking().delete();
                        }
                        if (styleStored.getFriendsRanking() != null) {
                            styleStored.getFriendsRanking().delete();
                        }
                        styleStored.delete();
                    }
                    if (style.rankings != null) {
                        if (style.rankings.country != null) {
                            // insert returns the new row id, which becomes the style's foreign key
                            // to the stored ranking.
                            style.setRanking_country_id(WineDatabaseHelper.getRankingDao().insert(style.rankings.country));
                        }
                        if (style.rankings.friends != null) {
                            style.setRanking_friends_id(WineDatabaseHelper.getRankingDao().insert(style.rankings.friends));
                        }
                    }
                    // The user id is set on the fetched style before saving, so the user-scoped
                    // queries find it.
                    style.setUser_id(ApiClient.getInstance().getUserId());
                    userWineStyleDao.insertOrReplace(style);
                }

                // Limits the list to styles rated at least once.
                WhereCondition orOneRating = UserWineStyleDao.Properties.Ratings_count.gt(0);

                // The user's styles with a style id and a rating count above zero, most rated first
                QueryBuilder cellarQuery = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(Long.valueOf(ApiClient.getInstance().getUserId()));
                // Leaves out style ids that are 0 or null. Together with the user filter and the
                // rating filter, all conditions must match.
                WhereCondition[] cellarConditions = {UserWineStyleDao.Properties.Style_id.notEq(0), UserWineStyleDao.Properties.Style_id.isNotNull(),
                        orOneRating};
                cellarQuery.where(userCondition, cellarConditions);
                cellarQuery.orderDesc(UserWineStyleDao.Properties.Ratings_count);
                List<UserWineStyle> cellarWineStyles = cellarQuery.list();
                // Posted with the user id, and also when the fetched style had a null body.
                EventBus.getDefault().post(new WineStyleList(cellarWineStyles, ApiClient.getInstance().getUserId()));
            }
        }
    }
}
