/*
 * Tests the flurp, the celebration screen for challenges met by a rating. The first test rates a
 * wine on the wine page, drains the activities the page starts until it finds FlurpActivity, and
 * checks the challenge and user adventure lists it carries. The second test builds FlurpActivity
 * directly for the first challenge of adventure 1 and follows its button to the adventure screen.
 * It then checks that WorkManager holds one reminder request and waits for the posted
 * notification, whose content intent opens the same adventure.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.FlurpActivity;
import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.web.app.TestApp;

// The adventure code's clock is Robolectric's (it moves only as a test idles), so a flurp's "just now"
// (AdventureManager.isRecent, 5 s) does not depend on the machine's speed.
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = "app.adventure2")
public class AdventureFlurpTest {

    @Test
    @SuppressWarnings("unchecked")
    public void ratingAWineThatMeetsAStartedChallengeShowsTheFlurpOverTheWinePage() throws Throwable {
        // sync starts adventure 5 with nothing done; grantAccess adds two rated wines and the beta
        // role, the conditions for adventures to be open.
        Adventures.sync();
        Adventures.grantAccess();
        AdventureManager manager = AdventureManager.getInstance();
        // a French wine was rated, so the firm tannins challenge of chapter 2 is open
        manager.completeChallenge(manager.getUserAdventure(5), manager.findChallenge(5, 101));
        // Recomputes progress after the manual completion, so the chapter state reflects challenge
        // 101 before the rating is saved.
        manager.updateAllProgress();

        // Clos Rouge 2016, a wine of firm tannins the user has not rated yet
        com.android.vivino.activities.VintageDetailsActivity page = Robolectric.buildActivity(com.android.vivino.activities.VintageDetailsActivity.class,
                new Intent().putExtra("VINTAGE_ID", 1002L)).setup().get();
        // Waits for the page's vintage to load, since saveRating is called on it right after.
        Adventures.await(() -> page.vintage != null);
        page.saveRating(4f, "");
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        Intent[] flurp = new Intent[1];
        Adventures.await(() -> {
            // The page may start other activities first, so intents are drained in order until the
            // first FlurpActivity one. Later polls stop at once because flurp[0] is set.
            for (Intent next = shadowOf(page).getNextStartedActivity(); next != null && flurp[0] == null; next = shadowOf(page).getNextStartedActivity())
                if (FlurpActivity.class.getName().equals(next.getComponent().getClassName()))
                    flurp[0] = next;
            return flurp[0] != null;
        });
        // Both extras are lists; index 0 holds the challenge met, 103, which is chapter 2's firm
        // tannins challenge.
        assertEquals(103, ((List<Challenge>) flurp[0].getSerializableExtra("ARG_CHALLENGE")).get(0).id);
        assertEquals(5L, ((List<UserAdventure>) flurp[0].getSerializableExtra("ARG_WINE_USER_ADVENTURE")).get(0).adventure.id);
    }

    @Test
    public void firstChallengeCelebratesOpensTheAdventureAndSchedulesTheReminder() throws Throwable {
        Adventures.sync();
        AdventureManager manager = AdventureManager.getInstance();
        // White Burgundy (adventure 1, auto-activated, not started): a Burgundy White was rated
        UserAdventure burgundy = manager.getUserAdventure(1);
        Challenge rated = manager.findChallenge(1, 501);
        manager.completeChallenge(burgundy, rated);

        // The flurp reads both extras as lists, so the single adventure and challenge are wrapped
        // in ArrayLists, which are Serializable.
        ArrayList<UserAdventure> adventures = new ArrayList<>(List.of(burgundy));
        ArrayList<Challenge> challenges = new ArrayList<>(List.of(rated));
        FlurpActivity flurp = Robolectric.buildActivity(FlurpActivity.class, new Intent()
                .putExtra("ARG_WINE_USER_ADVENTURE", adventures).putExtra("ARG_CHALLENGE", challenges)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The header the flurp shows when the challenge completed is the adventure's first.
        assertEquals("A new adventure has started", ((TextView) flurp.findViewById(R.id.header)).getText().toString());
        flurp.findViewById(R.id.go).performClick();
        // Moves Robolectric's clock two seconds so that delayed work after the tap runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent opened = shadowOf(flurp).getNextStartedActivity();
        assertEquals(WineAdventureActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("ARG_ADVENTURE_ID", 0));

        // ten seconds later the reminder is posted; it opens the same adventure
        Context app = RuntimeEnvironment.getApplication();
        // The query returns a future and get blocks for its answer; exactly one tagged request
        // means the reminder was scheduled once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("Adventure Notification Request").get();
        assertEquals(1, work.size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait is bounded by real time, 20 seconds in nanoseconds. Each pass moves the looper
        // clock one second, so the ten-second delay can elapse, and sleeps briefly so work on
        // other threads can post.
        long end = System.nanoTime() + 20_000_000_000L;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // If the loop timed out with no notification, get(0) throws and the test fails.
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your wine adventure is waiting for you", shadowOf(reminder).getContentText().toString());
        // getSavedIntent gives the intent the PendingIntent was made from.
        Intent fromNotification = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(WineAdventureActivity.class.getName(), fromNotification.getComponent().getClassName());
        assertEquals(1L, fromNotification.getLongExtra("ARG_ADVENTURE_ID", 0));
        // Building the adventure screen from the notification's intent checks that it opens
        // without error.
        assertNotNull(Robolectric.buildActivity(WineAdventureActivity.class, fromNotification).setup().get());
    }
}
