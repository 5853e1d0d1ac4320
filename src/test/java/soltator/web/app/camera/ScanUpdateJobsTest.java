/*
 * Tests, under Robolectric with the test application, the two ways a label scan kept in the local
 * database gets its wine. The first test stores an image, an Offline scan that points at that
 * image's location, and a user vintage tied to the scan's local id. It runs the upload job and
 * polls the database until the scan row reads Matched. The second uploads a picture through the
 * API client to get a processing id, stores a bare scan with it, runs the update event, and checks
 * that the scan and the single user vintage point at each other.
 */
package soltator.web.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.android.CoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.UploadOfflineScansJob;
import app.jobs.UserVintageUpdateEvent;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import soltator.web.app.TestApp;

/** A scan taken offline is sent once the job runs; a matched scan is saved to the user's wines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ScanUpdateJobsTest {

    @Before
    public void signIn() throws Exception {
        // Blocks until the test application's start refresh has finished, so each test begins
        // after it rather than during it.
        TestApp.awaitStartRefresh();
        // commit writes before returning, unlike apply, so user 1 is stored before any test body
        // runs.
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
    }

    /** A label picture in the seeded Barolo's colour. */
    static File picture() throws Exception {
        // The name in the cache directory is fixed, so every call rewrites the same file and both
        // tests upload the same bytes.
        File file = new File(CoreApplication.instance.getCacheDir(), "offline_label.jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        // One int per pixel, 480 * 640 = 307200 entries, all one colour; setPixels below uses a
        // stride of 480, so each 480-entry run of the array fills one bitmap row.
        int[] pixels = new int[480 * 640];
        java.util.Arrays.fill(pixels, Color.parseColor("#6e1428"));
        bitmap.setPixels(pixels, 0, 480, 0, 0, 480, 640);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void offlineScanIsSentAndMatched() throws Exception {
        File file = picture();
        WineImage image = new WineImage();
        // The location is a file URI string, and the scan below stores this same string as its
        // image id; that string is what ties the scan row to the image row.
        image.setLocation("file://" + file.getAbsolutePath());
        image.setVariation_large(android.net.Uri.fromFile(file));
        WineDatabaseHelper.getWineImageDao().insert(image);
        LabelScan scan = new LabelScan();
        scan.setUser_id(CoreApplication.getCurrentUserId());
        scan.setImage_id(image.getLocation());
        scan.setMatch_status(MatchStatus.Offline);
        WineDatabaseHelper.getLabelScanDao().insert(scan);
        UserVintage vintage = new UserVintage();
        vintage.setUser_id(CoreApplication.getCurrentUserId());
        vintage.setCreated_at(new Date());
        // The scan's local id is read after its insert, which is when the DAO fills it in, so the
        // scan must be stored before the vintage that refers to it.
        vintage.setLocal_label_id(scan.getLocal_id());
        WineDatabaseHelper.getUserVintageDao().insert(vintage);

        TestApp.run(new UploadOfflineScansJob(Collections.singletonList(scan)));
        // The saved row is read: refreshing the scan meanwhile would reset the object the app's jobs fill in before saving it.
        TestApp.await(() -> WineDatabaseHelper.getLabelScanDao().queryBuilder().where(LabelScanDao.Properties.Local_id.eq(scan.getLocal_id()),
                LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched.name())).count() == 1);
        scan.refresh();
        assertEquals(7001L, (long) scan.getVintage_id());
    }

    @Test
    public void matchedScanIsSavedToTheCollection() throws Exception {
        File file = picture();
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        // execute() runs the call synchronously, and every optional argument is null or false, so
        // only the image part shapes the request; the processing id in the reply is all the scan
        // carries to the update event.
        String processingId = ApiClient.getInstance().getGoRestInterface()
                .uploadImageFile(null, null, null, false, false, false, null, null, part).execute().body().processing_id;
        LabelScan scan = new LabelScan();
        scan.setProcessing_id(processingId);
        scan.setUser_id(CoreApplication.getCurrentUserId());
        WineDatabaseHelper.getLabelScanDao().insert(scan);

        TestApp.run(new UserVintageUpdateEvent(scan, null, true, false, null));

        scan.refresh();
        assertEquals(MatchStatus.Matched, scan.getMatch_status());
        assertNotNull(scan.getUser_vintage_id());
        // unique() returns the one row there is and fails if there are several, so this also shows
        // the event created a single user vintage.
        UserVintage saved = WineDatabaseHelper.getUserVintageDao().queryBuilder().unique();
        assertEquals(scan.getUser_vintage_id(), saved.getId());
        assertEquals(scan.getLocal_id(), (Long) saved.getLocal_label_id());
    }
}
