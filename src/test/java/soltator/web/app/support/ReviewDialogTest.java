/*
 * Shows the review dialog fragment over an AppCompat host started with the review extras, presses
 * its negative button and dismisses it. It then checks the queued analytics event, the stored
 * review flag and that the host is finishing. The dialog reaches the session through
 * InstanceHolder.core, which the test sets first.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import sdk.Session;
import sdk.analytics.AnalyticsEventType;
import sdk.analytics.model.AnalyticsEvent;
import sdk.core.platform.SettingsHolder;
import sdk.util.InstanceHolder;
import support.facade.ReviewDialogFragment;

/** The rate-the-app dialog: each button reports a response; closing disables the prompt and ends its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewDialogTest {

    @Test
    public void laterIsReportedAndReviewDisabled() {
        SettingsHolder platform = new SettingsHolder(RuntimeEnvironment.getApplication());
        Session session = new Session(platform);
        // Set before the dialog is shown, so its event is queued on this session's analytics and
        // its flag lands in this platform's store.
        InstanceHolder.core = session;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class)
                .putExtra("disableReview", true).putExtra("rurl", "market://details?id=soltator.web.app");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class, intent);
        // AppCompat dialogs need an AppCompat theme, and it must be set before setup runs
        // onCreate.
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        host.setup();
        ReviewDialogFragment dialog = new ReviewDialogFragment();
        dialog.show(host.get().getSupportFragmentManager(), "review");
        // Runs the pending fragment transaction, so the dialog exists before reviewUrl and its
        // buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=soltator.web.app", dialog.reviewUrl);

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The flag and the finishing host are checked only after this dismiss and the idle that
        // follows it.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        AnalyticsEvent event = session.analytics.getQueuedEvents().get(0);
        assertEquals(AnalyticsEventType.REVIEWED_APP, event.type);
        assertEquals("later", event.data.get("response"));
        assertEquals(Boolean.TRUE, platform.kvStore.store.get("reviewDisabled"));
        assertTrue(host.get().isFinishing());
    }
}
