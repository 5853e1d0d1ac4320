/*
 * Checks the adventure library, the profile's adventure section and the adventure screen against
 * the test server's data. The library test empties AdventureManager's list after sync, so the
 * library fragment loads it itself. It waits for the last section to fill, compares the adventure
 * names in each section and follows a tap. The profile test pauses frame callbacks while its
 * endless ticker runs and undoes everything in finally. The last test reads adventure 5's chapter
 * rows and progress text.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.vivino.activities.WineAdventureLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;
import soltator.web.app.TestApp;
import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.com.wine_adventure.fragments.WineAdventureLibraryFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdventureLibraryTest {
    /**
     * Maps user adventures to their adventure names in list order, so a whole section compares
     * with one assertEquals.
     */
    private static List<String> names(List<UserAdventure> adventures) {
        List<String> names = new ArrayList<>();
        for (UserAdventure ua : adventures)
            names.add(ua.adventure.name);
        return names;
    }

    @Test
    public void librarySyncsSectionsAndOpensAnAdventure() throws Throwable {
        Adventures.sync();
        // sync leaves adventure 5 started on the server; emptying the loaded list makes the
        // library's own load fill it.
        AdventureManager.getInstance().clearAdventures();
        WineAdventureLibraryActivity activity = Robolectric.buildActivity(WineAdventureLibraryActivity.class).setup().get();
        WineAdventureLibraryFragment library = (WineAdventureLibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A coming soon section of one adventure is taken as the sign that the load has finished.
        Adventures.await(() -> library.adapter.comingSoonSection.adventures.size() == 1);

        assertEquals(List.of("Rose Road"), names(library.adapter.completedAdventuresAdapter.completedAdventures));
        assertEquals(List.of("Bordeaux Basics"), names(library.adapter.activeSection.adventures));
        assertEquals(List.of("Spanish Reds", "White Burgundy"), names(library.adapter.availableSection.adventures));
        assertEquals(List.of("Natural Wines"), names(library.adapter.comingSoonSection.adventures));
        // only started adventures (and auto-activating ones) come with their chapters
        assertEquals(2, AdventureManager.getInstance().findAdventure(5).chapters.size());
        assertEquals(null, AdventureManager.getInstance().findAdventure(2).chapters);

        // taps within a second of the last one are dropped
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ((android.view.View) activity.findViewById(R.id.image).getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineAdventureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5L, started.getLongExtra("ARG_ADVENTURE_ID", 0));
    }

    @Test
    public void ownProfileLoadsTheAdventuresItsSectionShows() throws Throwable {
        // There is no sync here, so the profile must load the adventures itself once the list is
        // cleared.
        TestApp.awaitStartRefresh();
        Adventures.grantAccess();
        AdventureManager.getInstance().clearAdventures();
        // The active adventures' ticker never ends: frames run only when the clock moves on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The controller is kept, not just the activity, so finally can pause, stop and destroy
        // it.
        org.robolectric.android.controller.ActivityController<com.android.vivino.profile.UserProfileActivity> screen =
                Robolectric.buildActivity(com.android.vivino.profile.UserProfileActivity.class, new Intent()).setup();
        try {
            // Waits until the profile's active section shows the started adventure's title.
            Adventures.await(() -> screen.get().findViewById(R.id.adventure_title) != null
                    && "Bordeaux Basics".equals(((android.widget.TextView) screen.get().findViewById(R.id.adventure_title)).getText().toString()));
            // Filtering the manager's list confirms that the adventure shown is the only one
            // started and not completed.
            assertEquals(List.of("Bordeaux Basics"), names(AdventureManager.getInstance().getStartedNotCompleted(AdventureManager.getInstance().adventures)));
        } finally {
            // Runs even on failure. It cancels the animator of the row at position 0, empties the
            // list and resumes frames, so no ticker or adventures carry into later tests. The last
            // idle runs what destroy posted.
            androidx.recyclerview.widget.RecyclerView active = screen.get().findViewById(R.id.profile_active_adventures_recycler_view);
            if (active != null && active.getAdapter() != null)
                ((app.adventure.ActiveAdventureAdapter) active.getAdapter()).cancelAnimator(0);
            AdventureManager.getInstance().clearAdventures();
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
            screen.pause().stop().destroy();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void adventureScreenShowsChaptersLockedUntilTheirDependency() throws Throwable {
        Adventures.sync();
        WineAdventureActivity activity = Robolectric.buildActivity(WineAdventureActivity.class,
                new Intent().putExtra("ARG_ADVENTURE_ID", 5L)).setup().get();
        assertEquals("Bordeaux Basics", ((android.widget.TextView) activity.findViewById(R.id.adventure_title)).getText().toString());
        android.view.ViewGroup chapters = activity.findViewById(R.id.chapters);
        // Adventure 5 has two chapters; chapter 2 depends on challenge 101, which sync left
        // undone, so only its row shows the lock.
        assertEquals(2, chapters.getChildCount());
        assertEquals(android.view.View.GONE, chapters.getChildAt(0).findViewById(R.id.chapter_locked_image_view).getVisibility());
        assertEquals(android.view.View.VISIBLE, chapters.getChildAt(1).findViewById(R.id.chapter_locked_image_view).getVisibility());
        // No challenge is done, so the summary starts with 0 of the adventure's 3 challenges.
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.adventure_info)).getText().toString().startsWith("0 of 3"));
    }
}
