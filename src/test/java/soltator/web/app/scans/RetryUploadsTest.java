/*
 * Checks the retry path for a scan whose upload failed. The test writes a camera picture for
 * colour "#6e1428" and saves it as a single listed scan with ScanImageSaver. It marks the stored
 * LabelScan as Failed, then runs RetryLabelScanUploadsJob on it. The retry queues a
 * LabelScanPollTask; a latch waits for that poll to finish, and the reloaded scan must then be
 * Matched to vintage 7001.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.vivino.jsonModels.Mode;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.soltator.android.CoreApplication;

import app.camera.capture.ScanImageSaver;
import app.camera.capture.ScanMode;
import app.config.ImageUtils;
import app.db.WineDatabaseHelper;
import app.jobs.LabelScanPollTask;
import app.jobs.RetryLabelScanUploadsJob;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.TestApp;
import standin.camera.CameraApp;

/** A scan whose upload failed is uploaded again by the retry job, polled and matched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RetryUploadsTest {

    @Test
    public void failedScanIsUploadedAgainAndMatched() throws Throwable {
        // The scan is saved under user 1, the same user the label tests sign in as.
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
        // The picture goes into the app's own camera file, the same place a real capture would
        // write to.
        File file = ImageUtils.createCameraFile();
        System.setProperty("camera.color", "#6e1428");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CameraApp.writePicture(out);
        }
        // The colour is needed only while the picture is written, so it is cleared before anything
        // else can read it.
        System.clearProperty("camera.color");
        new ScanImageSaver().saveImage(file, ScanMode.SINGLE, Mode.LISTED);
        // unique() assumes that saveImage created exactly one LabelScan row.
        LabelScan scan = WineDatabaseHelper.getLabelScanDao().queryBuilder().unique();
        scan.setMatch_status(MatchStatus.Failed); // as a cancelled upload leaves it
        scan.update();

        CountDownLatch polled = new CountDownLatch(1);
        // The callback is registered before the retry runs, so completion of the poll it queues is
        // not missed.
        TestApp.jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                if (job instanceof LabelScanPollTask) {
                    polled.countDown();
                }
            }
        });
        // The retry receives the scan object with the Failed status already saved by update().
        TestApp.run(new RetryLabelScanUploadsJob(Collections.singletonList(scan)));
        // The result of await is not checked. If the poll never finishes, the status assertion
        // below fails.
        polled.await(20, TimeUnit.SECONDS);
        scan.refresh();
        assertEquals(MatchStatus.Matched, scan.getMatch_status());
        assertEquals(7001L, (long) scan.getVintage_id());
    }
}
