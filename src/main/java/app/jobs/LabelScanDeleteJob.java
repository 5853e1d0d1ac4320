package app.jobs;

import android.text.TextUtils;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;

import app.db.WineDatabaseHelper;

/**
 * Deletes a label scan on the server, when it is known there, and then locally.
 */
public class LabelScanDeleteJob extends AppJob {

    public static final String TAG = LabelScanDeleteJob.class.getSimpleName();

    public final long localId;

    public LabelScanDeleteJob(LabelScan labelScan) {
        super(QUEUE_1, 11);
        this.localId = labelScan.getLocal_id();
    }

    @Override
    public void onRun() throws Throwable {
        LabelScan labelScan = WineDatabaseHelper.getLabelScanDao().load(localId);
        String message = "labelScan = " + labelScan;
        if (labelScan == null) {
            return;
        }

        // The server id is used first; a scan that was never matched is deleted by its processing
        // id.
        // An error answer throws so the job is retried; a 404 means the server has no such scan.
        retrofit2.Response response = null;
        if (labelScan.getId() != null) {
            response = getGoRestInterface().deleteLabel(String.valueOf(labelScan.getId())).execute();
        } else if(!TextUtils.isEmpty(labelScan.getProcessing_id())) {
            response = getGoRestInterface().deleteLabel(labelScan.getProcessing_id()).execute();
        }
        if (response != null && !response.isSuccessful() && response.code() != 404) {
            throw new Throwable("Label scan delete failed, " + message);
        }
        // The local row is removed even if neither id is set and no request was made.
        labelScan.delete();
    }

}
