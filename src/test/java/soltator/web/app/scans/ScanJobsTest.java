/*
 * Runs scan and profile jobs by calling onRun directly on the test thread, not through a job
 * manager, against the StandInServer that the custom Runner starts. The jobs report through
 * EventBus: the test registers itself as a subscriber and collects every event in events, in the
 * order received, and assertions read them by index. There is no @Config, so Robolectric builds
 * the application named in the manifest. After each test, the default EventBus instance and the
 * Picasso singleton are reset by reflection, so the next test's Application and looper start
 * fresh.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.FetchMenuScanJob;
import app.jobs.LabelScanDeleteJob;
import app.jobs.MenuScanIdEvent;
import app.jobs.MenuScanUploadJob;
import app.jobs.UploadProfileImageJob;
import app.model.holder.MenuScanHolder;
import app.model.holder.ProfileImageUploadedEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The scan jobs against the stand-in server: menu scan upload and poll, scan delete, profile picture. */
@RunWith(ScanJobsTest.Runner.class)
public class ScanJobsTest {

    /** Starts the stand-in server and points the app at it before any Application is created. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Robolectric creates a runner per test class, and the constructor runs before any
         * Application exists, so the URL is in place in time.
         */
        public Runner(Class<?> testClass) throws Exception {
            super(testClass);
            // The system property guards the start: the server starts once per JVM, and later
            // runners reuse its URL.
            if (System.getProperty("soltator.api.url") == null) {
                System.setProperty("soltator.api.url", StandInServer.start().url());
            }
        }
    }

    /**
     * Events are appended in the order received; tests rely on that order, for example the id
     * event at 0 and the fetched scan at 1.
     */
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(MenuScanIdEvent e) { events.add(e); }

    @Subscribe
    public void on(MenuScanHolder e) { events.add(e); }

    @Subscribe
    public void on(ProfileImageUploadedEvent e) { events.add(e); }

    @Before
    public void register() {
        // signed in as the seed's user
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
        // Registers this instance so its three @Subscribe methods receive the jobs' events for
        // this test only.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() throws Exception {
        EventBus.getDefault().unregister(this);
        // the bus delivers main-thread events through the looper of the test that created it
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field to null makes the next EventBus.getDefault() call build a new
        // bus.
        bus.set(null, null);
        // each test's Application sets the image loader singleton again
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // Resetting the static field lets the next test's Application set Picasso's singleton
        // again.
        picasso.set(null, null);
    }

    /** A JPEG made the way the camera hands one over. */
    static File picture(String name) throws Exception {
        File file = new File(CoreApplication.instance.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A solid colour is enough because only the file's existence and bytes matter to the
        // upload.
        bitmap.eraseColor(Color.rgb(120, 20, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void menuScanIsUploadedPolledAndListsItsMatches() throws Throwable {
        // The upload posts a MenuScanIdEvent carrying the server's menu scan id, which becomes
        // events.get(0).
        new MenuScanUploadJob(picture("wine list barolo.webp"), 55.6, 12.5, 0.9f).onRun();
        MenuScanIdEvent id = (MenuScanIdEvent) events.get(0);

        FetchMenuScanJob fetch = new FetchMenuScanJob(id.menuScanId);
        try {
            // The server answers the first poll of a menu scan as pending. The job signals this by
            // throwing, and the message is checked.
            fetch.onRun();
            fail("the first poll is still pending");
        } catch (Throwable pending) {
            assertEquals("Photo matching is still pending...", pending.getMessage());
        }
        // The second poll gets the result and posts a MenuScanHolder, which becomes events.get(1).
        fetch.onRun();

        MenuScanFull scan = ((MenuScanHolder) events.get(1)).menuScan;
        assertEquals("Matched", scan.getStatus());
        assertEquals(1, scan.getMatches().size());
        assertEquals(7001, scan.getMatches().get(0).vintage.id);
    }

    @Test
    public void emptyMenuPictureIsDroppedWithoutUpload() throws Throwable {
        File empty = new File(CoreApplication.instance.getCacheDir(), "empty.webp");
        // createNewFile makes a zero-byte file, the empty case under test.
        assertTrue(empty.createNewFile());
        new MenuScanUploadJob(empty, null, null, null).onRun();
        // For an empty picture, the job deletes the file and posts no event, so nothing reaches
        // the server or the subscribers.
        assertFalse(empty.exists());
        assertTrue(events.isEmpty());
    }

    @Test
    public void deletedScanIsGoneLocallyAndOnTheServer() throws Throwable {
        File file = picture("label.jpg");
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The label is uploaded directly through the REST interface to get a real processing id.
        // The server then knows the scan that the delete job must remove.
        String processingId = ApiClient.getInstance().getGoRestInterface()
                .uploadImageFile(null, null, null, false, false, false, null, null, part).execute().body().processing_id;
        LabelScan scan = new LabelScan();
        scan.setProcessing_id(processingId);
        scan.setUser_id(CoreApplication.getCurrentUserId());
        WineDatabaseHelper.getLabelScanDao().insert(scan);

        // The delete job must remove both the local row and the server's copy, as the two
        // assertions check.
        new LabelScanDeleteJob(scan).onRun();

        assertNull(WineDatabaseHelper.getLabelScanDao().load(scan.getLocal_id()));
        // After the delete, the server answers a lookup of the processing id with 404.
        assertEquals(404, ApiClient.getInstance().getGoRestInterface().getLabel(processingId).execute().code());
    }

    @Test
    public void profilePictureIsUploadedAndItsUrlStored() throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        new UploadProfileImageJob(bitmap).onRun();

        // The job stores the uploaded image's URL under pref_key_logo.
        String logo = CoreApplication.getPreferences().getString("pref_key_logo", null);
        assertNotNull(logo);
        // Passing logo as the message prints the stored URL if the check fails. The path includes
        // user id 1.
        assertTrue(logo, logo.contains("images.standin/users/1-"));
        assertTrue(events.get(0) instanceof ProfileImageUploadedEvent);
    }

    @Test
    public void profilePictureTheServerRefusesFailsTheJob() {
        // signed in as a user the server does not know: it answers the upload with 404
        CoreApplication.getPreferences().edit().putLong("userId", 999).commit();
        Throwable failure = null;
        try {
            // onRun is called directly, so the server's 404 reaches the test as a thrown
            // exception, not as a cancelled job.
            new UploadProfileImageJob(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)).onRun();
        } catch (Throwable refused) {
            failure = refused;
        }
        // the job fails, so its onCancel tells the picture screen, which otherwise waits on its progress dialog
        assertNotNull(failure);
        // A refused upload stores no URL event, so events stays empty.
        assertTrue(events.isEmpty());
    }
}
