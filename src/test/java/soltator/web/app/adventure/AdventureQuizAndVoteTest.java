/*
 * Tests the quiz of challenge 102 in adventure 5 and the vote on preview adventure 3. The quiz
 * helpers build QuizActivity, then measure and lay out its list by hand at 480 by 4000 pixels, so
 * the option rows exist as children to click. After each answer the list is laid out again so the
 * result rows are bound. Server effects are checked by polling the progress table under its lock,
 * and the vote by comparing total_votes before and after.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.QuizActivity;
import soltator.com.wine_adventure.activities.WineAdventureCompareActivity;
import soltator.web.app.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdventureQuizAndVoteTest {

    @Before
    public void loadAdventures() throws Throwable {
        Adventures.sync();
    }

    /**
     * Returns an empty object when there is no record for key, so callers can test has without a
     * null check.
     */
    private static JsonObject progress(String key) {
        synchronized (TestApp.SERVER.store) {
            JsonObject p = TestApp.SERVER.store.table("adventure_progress").getAsJsonObject(key);
            return p == null ? new JsonObject() : p.deepCopy();
        }
    }

    private static QuizActivity quiz() {
        // The challenge object itself travels in the intent, with its adventure and chapter ids.
        Challenge quiz = AdventureManager.getInstance().findChallenge(5, 102);
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, new Intent()
                .putExtra("ARG_ADVENTURE_ID", 5L).putExtra("ARG_CHALLENGE", quiz).putExtra("ARG_CHAPTER_ID", 11L)).setup().get();
        // Exact specs force a full measure and layout, so the RecyclerView binds its option rows.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 4000);
        return activity;
    }

    private static void answer(QuizActivity activity, String option) {
        RecyclerView options = activity.findViewById(R.id.options_recycler_view);
        // Only laid-out rows are searched, which is why the list is made 4000 pixels tall; every
        // row whose text equals option is clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView text = options.getChildAt(i).findViewById(R.id.option);
            if (text.getText().toString().equals(option))
                text.performClick();
        }
        // Answering changes the list; laying it out again binds the message, result, header and
        // footer read next.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 4000);
    }

    @Test
    public void passingTheQuizCompletesItsChallenge() throws Exception {
        QuizActivity activity = quiz();
        answer(activity, "Cabernet Sauvignon");

        assertEquals("Right, it loves gravel.", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        assertEquals("1 out of 1", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        assertEquals("You know your Left Bank!", ((TextView) activity.findViewById(R.id.header)).getText().toString());
        TestApp.await(() -> progress("1/5").getAsJsonArray("completed_challenge_ids").size() == 1);
        assertEquals(102, progress("1/5").getAsJsonArray("completed_challenge_ids").get(0).getAsInt());
    }

    @Test
    public void aWrongAnswerFailsAndStartOverClearsIt() throws Exception {
        QuizActivity activity = quiz();
        answer(activity, "Pinot Noir");

        assertEquals("0 out of 1", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        TextView footer = activity.findViewById(R.id.footer);
        assertEquals("Start over", footer.getText().toString());
        footer.performClick();
        // Start over empties the answers, and the failed attempt left challenge 102 uncompleted on
        // the device.
        assertTrue(activity.answers.isEmpty());
        assertFalse(AdventureManager.isChallengeCompleted(102, AdventureManager.getInstance().getUserAdventure(5)));
    }

    @Test
    public void votingForAPreviewAdventureCountsOnce() throws Exception {
        // The count is read from the server store before the screen opens, so the label must show
        // exactly this number.
        long before = TestApp.SERVER.store.byId("adventures", 3).get("total_votes").getAsLong();
        WineAdventureCompareActivity activity = Robolectric.buildActivity(WineAdventureCompareActivity.class, new Intent()
                .putExtra("ARG_WINE_USER_ADVENTURE", AdventureManager.getInstance().getUserAdventure(3))).setup().get();
        TextView votes = activity.findViewById(R.id.votes);
        assertEquals(before + " votes", votes.getText().toString());

        // The screen raises the count and disables the button right away. The server later records
        // status voted under "1/3" and adds one to total_votes.
        activity.findViewById(R.id.vote).performClick();
        assertEquals((before + 1) + " votes", votes.getText().toString());
        assertFalse(activity.findViewById(R.id.vote).isEnabled());
        TestApp.await(() -> "voted".equals(progress("1/3").has("status") ? progress("1/3").get("status").getAsString() : ""));
        assertEquals(before + 1, TestApp.SERVER.store.byId("adventures", 3).get("total_votes").getAsLong());
    }
}
