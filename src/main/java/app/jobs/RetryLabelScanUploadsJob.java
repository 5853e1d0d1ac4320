/*
 * Re-queues uploads of label scans that failed or never finished. The constructor keeps only local
 * ids, skipping null scans, and onRun reloads each scan. A failed match or upload that has an
 * image is marked RetryFailedUpload, announced with a LongIdHolder and given a new
 * LabelScanUploadTask. Scans still Created or InProgress are gathered into one LoadLabelScansTask.
 * Any throwable cancels the job instead of retrying it.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import app.db.WineDatabaseHelper;
import app.model.holder.LongIdHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetryLabelScanUploadsJob extends Job {
    public static final String TAG = RetryLabelScanUploadsJob.class.getSimpleName();
    public final static long serialVersionUID = -2585109930499288497L;
    /**
     * Stays an empty immutable list when no scans are given, so onRun loops zero times.
     */
    public List<Long> localIds = Collections.emptyList();

    public RetryLabelScanUploadsJob(List<LabelScan> labelScans) {
        super(createParams(1));
        if (labelScans != null && !labelScans.isEmpty()) {
            localIds = new ArrayList<>(labelScans.size());
            for (LabelScan labelScan : labelScans) {
                if (labelScan == null)
                    continue;
                localIds.add(labelScan.getLocal_id());
            }
        }
    }

    private static Params createParams(int priority) {
        Params params = new Params(priority);
        params.requireNetwork();
        return params;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i2) {
        // Never retries; a failure only reaches onCancel, which logs it.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public void onRun() throws Throwable {
        List<LabelScan> scansToRetry = new ArrayList<>();
        LabelScan labelScan;
        for (long labelScanLocalId : localIds) {
            labelScan = WineDatabaseHelper.getLabelScanDao().load(labelScanLocalId);
            if (labelScan == null) {
                continue;
            }
            if ((MatchStatus.Failed == labelScan.getMatch_status() || UploadStatus.Failed == labelScan.getUpload_status()) && labelScan.getWineImage() != null) {
                // Skips scans already marked RetryFailedUpload so they are not queued twice. The
                // status is saved before the event, so listeners reading the database see it.
                if (!MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status())) {
                    labelScan.setMatch_status(MatchStatus.RetryFailedUpload);
                    labelScan.update();
                    EventBus.getDefault().post(new LongIdHolder(labelScan.getLocal_id()));
                    LabelScanUploadTask task = new LabelScanUploadTask(labelScan.getLocal_id());

                    // A quick compare linked to this scan decides anonymity: the task is anonymous
                    // when that compare has a user vintage. With no quick compare, setAnonymous is
                    // not called.
                    QuickCompare quickCompare = WineDatabaseHelper.getQuickCompareDao().queryBuilder().where(QuickCompareDao.Properties.Label_id.eq(labelScan.getLocal_id())).limit(1).unique();

                    if (quickCompare != null) {
                        task.setAnonymous(quickCompare.getUserVintage() != null);
                    }

                    addJob(task);
                }
            } else if (labelScan.getMatch_status() == MatchStatus.Created || labelScan.getMatch_status() == MatchStatus.InProgress) {
                scansToRetry.add(labelScan);
            }
        }
        if (!scansToRetry.isEmpty()) {
            addJob(new LoadLabelScansTask(scansToRetry, null));
        }
    }
}
