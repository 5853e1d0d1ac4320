/*
 * Caches server feed activities in the local greenDAO database and reads them back.
 * saveActivityItems runs saveActivityItem for each item inside one transaction. Each save writes
 * the activity row, any story or vintage payload, and the statistics and user context rows keyed
 * by the activity id. It then adds a ViewToActivity link that ties the activity to a view type.
 * loadFeedActivities reads activities back through those links, toActivityItems turns the rows
 * into light ActivityItem objects, and deleteStoryActivity removes a story activity together with
 * its feed link.
 */
package app.account.helpers;

import android.net.Uri;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.ActivityDao;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.jsonModels.StoryBackend;
import com.android.vivino.jsonModels.WebContent;
import com.android.soltator.restmanager.vivinomodels.ImageVariations;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.android.CoreApplication;

import data.convert.ModelConverter;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.review.repository.UserLiveData;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ActivityStore {

    /**
     * The row is inserted or loaded first because the closing activity.update() needs an entity
     * attached to the DAO session.
     */
    public static void saveActivityItem(ActivityItem json, ViewToActivity.ViewType viewType) {
        Activity activity = null;
        CommonHelpers.newStringBuilder("saveActivityItem: ").append(json.object_type).toString();
        activity = new Activity(json.id);
        activity.setCreated_at(json.occurred_at);
        activity.setObject_type(json.object_type);
        activity.setVerb(json.verb);
        activity.setObject_id(json.object_id);
        activity.setSubject_id(json.subject_id);
        activity.setContext(json.context);

        // With an object type, the row is always overwritten with fresh data. Only story and
        // web_content objects are serialized into object_json; other types keep no json.
        if (json.object_type != null) {
            switch (json.object_type) {
                case story:
                    activity.setObject_json(ApiClient.gson.toJson(json.getObject(), StoryBackend.class));
                    ModelConverter.saveStory((StoryBackend) json.getObject());
                    break;
                case web_content:
                    activity.setObject_json(ApiClient.gson.toJson(json.getObject(), WebContent.class));
                    break;
            }

            WineDatabaseHelper.getActivityDao().insertOrReplace(activity);
        }else{
            // Without an object type, keep the stored activity if there is one
            Activity storedActivity = WineDatabaseHelper.getActivityDao().load(json.id);
            if (storedActivity == null) {
                WineDatabaseHelper.getActivityDao().insertOrReplace(activity);
            } else {
                // Later steps and the view link then use the stored row's fields, not the incoming
                // ones.
                activity = storedActivity;
            }
        }

        // A UserLiveData is built only for subjects other than the current user. Any exception it
        // throws is ignored and saving continues.
        if (json.subject != null && json.subject_id != CoreApplication.getCurrentUserId()) {
            try {
                new UserLiveData(json.subject);
            }catch (Exception e){
            }
        }

        //Vintages
        if (ActivityObjectType.user_vintage.equals(json.object_type)) {
            // The cast relies on user_vintage items carrying a UserVintageBackend.
            UserVintageBackend vintageObj = (UserVintageBackend) json.getObject();
            if (vintageObj != null) {
                if (json.subject_id != CoreApplication.getCurrentUserId()) {
                    // Another user's vintage is saved under that user's id. For the current user,
                    // only the nested vintage is saved.
                    UserVintageRepository.saveBackend(vintageObj, json.subject_id);
                } else {
                    VintageUtils.saveVintageBackend(vintageObj.vintage);
                }
            }
        }

        //Statistics
        if (json.statistics != null) {
            ActivityStatistics statistics = saveActivityStatistics(activity.getId(),json.statistics);
            activity.setActivityStatistics(statistics);
        } else {
            // When statistics are absent, the stored row with this key is deleted so old counts do
            // not stay attached.
            WineDatabaseHelper.getActivityStatisticsDao().deleteByKey(activity.getId());
        }

        if (json.user_context != null) {
            UserContext userContext = saveUserContext(activity.getId(),json.user_context);
            activity.setUserContext(userContext);
        }else{
            // When the user context is absent, its stored row is removed in the same way.
            WineDatabaseHelper.getUserContextDao().deleteByKey(activity.getId());
        }

        activity.update();

        if (viewType != null){
            // FEED keys use the activity id; other views use the subject id. For example, FEED
            // with activity id 42 gives "FEED42".
            String key = viewType.name() + (viewType.equals(ViewToActivity.ViewType.FEED) ? String.valueOf(activity.getId()) : activity.getSubject_id());
            // A null id lets the DAO assign the key. The link is stamped with the current time.
            ViewToActivity viewToActivity = new ViewToActivity(null, activity.getId(), viewType, key, new Date());
            WineDatabaseHelper.getViewToActivityDao().insertOrReplace(viewToActivity);
        }
    }

    /**
     * Rows without an object type are skipped. Items get ids, verb, time and a reduced subject,
     * but not the object or its json.
     */
    public static List<ActivityItem> toActivityItems(List<Activity> activities){
        List<ActivityItem> items = new ArrayList<>(50);

        for (Activity activity : activities) {
            if (activity.getObject_type() == null){
                continue;
            }

            ActivityItem item = new ActivityItem();
            item.id = activity.getId();
            item.object_type = activity.getObject_type();
            item.subject_id = activity.getSubject_id();
            item.object_id = activity.getObject_id();
            item.occurred_at = activity.getCreated_at();
            item.verb = activity.getVerb();

            UserBackend userBackend = null;
            // The subject is rebuilt with only its id, large image and featured flag. image and
            // variations are always created, even when the user has no wine image.
            User u = activity.getUser();
            if(u != null) {
                userBackend = new UserBackend();
                userBackend.setId(u.getId());
                userBackend.image = new WineImageBackend();
                userBackend.image.variations = new ImageVariations();
                if(u.getWineImage() != null) {
                    userBackend.image.variations.large = u.getWineImage().getVariation_large();
                }
                userBackend.setIs_featured(u.getIs_featured());
            }
            item.subject = userBackend;


            items.add(item);
        }

        return items;
    }

    public static UserContext saveUserContext(long id, UserContext userContextSoltator) {
        // The passed object itself is stored and returned, so the caller's instance has its id
        // changed to the activity id.
        UserContext userContext = userContextSoltator;
        userContext.setId(id);
        userContext.setLike_id(userContext.getLike_id());
        WineDatabaseHelper.getUserContextDao().insertOrReplace(userContext);
        String message = "UserContext id: " + userContext.getId();
        return userContext;
    }

    /**
     * Only the two counts are copied, into a new entity whose id is the activity id passed as
     * contextId.
     */
    public static ActivityStatistics saveActivityStatistics(long contextId, ActivityStatistics activityStatisticsSoltator) {
        ActivityStatistics statistics = new ActivityStatistics();
        statistics.setId(contextId);
        statistics.setComments_count(activityStatisticsSoltator.getComments_count());
        statistics.setLikes_count(activityStatisticsSoltator.getLikes_count());
        WineDatabaseHelper.getActivityStatisticsDao().insertOrReplace(statistics);
        String message = "ActivityStatistics id: " + statistics.getId();
        return statistics;
    }

    public static void saveActivityItems(List<ActivityItem> response, ViewToActivity.ViewType viewType) {
        // All items are written in one transaction, so the batch is committed once.
        WineDatabaseHelper.beginTransaction();
        try {
            for (ActivityItem json : response) {
                saveActivityItem(json, viewType);
            }
        } finally {
            WineDatabaseHelper.markTransactionSuccessful();
            WineDatabaseHelper.endTransaction();
        }
    }

    public static void preloadUserVintageImages(List<ActivityItem> result) {
        Uri url;
        for (ActivityItem item: result){
            if (ActivityObjectType.user_vintage.equals(item.object_type)){
                UserVintageBackend uvb = (UserVintageBackend) item.getObject();
                if (uvb == null) {
                    continue;
                }

                // The user's own image is preferred; otherwise the vintage image is used. Items
                // with neither image are skipped.
                if (uvb.image != null) {
                    // The user's own image is read through image.variations, which must be
                    // non-null here.
                    url = uvb.image.variations.large;
                } else if (uvb.vintage != null && uvb.vintage.image != null) {
                    url = uvb.vintage.image.variations.large;
                } else {
                    continue;
                }

                // fetch downloads the image into Picasso's cache without a target view, so later
                // loads of the same url can be served from it.
                Picasso.get().load(url).fetch((Callback) null);
            }
        }
    }

    public static void deleteStoryActivity(Long id) {
        QueryBuilder qb = WineDatabaseHelper.getActivityDao().queryBuilder();
        // Matches a story activity whose object id equals the given story id. limit(1) keeps
        // unique() to at most one row.
        qb.where(ActivityDao.Properties.Object_type.eq(ActivityObjectType.story), new WhereCondition[]{ActivityDao.Properties.Object_id.eq(id)});
        qb.limit(1);
        Activity activity = (Activity) qb.unique();
        if (activity != null) {
            WineDatabaseHelper.getActivityDao().delete(activity);
            QueryBuilder qb_vta = WineDatabaseHelper.getViewToActivityDao().queryBuilder();
            // Only the FEED link is removed; links of this activity under other view types stay.
            qb_vta.where(ViewToActivityDao.Properties.ActivityId.eq(activity.getId()),
                    new WhereCondition[]{ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())});
            qb_vta.limit(1);
            ViewToActivity forDelete = (ViewToActivity) qb_vta.unique();
            if (forDelete != null) {
                WineDatabaseHelper.getViewToActivityDao().delete(forDelete);
            }
        }
    }

    /**
     * Loads the cached activities of the given view type, highest id first.
     */
    public static List<Activity> loadFeedActivities(ViewToActivity.ViewType feedOld, int page_size) {
        QueryBuilder qb = WineDatabaseHelper.getActivityDao().queryBuilder();

        // Inner join from the activity primary key to ViewToActivity.activityId, so only
        // activities with a link in the requested view are returned.
        Join joinViewToActivity = qb.join(WineDatabaseHelper.getActivityDao().getPkProperty(), ViewToActivity.class, ViewToActivityDao.Properties.ActivityId);
        joinViewToActivity.where(ViewToActivityDao.Properties.View.eq(feedOld.number()), new WhereCondition[0]);

        qb.orderDesc(ActivityDao.Properties.Id);

        // Only the first page_size rows are read; there is no offset.
        qb.limit(page_size);

        return qb.list();
    }
}
