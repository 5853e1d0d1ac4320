/*
 * Builds one working list from the given scans, followed by scans looked up by id in the local
 * database. It then asks the server about each one in order. Every successful answer overwrites
 * five status fields of the scan, and the scan is written back with insertOrReplace. The refreshed
 * scans are collected and posted together in a single event.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.restmanager.vivinomodels.LabelScanBackend;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.db.WineDatabaseHelper;
import app.model.holder.LabelScanListHolder;

/**
 * Reloads label scans still waiting for a match from the server (label_scans/{id}), stores their
 * match state and posts them as a LabelScanListHolder. Takes the scans themselves or their
 * server ids; scans without a server id are skipped.
 */
public class LoadLabelScansTask extends AppJob {
    public final List<LabelScan> labelScans;
    public final List<Long> labelScanIds;

    public LoadLabelScansTask(List<LabelScan> labelScans, List<Long> labelScanIds) {
        super(QUEUE_2, 2);
        this.labelScans = labelScans;
        this.labelScanIds = labelScanIds;
    }

    @Override
    public void onRun() throws Throwable {
        List<LabelScan> scans = new ArrayList<>();
        // Either list may be null. With both null, the loop has nothing to request and nothing is
        // posted.
        if (labelScans != null) {
            scans.addAll(labelScans);
        }
        if (labelScanIds != null) {
            for (Long id : labelScanIds) {
                LabelScan scan = WineDatabaseHelper.getLabelScanDao().queryBuilder()
                        .where(LabelScanDao.Properties.Id.eq(id)).limit(1).unique();
                if (scan != null) {
                    scans.add(scan);
                }
            }
        }
        List<LabelScan> loaded = new ArrayList<>();
        for (LabelScan scan : scans) {
            // A scan never uploaded has no server id to ask for, so it is skipped rather than
            // failing the job.
            if (scan.getId() == null) {
                continue;
            }
            retrofit2.Response<LabelScanBackend> response = getGoRestInterface().getLabel(scan.getId().longValue()).execute();
            LabelScanBackend backend = response.body();
            // A failed or empty answer skips only this scan; the remaining scans are still
            // requested.
            if (!response.isSuccessful() || backend == null) {
                continue;
            }
            scan.setUpload_status(backend.getUpload_status());
            scan.setMatch_status(backend.getMatch_status());
            scan.setVintage_id(backend.getVintage_id());
            scan.setMatch_message(backend.getMatch_message());
            scan.setUser_vintage_id(backend.getUser_vintage_id());
            WineDatabaseHelper.getLabelScanDao().insertOrReplace(scan);
            loaded.add(scan);
        }
        // When no scan was refreshed nothing is posted, so subscribers never receive an empty
        // list.
        if (!loaded.isEmpty()) {
            EventBus.getDefault().post(new LabelScanListHolder(loaded));
        }
    }
}
