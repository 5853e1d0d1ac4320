/*
 * Checks how rated wines complete adventure 5's challenges, with each test starting from sync's
 * reseeded, nothing-done progress. One test runs FetchAdventuresJob through the app's job queue
 * and waits for the server's completed list and the device's chapter lock to change. The others
 * call completeMatchingChallenges directly to show the rules that decide a match: country, action,
 * locked chapter and the saved tannin value.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.jsonModels.TasteCharacteristics;
import com.android.soltator.jsonModels.WineAdventure.Action;
import com.android.vivino.MainApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.adventure2.AdventureManager;
import app.sync.jobs.FetchAdventuresJob;
import app.vintage.task.SaveTasteStructureTask;
import soltator.web.app.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdventureProgressTest {

    @Before
    public void startedAdventureWithNothingDone() throws Throwable {
        Adventures.sync();
    }

    /**
     * Reads the "1/5" progress record under the store's lock and returns a deep copy, so polling
     * sees a consistent record and cannot change the store.
     */
    private static JsonObject serverProgress() {
        synchronized (TestApp.SERVER.store) {
            return TestApp.SERVER.store.table("adventure_progress").getAsJsonObject("1/5").deepCopy();
        }
    }

    @Test
    public void ratingAMatchingWineCompletesTheChallengeOnTheServer() throws Throwable {
        // Two rated wines and the beta role below meet the access rule that grantAccess also sets
        // up.
        Adventures.rating(502, "es");
        UserVintage french = Adventures.rating(501, "fr");
        MainApplication.getPreferences().edit().putStringSet("prefs_user_roles", Collections.singleton("BETA")).commit();

        // a persisted job: the queue runs a copy of it
        MainApplication.jobManager.addJobInBackground(new FetchAdventuresJob(Action.RATE, french));
        // The server record and the local chapter update separately, so the wait covers both.
        TestApp.await(() -> serverProgress().getAsJsonArray("completed_challenge_ids").size() == 1
                && AdventureManager.getInstance().getChapter(5, 12).unlocked);

        assertEquals(101, serverProgress().getAsJsonArray("completed_challenge_ids").get(0).getAsInt());
        // the next chapter depends on that challenge and opens on the device too
        assertTrue(AdventureManager.getInstance().getChapter(5, 12).unlocked);
        // One of three challenges done gives 33 as a whole-number percentage.
        assertEquals(33, AdventureManager.getInstance().findAdventure(5).completedProgress);
    }

    @Test
    public void challengesMatchOnlyWinesMeetingTheirRulesInOpenChapters() throws Throwable {
        AdventureManager manager = AdventureManager.getInstance();
        // wrong country: nothing
        assertTrue(manager.completeMatchingChallenges(Adventures.rating(502, "es"), Action.RATE).isEmpty());
        // a scan is not a rating
        UserVintage french = Adventures.rating(501, "fr");
        assertTrue(manager.completeMatchingChallenges(french, Action.SCAN).isEmpty());
        // the tannin challenge (3.9 measured for this rating) waits behind the locked chapter
        assertFalse(manager.getChapter(5, 12).unlocked);
        // Results are pairs whose second is the completed challenge; 101 sits in the open chapter
        // 1.
        assertEquals(101, manager.completeMatchingChallenges(french, Action.RATE).get(0).second.id);
        // Completing 101 unlocks chapter 2 at once, so the next call with the same rating matches
        // 103.
        assertTrue(manager.getChapter(5, 12).unlocked);
        assertEquals(103, manager.completeMatchingChallenges(french, Action.RATE).get(0).second.id);
    }

    @Test
    public void theTasteTheUserSavedDecidesTheTanninChallenge() throws Throwable {
        AdventureManager manager = AdventureManager.getInstance();
        // the seeded user's wine 9000 on the server, French, with no tastes of its wine
        UserVintage french = Adventures.rating(9000, "fr");
        assertEquals(101, manager.completeMatchingChallenges(french, Action.RATE).get(0).second.id);
        // the wine page's taste dialog saves soft tannins, so the firm tannin challenge is not met
        TasteCharacteristics.Structure soft = new TasteCharacteristics.Structure();
        soft.tannin = 1.4f;
        // onRun executes the task on this thread; the rating's local id ties the saved structure
        // to it.
        new SaveTasteStructureTask(0, french.getLocal_id(), soft).onRun();
        // 1.4 does not meet the rule that the measured 3.9 met, so nothing matches now.
        assertTrue(manager.completeMatchingChallenges(french, Action.RATE).isEmpty());
    }
}
