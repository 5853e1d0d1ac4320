/*
 * Tests the compare page of the scan camera, which is page 2 of the CameraFragment pager. The
 * first test hosts CameraFragment in the bare Host activity and captures a label with camera.color
 * set. It then waits for a QuickCompare row and for the strip to show the scan plus a trailing
 * placeholder, lays out the list and swipes the row away. The second test reaches the camera
 * through MainActivity, inserts compare rows directly with compared and taps them. A tap opens the
 * wine for a match, the unmatched screen for a failure, and nothing when the scan is missing.
 */
package soltator.web.app.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.vivino.activities.MainActivity;
import com.android.vivino.activities.UnmatchedPreviewActivity;

import app.camera.capture.CameraFragment;
import app.db.WineDatabaseHelper;
import app.filter2.QuickCompareFragment;
import app.filter2.SwipeCallback;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import soltator.web.app.R;
import soltator.web.app.TestApp;

/** The scan camera's compare page: a captured label joins the strip with its scan; a swipe removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class QuickCompareTest {

    /**
     * Hosts the fragment in a bare activity, so nothing but CameraFragment is in the view tree.
     */
    public static class Host extends FragmentActivity {
        /**
         * Kept as a field so the test can reach the fragment's pagerAdapter after setup.
         */
        final CameraFragment camera = new CameraFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            // commitNow adds the fragment synchronously, so its views, including the capture
            // button, exist once setup returns.
            getSupportFragmentManager().beginTransaction().add(root.getId(), camera).commitNow();
        }
    }

    @After
    public void clear() {
        // Clears the colour set by the capture test, because system properties are shared by every
        // test in the JVM.
        System.clearProperty("camera.color");
    }

    @Test
    public void capturedLabelJoinsTheStripAndASwipeRemovesIt() throws Exception {
        System.setProperty("camera.color", "#d8b24a");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.cameraCaptureButton).performClick();
        // TestApp.await re-runs the lambda until it returns true. Each pass idles the main looper
        // so that work posted by the capture can run.
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return WineDatabaseHelper.getQuickCompareDao().count() == 1;
        });
        LabelScan scan = WineDatabaseHelper.getLabelScanDao().loadAll().get(0);
        // image_id holds a URI string, and the file at its path must contain the captured bytes.
        assertTrue(new File(Uri.parse(scan.getImage_id()).getPath()).length() > 0);

        // Pager index 2 is the compare page. The same index is used in the MainActivity test.
        QuickCompareFragment compare = (QuickCompareFragment) host.camera.pagerAdapter.getItem(2);
        TestApp.await(() -> {
            // the picture flies into the strip in an animation: let its time pass
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return compare.adapter.getItemCount() == 2; // the scan and the trailing placeholder
        });
        // Without a measure and layout, the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null.
        compare.list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        compare.list.layout(0, 0, 320, 200);
        RecyclerView.ViewHolder first = compare.list.findViewHolderForAdapterPosition(0);
        // The swipe handler is called directly with direction 1 instead of simulating a drag
        // gesture.
        new SwipeCallback(compare, 0, 3).onSwiped(first, 1);
        assertEquals(0, WineDatabaseHelper.getQuickCompareDao().count());
        // The count is 0, not 1: once the strip has no scans, the trailing placeholder is gone
        // too.
        assertEquals(0, compare.adapter.getItemCount());
    }

    @Test
    public void tappedComparesOpenTheirWineOrWhyTheyFoundNone() throws Exception {
        // Lets TestApp's start-up refresh finish before MainActivity is built.
        TestApp.awaitStartRefresh();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // The CAMERA permission is granted on the shadow application before the camera button is
        // clicked.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera fragment opened by the button is looked up in camera_container, and its
        // compare page is taken from the same pager index 2.
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_container);
        QuickCompareFragment compare = (QuickCompareFragment) camera.pagerAdapter.getItem(2);

        // These rows are written straight to the database with no upload, so each click below
        // depends only on the stored status and vintage id.
        long matched = compared(MatchStatus.Matched, 7001L);
        long failed = compared(MatchStatus.Failed, null);
        // The fourth argument carries the QuickCompare row id returned by insert. That id, not the
        // position, identifies which compare was tapped.
        compare.adapter.onItemClickListener.onItemClick(null, compare.list, 0, matched);
        Intent wine = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.vivino.activities.VintageDetailsActivity", wine.getComponent().getClassName());
        assertEquals(7001L, wine.getLongExtra("VINTAGE_ID", -1));

        // an upload that failed (the server down) is told as a connection problem
        compare.adapter.onItemClickListener.onItemClick(null, compare.list, 1, failed);
        // Status Failed opens UnmatchedPreviewActivity, and that screen's message must be the
        // offline text.
        Intent unmatched = shadowOf(main).getNextStartedActivity();
        UnmatchedPreviewActivity screen = Robolectric.buildActivity(UnmatchedPreviewActivity.class, unmatched).setup().get();
        assertEquals(screen.getString(R.string.unmatched_offline),
                ((TextView) screen.findViewById(R.id.unmatched_message)).getText().toString());

        // a compare whose scan is gone opens nothing
        long gone = WineDatabaseHelper.getQuickCompareDao().insert(new QuickCompare(null, null, null, new java.util.Date()));
        compare.adapter.onItemClickListener.onItemClick(null, compare.list, 2, gone);
        // getNextStartedActivity returns null because this tap queued no intent.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // stopped, it no longer hears the bus, which outlives the test: it would upload the next test's capture
        started.pause().stop();
    }

    /** A scan of the given result in the compare strip; the compare's id. */
    private static long compared(MatchStatus status, Long vintageId) {
        // The scan is created with user 1 and the given result. No image or processing id is set,
        // since only the click handling reads it.
        LabelScan scan = new LabelScan();
        scan.setUser_id(1L);
        scan.setMatch_status(status);
        scan.setVintage_id(vintageId);
        WineDatabaseHelper.getLabelScanDao().insert(scan);
        // The first constructor argument is null, so insert assigns the id, and that id is
        // returned as the value to tap with.
        QuickCompare compare = new QuickCompare(null, null, scan.getLocal_id(), new java.util.Date());
        return WineDatabaseHelper.getQuickCompareDao().insert(compare);
    }
}
