/*
 * Drives the user setup screen through a failed first sync and then a retry. A Host fragment gives
 * the setup screen its container view and counts hand-overs through its setupHost callback. The
 * test points the app's support session at a dead address and waits until the offline error shows.
 * It then restores the address and retries through onStartSetup until exactly one hand-over is
 * counted.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.helpshift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.setup.UserSetupFragment;
import app.support.ui.fragment.FormEventHandler;
import lib.support.runtime.SdkState;
import sdk.Session;
import soltator.web.app.TestApp;

/** The user setup screen: the user's first sync shows progress, the offline error when it fails, then hands over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserSetupTest {

    /** A host screen for the setup screen, counting the hand-overs. */
    public static class Host extends FormEventHandler {
        public int completed;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            // The setup screen is added into a view with this id, so the host's view must carry it
            // before the child transaction runs.
            frame.setId(R.id.hs__support_container);
            return frame;
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds, idling the main looper every 20 ms so that posted UI work and
        // callbacks run between checks.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void offlineSetupShowsTheErrorThenARetryHandsOver() throws Exception {
        sdk.core.domain.SyncClient client = ((Session) SdkState.session).container;
        String url = client.baseUrl;
        client.baseUrl = "http://127.0.0.1:1/support";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        host.setupHost = () -> host.completed++;
        // commitNow attaches the host at once, so its view and its child fragment manager exist
        // for the next transaction.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        UserSetupFragment setup = new UserSetupFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.hs__support_container, setup).commitNow();
        try {
            idleUntil(() -> setup.offlineErrorView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, setup.progressBar.getVisibility());
            assertEquals(0, host.completed);
        } finally {
            // Restored in finally so that a failed wait does not leave the shared session pointing
            // at the dead address for later tests.
            client.baseUrl = url;
        }
        setup.onStartSetup();
        idleUntil(() -> host.completed == 1);
        assertEquals(View.GONE, setup.offlineErrorView.getVisibility());
    }
}
