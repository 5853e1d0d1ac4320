/*
 * Pulls the current user's changed wines from the server page by page and merges them into the
 * local database. It returns early with an incomplete event when the job manager's count is above
 * zero. On each page, deleted records remove the matching local row. Live records are merged with
 * local values for fields the server left null, saved, and linked to a local label scan. The
 * cursor pref_key_last_modified is stored in milliseconds after each page; the last page posts a
 * synced event, and any other exit posts an incomplete event.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.jsonModels.PlaceBackend;
import com.android.soltator.restmanager.jsonModels.UserChangeLog;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.crashlytics.android.Crashlytics;
import com.soltator.android.CoreApplication;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.UserVintagesSyncIncompleteEvent;
import app.model.holder.UserVintagesSyncedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class UserDataRequest extends Job {

    public final String tag = UserDataRequest.class.getSimpleName();

    public UserDataRequest() {
        super(buildParams());
    }

    /**
     * Priority 1, grouped under VintageAddedEvent's name so it runs one at a time with jobs in
     * that group, and held until the device has network.
     */
    private static Params buildParams() {
        Params jobParams = new Params(1);
        jobParams.groupBy(VintageAddedEvent.class.getSimpleName());
        jobParams.requireNetwork();

        return jobParams;
    }

    @Override
    public void onRun() throws Throwable {
        // Count the jobs still queued in the job manager
        JobManager jobManager = MainApplication.eventBus;
        // Any counted job ends the sync early and leaves the stored timestamp untouched.
        int pendingCount = jobManager.count();
        if (pendingCount > 0) {
            EventBus.getDefault().post(new UserVintagesSyncIncompleteEvent());
            return;
        }

        UserVintageDao userVintageDao = WineDatabaseHelper.getUserVintageDao();
        // Clears greenDAO's cached entities, so the loads below read current rows.
        userVintageDao.detachAll();
        // Request all the changes since the last "update"
        long lastModified;

        // Stored in milliseconds, sent in seconds: 1700000000123 becomes 1700000000. With nothing
        // stored, the current time is used, so the first request asks only for changes from now
        // on.
        lastModified = MainApplication.getPreferences().getLong("pref_key_last_modified", System.currentTimeMillis()) / 1000;

        List<Long> excludeIds = null;
        // loop will iterate until we receive zero timestamp (which means a last page)
        while (lastModified != 0) {
            // The first request sends null exclude ids; later ones send the ids the previous page
            // returned together with its next timestamp.
            retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getChangedUserVintages(CoreApplication.getCurrentUserId(), lastModified, excludeIds).execute();
            if (response.isSuccessful()) {
                UserChangeLog userChangeLog = (UserChangeLog) response.body();
                // A successful response with no body stops paging and ends with the incomplete
                // event.
                if (userChangeLog == null) {
                    break;
                }

                lastModified = userChangeLog.nextPageTimestamp;
                excludeIds = userChangeLog.nextPageExcludeIds;
                /**
                 * 1. Check user vintage for deletion.
                 * 2. If userVintageBackend is not deleted save it otherwise delete it
                 */
                if (userChangeLog.userVintageBackendList != null) {

                    for (UserVintageBackend userVintageBackend : userChangeLog.userVintageBackendList) {
                        if (userVintageBackend == null) {
                            continue;
                        }

                        // A set deleted_at removes the local row with that server id, if one
                        // exists, after logging it to Crashlytics.
                        if (userVintageBackend.deleted_at != null) {
                            CommonHelpers.newBuilderWith("Delete user vintage with id: ").append(userVintageBackend.getId()).toString();
                            QueryBuilder<UserVintage> userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                            userVintageQueryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()));
                            UserVintage userVintage = userVintageQueryBuilder.unique();
                            // If there is such userVintage then we are going to delete him
                            if (userVintage != null) {
                                // Log the deletion before removing the local row
                                Crashlytics.log("UpdateMyWinesJob");
                                Crashlytics.logException(new Throwable(CommonHelpers.newBuilderWith("User Vintage was deleted from local DB: ").append(userVintage.getId()).toString()));
                                userVintage.delete();
                            }
                        } else {
                            // Only backend objects with an id are saved locally
                            if (userVintageBackend.getId() != null) {

                                // Kept so the old place can be written back after saving when the
                                // server sent no location.
                                PlaceBackend device_location = userVintageBackend.scan_location;
                                // Load the label scan info
                                LabelScan label_scan = userVintageBackend.label_scan;

                                // The local scan is looked up by the record's label_id. When
                                // absent, it is created with that id, the user vintage id, the
                                // processing id and the current user.
                                if (label_scan != null && label_scan.getId() != null) {
                                    LabelScanDao labelScanDao = WineDatabaseHelper.getLabelScanDao();
                                    QueryBuilder<LabelScan> queryBuilder = labelScanDao.queryBuilder();
                                    WhereCondition labelScanCondition = LabelScanDao.Properties.Id.eq(userVintageBackend.label_id);
                                    queryBuilder.where(labelScanCondition);
                                    queryBuilder.limit(1);
                                    LabelScan scan = queryBuilder.unique();

                                    if (scan == null){
                                        scan = new LabelScan();
                                        scan.setId(userVintageBackend.label_id);
                                        scan.setUser_vintage_id(userVintageBackend.getId());
                                        scan.setProcessing_id(userVintageBackend.label_scan.getProcessing_id());
                                        scan.setUser_id(CoreApplication.getCurrentUserId());

                                        labelScanDao.insertOrReplace(scan);
                                    }


                                    // Status fields always come from the server, for new and
                                    // existing scans alike.
                                    scan.setMatch_status(userVintageBackend.label_scan.getMatch_status());
                                    scan.setUpload_status(userVintageBackend.label_scan.getUpload_status());
                                    scan.setMatch_message(userVintageBackend.label_scan.getMatch_message());
                                    scan.update();

                                    // The backend record now points at the local scan row's key.
                                    userVintageBackend.setLocal_label_id(scan.getLocal_id());
                                }

                                QueryBuilder<UserVintage> userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                                userVintageQueryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()));
                                userVintageQueryBuilder.limit(1);
                                UserVintage userVintage = userVintageQueryBuilder.unique();
                                Place oldPlace = null;

                                // For an existing local row, its local key is kept. For each field
                                // the server left null (label, note, price, review, drinking
                                // window), the local value is used instead.
                                if (userVintage != null) {
                                    userVintageBackend.setLocal_id(userVintage.getLocal_id());

                                    if (userVintageBackend.label_id == null) {
                                        userVintageBackend.setLocal_label_id(userVintage.getLocal_label_id());
                                    }

                                    if (userVintageBackend.getPersonal_note() == null) {
                                        userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
                                    }

                                    if (userVintageBackend.price == null) {
                                        userVintageBackend.setLocal_price(userVintage.getLocal_price());
                                    }

                                    if (userVintageBackend.review == null) {
                                        userVintageBackend.setLocal_review(userVintage.getLocal_review());
                                    }

                                    if (userVintageBackend.drinking_window == null) {
                                        userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                                    }

                                    oldPlace = userVintage.getPlace();
                                }

                                // The merged record is saved, and the row is then reloaded by its
                                // local id.
                                UserVintageRepository.saveBackendForCurrentUser(userVintageBackend);
                                userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageBackend.getLocal_id());

                                // When the server sent no location, the place held before the save
                                // is written back; for a row that did not exist locally, that
                                // place is null.
                                if (device_location == null) {
                                    userVintage.setPlace(oldPlace);
                                    userVintage.update();
                                }

                            }
                        }
                    }
                }

                // A zero timestamp marks the last page: the cursor is set to now in milliseconds,
                // and the synced event ends the job.
                if (lastModified == 0) {
                    MainApplication.getPreferences().edit().putLong("pref_key_last_modified", System.currentTimeMillis()).apply();
                    EventBus.getDefault().post(new UserVintagesSyncedEvent());
                    return;
                } else {
                    // Otherwise the next page's timestamp is stored in milliseconds, for example
                    // 1700000500 as 1700000500000, so a sync that stops later resumes from this
                    // page.
                    MainApplication.getPreferences().edit().putLong("pref_key_last_modified", lastModified * 1000).apply();
                }

            } else {
                // An unsuccessful response stops paging; pages already processed stay saved.
                break;
            }
        }
        // The loop ended before the last page was reached
        EventBus.getDefault().post(new UserVintagesSyncIncompleteEvent());
    }
}
