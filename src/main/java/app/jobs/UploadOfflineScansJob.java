/*
 * Starts photo uploads for label scans taken offline. The constructor records local ids, and onRun
 * reloads each scan and keeps only those still in Offline status. For each, it finds the current
 * user's user vintage tied to the scan's local label id, resolves the image file, and queues a
 * PhotoSendJob in single-scan mode. Scans that are gone, have no image URI or have no user vintage
 * are skipped.
 */
package app.jobs;

import android.net.Uri;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.account.helpers.VintageUtils;
import app.camera.capture.ScanMode;
import app.config.ImageUtils;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadOfflineScansJob extends AppJob {
    public final static long serialVersionUID = -2585109930499288497L;
    /**
     * Stays an empty immutable list when no scans are given, so onRun does nothing.
     */
    public List<Long> localIds = Collections.emptyList();

    public UploadOfflineScansJob(List<LabelScan> labelScans) {
        super(UploadOfflineScansJob.class.getSimpleName(), 2);
        if (labelScans != null && !labelScans.isEmpty()) {
            localIds = new ArrayList<>(labelScans.size());
            for (LabelScan labelScan : labelScans) {
                localIds.add(labelScan.getLocal_id());
            }
        }
    }

    @Override
    public void onRun() throws Throwable {
        LabelScan labelScan;
        for (long labelScanLocalId : localIds) {
            labelScan = WineDatabaseHelper.getLabelScanDao().load(labelScanLocalId);
            if (labelScan == null) {
                continue;
            }
            if (MatchStatus.Offline == labelScan.getMatch_status()) {
                UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(CommonHelpers
                        .userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).limit(1).unique();
                Uri uri;
                // Uses the scan's wine image when present; otherwise the path is the cache
                // directory path and the image id concatenated.
                if (labelScan.getWineImage() != null) {
                    uri = VintageUtils.getScreenImageUri(labelScan.getWineImage());
                } else {
                    uri = Uri.parse(ImageUtils.getCacheDirPath() + labelScan.getImage_id());
                }
                if (uri == null) {
                    continue;
                }
                File naturalScreenImageFile = new File(uri.getPath());
                // The user vintage is looked up by local label id; a scan without one is
                // skipped.
                if (userVintage == null) {
                    continue;
                }
                // PhotoSendJob receives the user vintage's local id, not the scan's.
                addJob(new PhotoSendJob(naturalScreenImageFile, userVintage.getLocal_id(), ScanMode.SINGLE, null, null));
            }
        }
    }
}
