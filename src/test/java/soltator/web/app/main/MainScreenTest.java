/*
 * Launches MainActivity after the start refresh and checks its tabs, the cart menu item and the
 * camera button. The first test selects each tab from last to first, idling the main looper so the
 * ViewPager builds the page, then checks the cached fragment's class. The second reads the intents
 * Robolectric records and the fragment placed in camera_container.
 */
package soltator.web.app.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.vivino.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import activityfeed.ui.ActivityFeedFragment;
import app.camera.capture.CameraFragment;
import app.filter.MainPagerAdapter;
import app.filter2.UserProfileFragment;
import app.garvodex.fragment.GarvoDexFragment;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: four tabs, the cart icon, the camera button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MainScreenTest {

    private static MainActivity open() throws Exception {
        // Waits for the refresh queued on start before setup creates, starts and resumes the
        // activity.
        TestApp.awaitStartRefresh();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsHostTheirFragments() throws Exception {
        MainActivity main = open();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Explore", tabs.getTabAt(1).getText().toString());
        ViewPager pager = main.findViewById(R.id.view_pager);
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        // The first tab is the shop (or its USP banner) while the market is open here.
        Class<?>[] expected = {Fragment.class, GarvoDexFragment.class, ActivityFeedFragment.class, UserProfileFragment.class};
        assertTrue(adapter.isMarketTabEnabled());
        // The own profile syncs its adventures, whose ticker never ends: frames run only when the clock moves on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            for (int i = 3; i >= 0; i--) {
                // Each select is followed by idling the main looper so the pager creates the page
                // before getCachedFragment reads it; the page's string form is the failure
                // message, "null" if none was built.
                tabs.getTabAt(i).select();
                ShadowLooper.idleMainLooper();
                Fragment page = adapter.getCachedFragment(i);
                assertTrue(String.valueOf(page), expected[i].isInstance(page));
            }
        } finally {
            androidx.recyclerview.widget.RecyclerView active = main.findViewById(R.id.profile_active_adventures_recycler_view);
            // The recycler only exists once the profile page has been built, and its adapter may
            // not be set yet.
            if (active != null && active.getAdapter() != null)
                ((app.adventure.ActiveAdventureAdapter) active.getAdapter()).cancelAnimator(0);
            app.adventure2.AdventureManager.getInstance().clearAdventures();
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void cartIconAndCameraButtonOpenTheirScreens() throws Exception {
        MainActivity main = open();
        // clickMenuItem runs the activity's options item handler for the cart; the intent it
        // starts is recorded, not launched.
        shadowOf(main).clickMenuItem(R.id.shopping_cart);
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals("com.soltator.android.marketsection.activities.ShoppingCartActivity", cart.getComponent().getClassName());

        // Without the camera permission the picture import screen takes the scan.
        main.findViewById(R.id.camera_button).performClick();
        assertEquals("com.android.vivino.camera.ImportPictureActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With it, the scan camera opens over the tabs; back closes it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.camera_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.camera_container) instanceof CameraFragment);
        // Back closes the camera fragment; idling lets the fragment transaction and the
        // container's visibility change run.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.camera_container).getVisibility());
    }
}
