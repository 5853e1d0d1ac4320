/*
 * Saves a rating and note locally at once, then sends them to the server and pulls back the
 * server's copies of the review, the user's wine style and the user vintage. The constructor does
 * the local work on the caller's thread: it stores the review, bumps or creates the user's style
 * tally, announces the vintage change and queues a FetchAdventuresJob for the RATE action. Later,
 * onRun reloads the review and the vintage by their local ids. When the vintage has no server id,
 * onRun creates it on the server before creating the review. onCancel deletes the local review by
 * its local id.
 */
package app.sync.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.jsonModels.WineAdventure.Action;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.AppJob;
import app.jobs.Job;
import app.model.holder.BoxedIdHolder;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.VintageListLoader;
import app.model.holder.WineStyleList;
import app.review.repository.ReviewRepository;
import app.account.helpers.UserVintageRepository;
import app.model.values.TimestampBox;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class SubmitReviewJob extends AppJob {
    public static final String TAG = SubmitReviewJob.class.getSimpleName();
    /**
     * Note and rating are copied out of the review at construction, and onRun sends these copies
     * rather than the fields of the review it reloads.
     */
    public final String note;
    public final float rating;
    public final Long vintageLocalId;
    /**
     * Taken from the review after it has been inserted at construction; onRun and onCancel find
     * the review by this key.
     */
    public final long reviewLocalId;

    public SubmitReviewJob(UserVintage userVintage, Review review) {
        super(Job.DEFAULT_TAG, 2);

        this.note = review.getNote();
        this.rating = review.getRating();
        // The review is written locally before any network work, so it exists before the job runs
        // and onRun can reload it by local id.
        WineDatabaseHelper.getReviewDao().insertOrReplace(review);
        this.vintageLocalId = userVintage.getLocal_id();

        // Find local user wine style
        UserVintage key = WineDatabaseHelper.getUserVintageDao().load(this.vintageLocalId);
        // The style tally is only touched when the vintage's wine has a style id; otherwise no
        // user wine style is created or changed here.
        if (key.getLocal_vintage() != null && key.getLocal_vintage().getLocal_wine() != null && key.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
            QueryBuilder<UserWineStyle> up = WineDatabaseHelper.getUserWineStyleDao().queryBuilder()
                    .where(UserWineStyleDao.Properties.Style_id.eq(key.getLocal_vintage().getLocal_wine().getStyle_id()),
                            UserWineStyleDao.Properties.User_id.eq(ApiClient.getInstance().getUserId()))
                    .limit(1);
            // Looks for the current user's row for this style; limit(1) keeps unique() to at most
            // one result.
            UserWineStyle uws = up.unique();

            // When the user has no row for this style yet, a new one is built from this single
            // review's rating.
            if (uws == null) {
                // Find highest used local id
                UserWineStyle last = WineDatabaseHelper.getUserWineStyleDao().queryBuilder().orderDesc(UserWineStyleDao.Properties.Local_id).limit(1).unique();

                // The new local id is one above the highest existing one, or 1 when the table is
                // empty; for example, a highest local id of 7 gives 8.
                Long highest = 1L;
                if (last != null) {
                    highest = last.getLocal_id() + 1;
                }

                // New user wine style with one rating
                uws = new UserWineStyle(highest, key.getLocal_vintage().getLocal_wine().getStyle_id(), 1L,
                        ApiClient.getInstance().getUserId(), 1, review.getRating(), null, null);
            } else {
                // An existing row gets one more rating and an average recomputed through
                // ReviewRepository.getAverageRatingForStyle.
                uws.setRatings_count(uws.getRatings_count() + 1);
                uws.setRatings_average(ReviewRepository.getAverageRatingForStyle(key.getLocal_vintage().getLocal_wine().getStyle_id()));
            }
            // Save
            WineDatabaseHelper.getUserWineStyleDao().insertOrReplace(uws);
        }
        this.reviewLocalId = review.getLocal_id();

        // Listeners hear of the vintage change right away, before the server has seen the review.
        EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
        // Challenge matching for the RATE action is queued here, whether or not the upload later
        // succeeds.
        addJob(new FetchAdventuresJob(Action.RATE, userVintage));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        // Deletes the locally stored review when the job is cancelled.
        WineDatabaseHelper.getReviewDao().deleteByKey(reviewLocalId);
    }

    @Override
    public void onRun() throws Throwable {
        Review review = WineDatabaseHelper.getReviewDao().load(reviewLocalId);
        // A missing local review is reported with both local ids as custom keys, and the job ends
        // without sending anything.
        if (review == null) {
            MainApplication.instance2.setCustomKey("localReviewId", String.valueOf(reviewLocalId));
            MainApplication.instance2.setCustomKey("localUserVintageId", String.valueOf(vintageLocalId));
            MainApplication.instance2.reportException(new RuntimeException(TAG));
            return;
        }
        final UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(vintageLocalId);
        // Nothing can be sent without the user vintage, so the job ends quietly.
        if (userVintage == null) {
            return;
        }

        ReviewBackend reviewBackend = null;
        // A user vintage with no server id has to be added on the server first, because
        // createReview needs that server id.
        if (userVintage.getId() == null) {

            Price price = userVintage.getLocal_price() != null ? new Price(userVintage.getLocal_price()) : null;
            UserVintageBackend userVBackend;
            Long labelScanId = userVintage.getLabelScan() != null ? userVintage.getLabelScan()
                    .getId() : null;
            // addWine sends the place, label scan id, price and personal note; a missing label
            // scan or price is sent as null.
            Response<UserVintageBackend> uvioResponse = getGoRestInterface().addWine(CoreApplication.getCurrentUserId(), review.getVintageId(), new AddWineBody(userVintage.getPlace(), labelScanId, price, userVintage.getPersonal_note()))
                    .execute();
            // When addWine fails, no review is created and reviewBackend stays null, so the review
            // linking below is skipped.
            if (uvioResponse.isSuccessful()) {
                userVBackend = uvioResponse.body();
                // The server copy takes the local row's local id and drinking window, so the save
                // and update() below write over that row and keep its drinking window.
                userVBackend.setLocal_id(userVintage.getLocal_id());
                userVBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                UserVintageRepository.saveBackendForCurrentUser(userVBackend);
                userVBackend.update();
                // refresh() reloads the row so that getId() returns the server id passed to
                // createReview.
                userVintage.refresh();

                Response<ReviewBackend> response = getGoRestInterface().createReview(userVintage.getId(), rating, note).execute();
                if (response.isSuccessful()) {
                    reviewBackend = response.body();
                }
                EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
            }

        } else {
            // The vintage already exists on the server, so only the review is created.
            Response<ReviewBackend> response = getGoRestInterface().createReview(userVintage.getId(), rating, note).execute();
            if (response.isSuccessful()) {
                reviewBackend = response.body();
            }
        }
        if (reviewBackend != null) {

            Response<ReviewBackend> reviewResp = null;
            // A network failure while fetching the full review is swallowed; the review is still
            // linked below, using the id returned by createReview.
            try {
                // Fetch the full review from the server
                reviewResp = ApiClient.getInstance().getGoRestInterface().getReview(reviewBackend.getId()).execute();
            } catch (IOException e) {
            }
            if (reviewResp != null && reviewResp.isSuccessful()) {
                ReviewBackend review1 = reviewResp.body();
                // The fetched review takes the local id so that saveReview writes over the local
                // row, which is then reloaded.
                review1.setLocal_id(reviewLocalId);

                // saveReview needs the wine id, so without a local vintage the fetched review is
                // not saved and the earlier local review is kept.
                if (userVintage.getLocal_vintage() != null) {
                    ReviewRepository.saveReview(review1, CoreApplication.getCurrentUserId(), userVintage.getLocal_vintage().getWine_id(), false);
                    review = WineDatabaseHelper.getReviewDao().load(reviewLocalId);
                }
            }
            // Whether or not the full fetch worked, the local review gets the server review id and
            // the vintage's server id, and the vintage is linked to it.
            review.setId(reviewBackend.getId());
            review.setUser_vintage_id(userVintage.getId());
            review.update();
            userVintage.setLocal_review(review);
            userVintage.update();
            // Two events follow: the changed vintage as a one-item list, and its vintage id.
            EventBus.getDefault().post(new VintageListLoader(Collections.singletonList(userVintage)));
            EventBus.getDefault().post(new BoxedIdHolder(userVintage.getVintage_id()));
        }

        // The user's style tally is reloaded from the server whenever the wine has a style id,
        // whether or not the review upload succeeded.
        if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
            long uid = ApiClient.getInstance()
                    .getUserId();

            final Response<UserWineStyleBackend> sResp = ApiClient.getInstance().getGoRestInterface().getUserStyle(uid, userVintage.getLocal_vintage().getLocal_wine().getStyle_id()).execute();
            // A failed style request ends the job here, so the user vintage refresh at the end is
            // also skipped.
            if (!sResp.isSuccessful()) {
                return;
            }
            final UserWineStyleBackend body = sResp.body();
            if (body != null) {
                final AbstractDao<UserWineStyle, Long> stylea = WineDatabaseHelper.getUserWineStyleDao();
                final QueryBuilder<UserWineStyle> style = WineDatabaseHelper.getUserWineStyleDao()
                        .queryBuilder()
                        .where(UserWineStyleDao.Properties.Style_id.eq(body.getStyle_id()),
                                UserWineStyleDao.Properties.User_id.eq(ApiClient.getInstance().getUserId())).limit(1);
                final UserWineStyle e = style.unique();
                // The old local row and both of its ranking rows are deleted before the server
                // copy is stored, so no earlier rankings stay attached.
                if (e != null) {
                    if (e.getCountryRanking() != null) {
                        e.getCountryRanking().delete();
                    }
                    if (e.getFriendsRanking() != null) {
                        e.getFriendsRanking().delete();
                    }
                    e.delete();
                }

                final UserWineStyleBackend.MyRankings rankings = body.rankings;
                if (rankings != null) {
                    if (rankings.country != null) {
                        // Rankings are inserted first because the style row stores only the row
                        // ids that insert returns.
                        body.setRanking_country_id(WineDatabaseHelper.getRankingDao().insert(body.rankings.country));
                    }

                    if (body.rankings.friends != null) {
                        body.setRanking_friends_id(WineDatabaseHelper.getRankingDao().insert(body.rankings.friends));
                    }
                }
                // The server copy is tagged with the current user id so that lookups by User_id
                // find it.
                body.setUser_id(ApiClient.getInstance().getUserId());
                stylea.insertOrReplace(body);
            }
            final QueryBuilder<UserWineStyle> userWineStyleQueryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
            // Posts every style of the current user that has a real style id and at least one
            // rating, most-rated first.
            userWineStyleQueryBuilder.where(UserWineStyleDao.Properties.User_id.eq(ApiClient.getInstance()
                            .getUserId()),
                    UserWineStyleDao.Properties.Style_id.notEq(0),
                    UserWineStyleDao.Properties.Style_id.isNotNull(),
                    UserWineStyleDao.Properties.Ratings_count.gt(0));
            userWineStyleQueryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_count);
            final List<UserWineStyle> wineStyles = userWineStyleQueryBuilder.list();
            EventBus.getDefault().post(new WineStyleList(wineStyles, ApiClient
                    .getInstance()
                    .getUserId()));
        }

        // The user vintage is fetched again from the server when it has a server id; a network
        // failure here ends the job silently.
        if (userVintage.getId() != null) {
            final Response<UserVintageBackend> uvioResponse;
            try {
                uvioResponse = getGoRestInterface().getUserVintage(userVintage.getId(), true)
                        .execute();
            } catch (IOException e1) {
                return;
            }
            if (uvioResponse.isSuccessful()) {
                // After saving, the refresh and the TimestampBox event are attempted, and any
                // exception they throw is ignored.
                UserVintageRepository.saveBackendForCurrentUser(uvioResponse.body());
                try {
                    userVintage.refresh();
                    EventBus.getDefault().post(new TimestampBox(userVintage.getVintage_id()));
                } catch (Exception ignored) {
                }
            }
        }
    }
}
