/*
 * Syncs wine style data and the per-user style statistics. onRun first posts what is already
 * stored. When the userstyles_next_update time has passed, it replaces the wine style table and
 * its grape, fact, related-style, food and region links from the server, and refreshes style
 * levels. It then downloads the user's styles, fills in missing styles for the signed-in user, and
 * posts the result again. postUserStyles is the shared query-and-post step used at both ends.
 */
package app.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineStyle;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToRegion;
import com.android.soltator.databasemanager.vivinomodels.GrapeToRegionDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.android.soltator.databasemanager.vivinomodels.WineStyleFactsDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.android.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleLevelBackend;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.model.holder.WineStyleList;
import util.converter.ModelConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncWineStylesJob extends Job {

    public static final String TAG = SyncWineStylesJob.class.getSimpleName();
    /**
     * User whose styles are synced. A value of 0 makes the download use the current user id, while
     * the stored rows and the posted list still use this field.
     */
    public final long userId;

    public SyncWineStylesJob(long userId) {
        super(10, Job.QUEUE_2);
        this.userId = userId;
    }

    /**
     * Binds the job to the user who is signed in when the job is constructed.
     */
    public SyncWineStylesJob() {
        this(ApiClient.getInstance().getUserId());
    }

    @Override
    public void onRun() throws Throwable {
        long now = System.currentTimeMillis();

        // Posting the stored styles first lets listeners show cached data before any network call.
        postUserStyles();
        // The preference holds the earliest time for the next full refresh. It defaults to 0 when
        // absent, so the first run always refreshes.
        if (MainApplication.getPreferences().getLong("userstyles_next_update", 0L) <= now) {

            retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getWineStylesNoStream().execute();
            if (response.isSuccessful()) {
                final List<WineStyleBackend> wineStyles = (List<WineStyleBackend>) response.body();
                WineDatabaseHelper.beginTransaction();
                try {
                    // All wine styles are deleted inside the transaction and reinserted below. If
                    // any step throws, the transaction is ended without marking it successful, and
                    // the next-update time is not advanced.
                    WineDatabaseHelper.getWineStyleDao().deleteAll();

                    for (WineStyleBackend winestyle : wineStyles) {

                        if (winestyle.grapes != null) {
                            for (WineStyleBackend.MyGrape grape : winestyle.grapes) {
                                QueryBuilder queryStyle = WineDatabaseHelper.getGrapeToWineStyleDao().queryBuilder();
                                queryStyle.where(GrapeToWineStyleDao.Properties.GrapeId.eq(grape.getId()), GrapeToWineStyleDao.Properties.WineStyleId.eq(winestyle.getId()));
                                // A grape link is inserted only if no row pairs this grape and
                                // style yet, so repeated syncs don't duplicate links; an existing
                                // row keeps its old typically value.
                                if (queryStyle.count() == 0L) {
                                    GrapeToWineStyle ws = new GrapeToWineStyle(null, grape.typically, grape.getId(), winestyle.getId());
                                    WineDatabaseHelper.getGrapeToWineStyleDao().insert(ws);
                                }
                            }

                        }

                        if (winestyle.interesting_facts != null) {
                            QueryBuilder queryFacts = WineDatabaseHelper.getWineStyleFactsDao().queryBuilder();
                            queryFacts.where(WineStyleFactsDao.Properties.Style_id.eq(winestyle.getId()));
                            // Facts are replaced wholesale: the old rows for the style are deleted
                            // before the new list is inserted.
                            queryFacts.buildDelete().executeDeleteWithoutDetachingEntities();
                            for (String fact : winestyle.interesting_facts) {
                                WineStyleFacts wsf = new WineStyleFacts(null, winestyle.getId(), fact);
                                WineDatabaseHelper.getWineStyleFactsDao().insert(wsf);
                            }
                        }

                        if (winestyle.related_wine_styles != null) {
                            for (Long wsid : winestyle.related_wine_styles) {
                                // Each related-style insert has its own try, so a failing insert
                                // skips only that pair and the loop continues.
                                try {
                                    WineStyleRelated wsRelated = new WineStyleRelated(winestyle.getId(), wsid);
                                    WineDatabaseHelper.getWineStyleRelatedDao().insert(wsRelated);
                                } catch (Exception e) {
                                }
                            }
                        }

                        if (winestyle.food != null) {
                            for (Food f : winestyle.food) {
                                QueryBuilder food = WineDatabaseHelper.getFoodToWineStyleDao().queryBuilder();
                                food.where(FoodToWineStyleDao.Properties.FoodId.eq(f.getId()), FoodToWineStyleDao.Properties.WineStyleId.eq(winestyle.getId()));
                                // Food links follow the same rule as grape links: a link is added
                                // only when the food and style pair is not stored yet.
                                if (food.count() == 0L) {
                                    FoodToWineStyle fws = new FoodToWineStyle(null, f.getId(), winestyle.getId());
                                    WineDatabaseHelper.getFoodToWineStyleDao().insert(fws);
                                }
                            }
                        }

                        if (winestyle.region != null) {
                            // The region id is copied onto the style only when the conversion
                            // returns a region.
                            Region r = ModelConverter.convertRegion(winestyle.region);
                            if (r != null) {
                                winestyle.setRegion_id(r.getId());
                            }
                            if (winestyle.region.grapes != null) {
                                QueryBuilder gtr = WineDatabaseHelper.getGrapeToRegionDao().queryBuilder();
                                gtr.where(GrapeToRegionDao.Properties.RegionId.eq(winestyle.region.getId()));
                                // Grape links for the region are replaced as a whole, like the
                                // facts.
                                gtr.buildDelete().executeDeleteWithoutDetachingEntities();
                                for (Long gt : winestyle.region.grapes) {
                                    GrapeToRegion gr = new GrapeToRegion(null, gt, winestyle.region.getId());
                                    WineDatabaseHelper.getGrapeToRegionDao().insert(gr);
                                }
                            }

                        }

                        if (winestyle.background_image != null) {
                            if (winestyle.background_image.variations != null) {
                                ModelConverter.convertImage(winestyle.background_image);
                                // The background image id is taken from the image location, and
                                // only when the image has variations.
                                winestyle.setBackground_image_id(winestyle.background_image.getLocation());
                            }
                        }

                        WineDatabaseHelper.getWineStyleDao().insertOrReplace(winestyle);
                        // Detaching after the insert keeps the DAO's identity scope from holding
                        // on to each inserted style.
                        WineDatabaseHelper.getWineStyleDao().detach(winestyle);
                    }

                    WineDatabaseHelper.markTransactionSuccessful();
                    // The next update is set 432000000 ms (five days) after the current time. This
                    // runs only when the whole loop succeeded.
                    MainApplication.getPreferences().edit().putLong("userstyles_next_update", System.currentTimeMillis() + 432000000L).apply();

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);

                } finally {
                    WineDatabaseHelper.endTransaction();

                }
            }

            // Style levels are fetched even if the style download above failed. Any exception here
            // is logged and the rest of onRun continues; the level preference written here is not
            // the one checked above.
            try {
                retrofit2.Response levelResponse = ApiClient.getInstance().getGoRestInterface().getWineStyleLevels().execute();
                if (levelResponse.isSuccessful()) {
                    List<WineStyleLevelBackend> levels = (List<WineStyleLevelBackend>) levelResponse.body();
                    for (WineStyleLevelBackend level : levels) {
                        // The nested thresholds ratings count is copied into a flat field before
                        // the level is stored.
                        level.setThresholds_ratings_count(level.thresholds.ratings_count);
                        WineDatabaseHelper.getWineStyleLevelDao().insertOrReplace(level);
                    }
                    ApiClient.getInstance().getPreferences().edit().putLong("winestyle_level_next_update", System.currentTimeMillis() + 432000000L).apply();
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // The download uses the current user id when userId is 0.
        long user = userId == 0 ? ApiClient.getInstance().getUserId() : userId;
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getUserStyles(user).execute();
        if (response.isSuccessful()) {
            List<UserWineStyleBackend> userStyles = (List<UserWineStyleBackend>) response.body();
            AbstractDao userWineStyleDao = WineDatabaseHelper.getUserWineStyleDao();
            if (userStyles != null) {

                // Existing rows for userId are deleted before the try block; the new rows are
                // inserted inside it.
                WineDatabaseHelper.beginTransaction();
                {
                    QueryBuilder qb = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                    qb.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)));
                    qb.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                try {
                    for (UserWineStyleBackend uws : userStyles) {
                        if (uws.rankings != null) {
                            if (uws.rankings.country != null) {
                                // Rankings are inserted as new rows on every sync, and their
                                // generated ids are stored on the user style.
                                long id = WineDatabaseHelper.getRankingDao().insert(uws.rankings.country);
                                uws.setRanking_country_id(id);
                            }
                            if (uws.rankings.friends != null) {
                                long id = WineDatabaseHelper.getRankingDao().insert(uws.rankings.friends);
                                uws.setRanking_friends_id(id);
                            }
                        }
                        // The stored user id is always this job's userId, whatever the server
                        // returned.
                        uws.setUser_id(userId);
                        userWineStyleDao.insertOrReplace(uws);
                    }

                    WineDatabaseHelper.markTransactionSuccessful();
                } finally {
                    WineDatabaseHelper.endTransaction();
                }
            }
        }
        // Filling in missing styles applies only when this job is for the signed-in user.
        if (userId == ApiClient.getInstance().getUserId()) {
            QueryBuilder uwsQueryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
            uwsQueryBuilder.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)));
            List<UserWineStyle> userWineStyleList = uwsQueryBuilder.list();
            List<WineStyle> wineStyleList = WineDatabaseHelper.getWineStyleDao().loadAll();
            // The fill step runs only when the two counts differ; equal counts skip it.
            if (wineStyleList.size() != userWineStyleList.size()) {
                // Add the wine styles that the user has no entry for yet
                Map<Long, WineStyle> userStyleIds = new HashMap<>();
                for (UserWineStyle uws : userWineStyleList) {
                    // Maps style id to the user's style. A missing key or a null WineStyle counts
                    // as absent in the loop below.
                    userStyleIds.put(uws.getStyle_id(), uws.getWineStyle());
                }
                for (WineStyle ws : wineStyleList) {
                    if (userStyleIds.get(ws.getId()) == null) {
                        // New rows carry only the user and the style; all other fields keep their
                        // defaults.
                        UserWineStyle uws = new UserWineStyle();
                        uws.setUser_id(userId);
                        uws.setWineStyle(ws);
                        WineDatabaseHelper.getUserWineStyleDao().insert(uws);
                    }
                }
            }
        }
        // Posting again delivers the list as it stands after the sync.
        postUserStyles();
    }

    public final void postUserStyles() {
        QueryBuilder uwsQueryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
        // Only rows with a non-null, non-zero style id and at least one rating are posted,
        // most-rated first.
        uwsQueryBuilder.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)), UserWineStyleDao.Properties.Style_id.notEq(0), UserWineStyleDao.Properties.Style_id.isNotNull(), UserWineStyleDao.Properties.Ratings_count.gt(0));
        uwsQueryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_count);
        List<UserWineStyle> userStyles = uwsQueryBuilder.list();
        EventBus.getDefault().post(new WineStyleList(userStyles, userId));
    }
}
