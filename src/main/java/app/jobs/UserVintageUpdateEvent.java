/*
 * Sends a label-scan edit to the server, optionally starting matching and saving the scan into the
 * user's collection, then updates local rows to match. The constructor records the scan's
 * processing id and server id, and marks the scan InProgress at once when matching starts. onRun
 * finds the scan locally, preferring the processing id, and calls editLabel with the same
 * identifier. It saves the returned scan while keeping a known vintage id. When saving to the
 * collection, it creates or updates the local user vintage and moves it to its vintage on the
 * server, and events report the vintage and the scan.
 */
package app.jobs;

import android.text.TextUtils;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.ChangeVintageUserVintageBody;
import com.android.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.model.holder.LabelScanListHolder;
import app.model.holder.UserVintageUpdatedEvent;
import app.util.ModelConverter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserVintageUpdateEvent extends AppJob {

    public static final String tag = UserVintageUpdateEvent.class.getSimpleName();
    /**
     * Unboxed by the if in onRun, so it must not be null.
     */
    public final Boolean saveToCollection;
    /**
     * Unboxed by the constructor's if, so it must not be null.
     */
    public final Boolean startMatching;
    /**
     * Server wine id sent to editLabel; the two-argument-shorter constructor passes null.
     */
    public final Long wineId;
    public Long vintageLocalId;
    public Long labelScanId;
    public String processingId;

    public UserVintageUpdateEvent(UserVintage vintageData, Boolean saveToCollection, Boolean startMatching) {
        // The vintage's label scan must be non-null, since the main constructor reads its ids.
        this(vintageData.getLabelScan(), vintageData, saveToCollection, startMatching, null);
    }

    public UserVintageUpdateEvent(LabelScan labelScan, UserVintage userVintage, Boolean saveToCollection, Boolean startMatching, Long wineId) {
        super(Job.USER_VINTAGE_QUEUE, 10);

        this.labelScanId = labelScan.getId();
        this.processingId = labelScan.getProcessing_id();
        this.saveToCollection = saveToCollection;
        this.startMatching = startMatching;

        this.wineId = wineId;

        // Persist current match status
        if (startMatching) {
            // The scan shows InProgress locally as soon as the job is created, before any server
            // call.
            labelScan.setMatch_status(MatchStatus.InProgress);
            labelScan.update();
        }

        // Without a user vintage, vintageLocalId stays null, and onRun may insert a new one.
        if (userVintage != null) {
            vintageLocalId = userVintage.getLocal_id();
        }
    }

    @Override
    public void onRun() throws Throwable {
        LabelScan labelScan = null;
        // The processing id wins when both are set; with neither, labelScan stays null and the job
        // returns.
        if (!TextUtils.isEmpty(processingId)) {
            LabelScanDao labelScanDao = WineDatabaseHelper.getLabelScanDao();
            QueryBuilder<LabelScan> queryBuilder = labelScanDao.queryBuilder();
            WhereCondition labelScanCondition = LabelScanDao.Properties.Processing_id.eq((Object) processingId);
            queryBuilder.where(labelScanCondition, new WhereCondition[0]);
            queryBuilder.limit(1);
            labelScan = queryBuilder.unique();
        } else if (labelScanId != null) {
            LabelScanDao labelScanDao = WineDatabaseHelper.getLabelScanDao();
            QueryBuilder<LabelScan> queryBuilder = labelScanDao.queryBuilder();
            WhereCondition labelScanCondition = LabelScanDao.Properties.Id.eq(labelScanId);
            queryBuilder.where(labelScanCondition, new WhereCondition[0]);
            queryBuilder.limit(1);
            labelScan = queryBuilder.unique();
        }

        if (labelScan == null) {
            return;
        }

        UserVintage vintageData = null;
        if (vintageLocalId != null) {
            vintageData = WineDatabaseHelper.getUserVintageDao().load(vintageLocalId);
        }

        retrofit2.Response response;
        // The identifier sent is the same one used for the local lookup, so the edit and the local
        // scan concern the same label.
        if (!TextUtils.isEmpty(processingId)) {
            response = getGoRestInterface().editLabel(processingId, wineId, saveToCollection, startMatching).execute();
        } else if (labelScanId != null) {
            response = getGoRestInterface().editLabel(String.valueOf(labelScanId), wineId, saveToCollection, startMatching).execute();
        } else {
            return;
        }

        if (response.isSuccessful()) {
            LabelScanBackend label = (LabelScanBackend) response.body();

            if (label != null) {
                // The local vintage id is kept across the save and refresh, and written back only when the server returned none.
                Long vintageId = labelScan.getVintage_id();

                // The response is given this scan's local key before saving, and refresh then
                // reloads the row.
                label.setLocal_id(labelScan.getLocal_id());
                ModelConverter.saveLabelScan(label);
                labelScan.refresh();
                if (labelScan.getVintage_id() == null) {
                    labelScan.setVintage_id(vintageId);
                }
                labelScan.update();
            }

            // Save to collection
            if (saveToCollection) {
                // With no local vintage, one is inserted for the current user, tied to this scan
                // and its vintage id.
                if (vintageData == null) {
                    vintageData = new UserVintage();
                    vintageData.setUser_id(CoreApplication.getCurrentUserId());
                    vintageData.setCreated_at(new Date());
                    vintageData.setLocal_label_id(labelScan.getLocal_id());
                    vintageData.setVintage_id(labelScan.getVintage_id());

                    WineDatabaseHelper.getUserVintageDao().insert(vintageData);
                }

                // The server user vintage id comes from the scan as saved from the response.
                vintageData.setId(labelScan.getUser_vintage_id());
                vintageData.setLocal_label_id(labelScan.getLocal_id());
                vintageData.update();

                // The move call runs only when a vintage id is known; its response is not read.
                if (vintageData.getVintage_id() != null) {
                    // Move the user vintage to its vintage on the server
                    ChangeVintageUserVintageBody changeVintageUserBody = new ChangeVintageUserVintageBody(vintageData.getVintage_id());
                    getGoRestInterface().changeVintageUserVintage(vintageData.getId(), changeVintageUserBody).execute();
                }

                EventBus.getDefault().post(new UserVintageUpdatedEvent(vintageData.getLocal_id()));
            }

            // The scan list event is posted after every successful edit, whether or not the scan
            // was saved to the collection.
            List<LabelScan> labelScanList = new ArrayList<>();

            labelScanList.add(labelScan);

            EventBus.getDefault().post(new LabelScanListHolder(labelScanList));
        }
    }
}
