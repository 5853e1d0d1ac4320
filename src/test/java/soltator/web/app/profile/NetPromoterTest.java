/*
 * Shows NetPromoterDialog in a bare AppCompatActivity, drags its range bar with synthetic touch
 * events, presses a button, and checks which follow-up dialog appears and what the server stores
 * in net_promoter_scores under key "1". setUp removes that entry and the static
 * PromoterState.promoterScore, so each test starts with no sent score and no server question. The
 * score the bar picked is read back from the preference pref_net_promoter_score. storedScore then
 * waits until the entry shows up again, which happens only once the dialogs have sent it.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.vivino.MainApplication;
import com.android.vivino.views.NetPromoterRangeBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.HowToImproveDialog;
import app.dialog.NetPromoterDialog;
import app.dialog.RatePromptDialog;
import app.jobs.PromoterState;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.robolectric.Shadows.shadowOf;

/** The net promoter survey: the score picks the follow-up dialog and reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetPromoterTest {

    /**
     * The host for the survey, built fresh in each setUp.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        synchronized (TestApp.SERVER.store) {
            // Without this removal, storedScore would find a previous test's entry at once instead
            // of waiting for this test's send.
            TestApp.SERVER.store.table("net_promoter_scores").remove("1");
        }
        // The static question from serverQuestionIsShown… would otherwise carry over into the
        // other tests' dialogs.
        PromoterState.promoterScore = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Shows a new survey under the tag "NetPromoterDialog" and returns the AlertDialog that
     * fragment built.
     */
    private AlertDialog showSurvey() {
        NetPromoterDialog.newInstance().show(activity.getSupportFragmentManager(), "NetPromoterDialog");
        // show only schedules the fragment transaction; idling the main looper runs it, so the
        // fragment and its dialog exist for the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        NetPromoterDialog survey = (NetPromoterDialog) activity.getSupportFragmentManager().findFragmentByTag("NetPromoterDialog");
        return (AlertDialog) survey.getDialog();
    }

    /** Drags the thumb from the middle to that fraction of the bar's width, as a finger would. */
    private static void drag(NetPromoterRangeBar bar, float fraction) {
        // The touch stays on the bar's vertical middle. For a bar 1000 px wide and fraction 0.1,
        // it goes down at x 500, moves in ten steps of 40 px (460, 420, … 100) ten ms apart, and
        // lifts at x 100 at 200 ms.
        float y = bar.getHeight() / 2f;
        float from = bar.getWidth() / 2f;
        float x = bar.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves rather than one jump, so the bar sees a continuous drag between down and up.
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (x - from) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the bar's listeners posted, so the picked score is saved before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the dialog's send can start. It then blocks in TestApp.await until the server
     * has entry "1", and returns that entry.
     */
    private static JsonObject storedScore() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.await(() -> TestApp.SERVER.store.table("net_promoter_scores").has("1"));
        return TestApp.SERVER.store.table("net_promoter_scores").getAsJsonObject("1");
    }

    private DialogFragment shown(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void lowScoreAsksHowToImproveAndSendsTheScore() throws Exception {
        AlertDialog survey = showSurvey();
        // Done stays off until the bar is touched.
        assertFalse(survey.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        drag((NetPromoterRangeBar) survey.findViewById(R.id.rangebar), 0.1f);
        // -1 is the default, so it also shows when the drag saved no score at all.
        int score = MainApplication.getPreferences().getInt("pref_net_promoter_score", -1);
        // A drag to 10% of the width must land in the low band 0 to 7, which leads to
        // HowToImproveDialog; the high test expects above 7 and the rating prompt.
        assertTrue("score " + score, score >= 0 && score <= 7);
        assertTrue(survey.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // Done is clicked only after the check above has shown that touching the bar enabled it.
        survey.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment next = shown("HowToImproveDialog");
        assertTrue(next instanceof HowToImproveDialog);
        ((AlertDialog) next.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The score reaches the server only after the follow-up dialog is dismissed with its
        // negative button, and it is stored with type "rated".
        JsonObject stored = storedScore();
        assertEquals(score, stored.get("score").getAsInt());
        assertEquals("rated", stored.get("type").getAsString());
    }

    @Test
    public void highScoreAsksForARating() throws Exception {
        AlertDialog survey = showSurvey();
        // 95% of the width must give a score above 7.
        drag((NetPromoterRangeBar) survey.findViewById(R.id.rangebar), 0.95f);
        int score = MainApplication.getPreferences().getInt("pref_net_promoter_score", -1);
        assertTrue("score " + score, score > 7);
        survey.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The rating follow-up is found under the tag "ShareRatingDialog", though its class is
        // RatePromptDialog.
        DialogFragment next = shown("ShareRatingDialog");
        assertTrue(next instanceof RatePromptDialog);
        ((AlertDialog) next.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(score, storedScore().get("score").getAsInt());
    }

    @Test
    public void serverQuestionIsShownAndCancelSendsARefusalWithoutScore() throws Exception {
        // Runs PromoterState so its static promoterScore holds the server's question before the
        // survey is built; the dialog then shows that question as its title.
        TestApp.run(new PromoterState());
        assertNotNull(PromoterState.promoterScore);
        AlertDialog survey = showSurvey();
        assertEquals(PromoterState.promoterScore.question,
                ((TextView) survey.findViewById(android.R.id.title)).getText().toString());
        // Cancelling the survey, with no drag, sends type "refused" and no score field at all.
        survey.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        JsonObject stored = storedScore();
        assertEquals("refused", stored.get("type").getAsString());
        assertFalse(stored.has("score"));
    }
}
