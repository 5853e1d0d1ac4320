/*
 * Runs a label scan end to end under Robolectric. The setup installs CameraApp and stores user id
 * 1. scanAndPoll sets the camera.color property and takes a picture on ImportPictureActivity. It
 * follows the started intent into ScanPreviewActivity, held in preview, then restarts the job
 * manager and waits for LabelScanPollTask to finish. Each test checks the outcome for its colour:
 * "#6e1428" is Matched to vintage 7001, "#3050c0" is NotFound, and a scan sent to the experts
 * stays InProgress when polled again. close undoes the static and JVM-wide state, so the next test
 * in the same JVM starts clean.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.activities.UnmatchedPreviewActivity;
import com.android.vivino.camera.ImportPictureActivity;
import com.android.vivino.camera.ScanPreviewActivity;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import soltator.web.app.R;
import soltator.web.app.TestApp;
import standin.camera.CameraApp;

/**
 * A label scan from the picture to its result: taken with the camera app, previewed, uploaded,
 * polled and matched by the stand-in server to the seeded vintage of the label's colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LabelScanTest {

    /**
     * Stays null until scanAndPoll builds the preview, so close only tears down an activity that
     * was actually created.
     */
    ActivityController<ScanPreviewActivity> preview;

    @Before
    public void signIn() throws Exception {
        CameraApp.install(RuntimeEnvironment.getApplication());
        // Stores user id 1 in the app preferences before any screen opens, so the scans created
        // here belong to that user.
        CoreApplication.getPreferences().edit().putLong("userId", 1).commit();
    }

    @After
    public void close() throws Exception {
        // camera.color is a JVM-wide system property that outlives the test unless cleared here.
        System.clearProperty("camera.color");
        if (preview != null) {
            preview.pause().stop().destroy();
        }
        // opened is a static collection on ImportPictureTest, so entries from this test would
        // otherwise carry into the next one.
        ImportPictureTest.opened.clear();
        // the file provider keeps the first test's cache directory
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it needs setAccessible, and get(null) reads it
        // without an instance.
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Takes the picture, opens the scan preview it leads to, and uploads the scan, which is then polled. */
    LabelScan scanAndPoll(String color) throws Throwable {
        System.setProperty("camera.color", color);
        // TestApp.SERVER.requests builds up across tests, so this count is taken first, and the
        // assertion below compares against it rather than against an absolute number.
        long polls = TestApp.SERVER.requests.stream().filter(r -> r.startsWith("GET /scans/label/")).count();
        ActivityController<ImportPictureActivity> screen = Robolectric.buildActivity(ImportPictureActivity.class).setup();
        // the upload the import screen queues waits until the preview is open, as a device's network would
        TestApp.jobManager.stop();
        // This click alone does not finish the capture: ImportPictureTest.answer supplies the
        // camera result on the next line.
        screen.get().findViewById(R.id.take_picture).performClick();
        ImportPictureTest.answer(screen);
        // getNextStartedActivity removes intents in the order they were started. If the first has
        // no component, it is the camera request, and the preview intent is the next one.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        if (next.getComponent() == null) {
            next = shadowOf(screen.get()).getNextStartedActivity(); // the camera request comes first
        }
        screen.pause().stop().destroy();
        // The preview is built from the captured intent so that it receives the local_wine_id
        // extra read below.
        preview = Robolectric.buildActivity(ScanPreviewActivity.class, next).setup();

        // -1 is only the default used when the extra is missing.
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().load(next.getLongExtra("local_wine_id", -1));
        LabelScan scan = vintage.getLabelScan();
        // the import screen sent the photo; the upload queues the poll, which finds the scan processing once and then its result
        java.util.concurrent.CountDownLatch polled = new java.util.concurrent.CountDownLatch(1);
        // The callback is added while the job manager is stopped, so the poll cannot finish before
        // the latch is listening.
        TestApp.jobManager.addCallback(new com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter() {
            @Override
            public void onDone(com.birbit.android.jobqueue.Job job) {
                if (job instanceof app.jobs.LabelScanPollTask) {
                    polled.countDown();
                }
            }
        });
        TestApp.jobManager.start();
        // The result of await is not checked. If the poll never finishes within 20 seconds, the
        // count assertion on the next line is what fails.
        polled.await(20, java.util.concurrent.TimeUnit.SECONDS);
        // Exactly two new poll requests are expected: one that finds the scan still processing and
        // one that returns its result. For example, with 3 recorded before, 5 must be recorded
        // now.
        assertEquals(polls + 2, TestApp.SERVER.requests.stream().filter(r -> r.startsWith("GET /scans/label/")).count());
        // Two seconds of main-looper time let the preview react to the result, such as by starting
        // the next activity the tests read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The jobs wrote the row on their own, so the entity is reloaded from the database before
        // it is returned.
        scan.refresh();
        return scan;
    }

    @Test
    public void labelIsMatchedAndItsWineOpens() throws Throwable {
        LabelScan scan = scanAndPoll("#6e1428");
        assertEquals(MatchStatus.Matched, scan.getMatch_status());
        assertEquals(7001L, (long) scan.getVintage_id());
        // unique() assumes exactly one user vintage exists, the one created by this scan.
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().unique();
        assertEquals(scan.getUser_vintage_id(), vintage.getId());

        Intent wine = shadowOf(preview.get()).getNextStartedActivity();
        assertEquals("com.android.vivino.activities.VintageDetailsActivity", wine.getComponent().getClassName());
        assertEquals(7001L, wine.getLongExtra("VINTAGE_ID", -1));
    }

    @Test
    public void labelSentToTheExpertsStaysWithThemWhenPolledAgain() throws Throwable {
        LabelScan scan = scanAndPoll("#6e1428");
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().unique();
        // EditWineActivity is opened by the local id of the user vintage, not by its server id.
        Intent intent = new Intent().putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
        com.soltator.android.usercorrections.activities.EditWineActivity edit =
                Robolectric.buildActivity(com.soltator.android.usercorrections.activities.EditWineActivity.class, intent).setup().get();
        edit.findViewById(R.id.send_to_experts).performClick();
        // Idling lets the confirmation dialog appear before its positive button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // This gives the edit screen up to 200 × 50 ms, that is 10 seconds of looper time, to
        // finish after the confirmation.
        for (int i = 0; i < 200 && !edit.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // The scan is polled again (as the profile does for unmatched wines): it waits for the experts.
        TestApp.run(new app.jobs.LoadLabelScansTask(null, java.util.Collections.singletonList(scan.getId())));
        scan.refresh();
        // After the send to the experts, the re-poll must leave the scan InProgress and must not
        // put back vintage 7001 from the first match.
        assertEquals(MatchStatus.InProgress, scan.getMatch_status());
        assertNull(scan.getVintage_id());
    }

    @Test
    public void unknownLabelShowsTheUnmatchedScreen() throws Throwable {
        // This colour matches none of the seeded vintages, so the server reports NotFound and no
        // vintage id.
        LabelScan scan = scanAndPoll("#3050c0");
        assertEquals(MatchStatus.NotFound, scan.getMatch_status());
        assertNull(scan.getVintage_id());

        Intent unmatched = shadowOf(preview.get()).getNextStartedActivity();
        assertEquals(UnmatchedPreviewActivity.class.getName(), unmatched.getComponent().getClassName());
        UnmatchedPreviewActivity screen = Robolectric.buildActivity(UnmatchedPreviewActivity.class, unmatched).setup().get();
        // The not-found text is checked because a failed upload shows a different message,
        // unmatched_offline.
        assertEquals(screen.getString(R.string.unmatched_not_found),
                ((TextView) screen.findViewById(R.id.unmatched_message)).getText().toString());
    }
}
